/*
 * Fetches a Spine atlas, skeleton and image through SpineDataDownloader on the IO dispatcher and
 * publishes the resulting files into three Compose states. A try succeeds only when the atlas and
 * skeleton files exist on disk, and the loop ends on the first success. On a failed try, nothing
 * is written to the states.
 */
package com.velravio.ralnomex

import android.content.Context
import androidx.compose.runtime.MutableState
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class SpineSingleDataDownloader(
    private val viewModelAtlas: MutableState<File?>,
    private val viewModelJson: MutableState<File?>,
    private val fragment: RalnoMexFragment,
    private val ctx: Context,
    private val urlCmsKey: String,
    private val defaultUrl: String,
    private val spineName: String,
    private val viewModelPng: MutableState<File?>
) {
    suspend operator fun invoke() {
        // Tries the download up to two times, waiting 500 ms after each failed attempt
        val size = 2
        var attempts = 0
        // Set to true only after a successful publish; together with the attempt limit, it ends
        // the loop.
        var noLimitReassurance = false
        while(attempts < size && !noLimitReassurance)
            try {
                val spineData = withContext(Dispatchers.IO) {
                    SpineDataDownloader(
                        fragment = fragment,
                        ctx = ctx,
                        urlCmsKey = urlCmsKey,
                        defaultUrl = defaultUrl,
                        spineName = spineName
                    ).invoke()
                }
                // All three paths must be non-blank, including the image, before any file is
                // checked; a null result fails this test.
                if (!spineData?.atlasFilePath.isNullOrBlank() &&
                    !spineData?.skeletonFilePath.isNullOrBlank() &&
                    !spineData?.pngFilePath.isNullOrBlank()
                ) {
                    val files = listOf(
                        spineData?.atlasFilePath,
                        spineData?.skeletonFilePath,
                        spineData?.pngFilePath
                    ).map {
                        if (it.isNullOrBlank()) {
                            null
                        } else {
                            File(it)
                        }
                    }.map {
                        // A blank path and a missing file both become null, so files keeps its
                        // positions: 0 atlas, 1 skeleton, 2 image.
                        it?.exists()?.let { exists ->
                            if (exists) {
                                it
                            } else {
                                null
                            }
                        }
                    }
                    if (files[0] != null && files[1] != null) {
                        viewModelAtlas.value = files[0]
                        viewModelJson.value = files[1]
                        // A missing image file leaves viewModelPng at its earlier value while the
                        // try still counts as a success.
                        files[2]?.let {
                            viewModelPng.value = it
                        }
                        noLimitReassurance = true
                    } else {
                        noLimitReassurance = false
                        attempts++
                        delay(500L)
                    }
                } else {
                    attempts++
                    delay(500L)
                }
            } catch (ex: Exception) {
                // Any thrown exception counts as a failed try; after the second failure, the 500
                // ms wait still runs before the loop exits.
                attempts++
                delay(500L)
            }
    }
}
