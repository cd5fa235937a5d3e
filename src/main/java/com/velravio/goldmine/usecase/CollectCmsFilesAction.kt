/*
 * Passes a list of CMS files to the use case's update callback on the main dispatcher.
 */
package com.velravio.goldmine.usecase

import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class CollectCmsFilesAction(private val useCase: TGFetchDataFlowUseCase) {
    /**
     * The caller suspends until the callback returns on the main thread.
     */
    suspend operator fun invoke(files: List<File>) = withContext(Dispatchers.Main) {
        useCase.cmsUpdateFiles.invoke(files)
    }
}
