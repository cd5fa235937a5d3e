/*
 * Downloads CMS pages and Spine animation assets by delegating to CMSRepository and
 * SpineRepository, and reports the results through LiveData or callbacks. getCMSPages posts a
 * RUNNING state, then a SUCCESS state carrying the file list, to the LiveData returned by
 * observeCMSData. All non-suspend work runs in viewModelScope, so it is cancelled when the
 * ViewModel is cleared. Callback results go out on the main dispatcher.
 */
package com.velravio.cms.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velravio.cms.repositories.CMSRepository
import com.velravio.cms.repositories.SpineData
import com.velravio.cms.repositories.SpineRepository
import com.velravio.commons.remote.model.LoadingState
import com.velravio.commons.remote.model.Status
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class CMSViewModel : ViewModel() {
    private val repository = CMSRepository()
    private val files = MutableLiveData<LoadingState<List<File>>>()
    private val skelfiles = MutableLiveData<LoadingState<File>>()
    /**
     * Public and mutable for callers; no code in this class reads or changes it.
     */
    var isCmsLoaded = false
    private val spineRepository = SpineRepository()

    fun getCMSPages(context: Context, arrayList: ArrayList<String>, languageCode: String) {
        // Set before the coroutine starts, so the repository already holds the code when
        // cmsApiCalls runs.
        repository.setLanguageCode(languageCode)
        viewModelScope.launch {
            // postValue is used because the value may be set from a thread other than main.
            files.postValue(LoadingState(Status.RUNNING, null, null, null))
            repository.cmsApiCalls(arrayList, {
                files.postValue(LoadingState(Status.SUCCESS, it, null, null))
            }, context)
        }
    }

    fun deleteCMSFiles() {}

    fun observeCMSData(): MutableLiveData<LoadingState<List<File>>> {
        return files
    }

    fun saveAtlasFile(
        context: Context,
        atlasNameList: String,
        atlasName: String,
        atlasExtension: String,
        skelNameList: String,
        skelName: String,
        skelExtension: String,
        pngNameList: String,
        pngName: String,
        pngExtension: String,
        result: (List<File>) -> Unit,
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            // The three downloads run at the same time, each wrapped in its own try so that one
            // failure becomes null and does not cancel the others.
            val downloadSpines = listOf(
                async {
                    try {
                         repository.fileSaveSpine(context, atlasNameList, atlasName, atlasExtension)
                    } catch (e: Exception) {
                        null
                    }
                },
                async {
                    try {
                         repository.fileSaveSpine(context, skelNameList, skelName, skelExtension)
                    } catch (e: Exception) {
                        null
                    }
                },
                async {
                    try {
                         repository.fileSaveSpine(context, pngNameList, pngName, pngExtension)
                    } catch (e: Exception) {
                        null
                    }
                }
            )
            // The list keeps the order atlas, skel, png, minus failures. For example, if only the
            // skel download throws, the callback receives two files: atlas, then png.
            val downloadedSpines = downloadSpines.awaitAll().filterNotNull()
            withContext(Dispatchers.Main) {
                result(downloadedSpines)
            }
        }
    }

    /**
     * The returned file is discarded and no state is posted.
     */
    fun savePngFile(context: Context, fileNameList: String, name: String, extension: String) {
       viewModelScope.launch {
           repository.fileSaveSpine(context, fileNameList, name, extension)
       }
    }

    fun saveSkelFile(context: Context, fileNameList: String, name: String, extension: String) {
        viewModelScope.launch {
            // The returned file is wrapped as a SUCCESS state in skelfiles.
            repository.fileSaveSpine(context, fileNameList, name, extension).let {
                skelfiles.postValue(LoadingState(Status.SUCCESS, it, null, null))
            }
        }
    }

    /**
     * Runs in the caller's coroutine, so the caller picks the dispatcher and handles exceptions.
     */
    suspend fun saveSpineFile(context: Context, url: String, directory: String): SpineData? {
        return spineRepository.downloadSpine(context, url, directory)
    }

    fun saveSpineFile(
        context: Context,
        spineUrl: String,
        spineName: String,
        result: (SpineData) -> Unit,
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            // On failure the stack trace is printed and result is never called.
            try {
                val spineData = spineRepository.downloadSpine(context, spineUrl, spineName)
                withContext(Dispatchers.Main) {
                    result(spineData)
                }
            } catch (e: Exception){
                e.printStackTrace()
            }
        }
    }
}
