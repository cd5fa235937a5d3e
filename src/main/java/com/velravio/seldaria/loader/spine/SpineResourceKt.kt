package com.velravio.seldaria.loader.spine

import androidx.compose.runtime.Composable
import com.velravio.seldaria.CMSRes
import com.velravio.seldaria.findString
import com.velravio.seldaria.LocalCMS

@Composable
fun getCMSSpineData(cmsRes: CMSRes): SpineData? {
    // Get the current CMS Resource
    val cmsResource = LocalCMS.current
    // Uses the first SpineResource in the media list; returns null when there is none, when the
    // string for cmsRes is not found, or when no data is stored under that string.
    return cmsResource
        .mediaList
        .find { it is SpineResource }
        ?.let { it as? SpineResource }
        // Get the spine data from the spine resource map
        ?.let { spineResource ->
            cmsResource.findString(cmsRes)?.let { spineResource.map[it] }
        }
}
