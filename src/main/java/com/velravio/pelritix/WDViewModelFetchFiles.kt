/*
 * Runs cmsUpdateFiles with the list on the main dispatcher and suspends until it returns.
 */
package com.velravio.pelritix

import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun WDViewModel.fetchFiles(list: List<File>) {
        withContext(Dispatchers.Main) { cmsUpdateFiles(list) }
    }
