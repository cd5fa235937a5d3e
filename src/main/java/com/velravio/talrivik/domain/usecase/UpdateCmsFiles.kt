/*
 * Passes the file list to cmsUpdateFiles on mainDispatcher, suspending until that call returns.
 */
package com.velravio.talrivik.domain.usecase

import java.io.File

import kotlinx.coroutines.withContext

internal suspend fun SBFetchDataUseCaseImpl.updateCmsFiles(files: List<File>): Unit = withContext(mainDispatcher) {
    cmsUpdateFiles.invoke(files)
}
