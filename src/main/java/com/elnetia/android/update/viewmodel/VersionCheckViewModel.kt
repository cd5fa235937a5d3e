/*
 * Runs a once-per-process style version check and publishes the result as LiveData. checkVersion
 * consults VersionCacheStore's flags to answer Busy or Finished without starting work. Otherwise
 * it takes cached version data or collects it from the use case's flow. processVersionData caches
 * successful data and hands it to checkGoogleUpdate, which asks Play's AppUpdateManager for update
 * info. processAppUpdateInfo then emits Ready with either that data or an empty VersionData().
 * setUiState both publishes a state and clears the store's checking flag.
 */
package com.elnetia.android.update.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.tasks.Task
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.UpdateAvailability
import com.elnetia.android.data.VersionData
import livedata.MutableUiStateLiveData
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ky.Logger
import rh.VersionCacheStore
import rh.VersionCheckState
import th.AppUpdateUseCase
import v7.Resource2

class VersionCheckViewModel(private val appUpdateUseCase: AppUpdateUseCase) : ViewModel() {

    private val mutableState = MutableUiStateLiveData<VersionCheckState>()
    val state: LiveData<VersionCheckState> = mutableState

    fun checkVersion(context: Context) {
        // A check already running reports Busy and a finished one reports Finished, so repeated
        // calls never start a second fetch.
        if (VersionCacheStore.isInProgress()) {
            mutableState.value = VersionCheckState.Busy
            return
        } else if (VersionCacheStore.isCompleted()) {
            mutableState.value = VersionCheckState.Finished
            return
        }

        // The flag is raised before any async work, so a call arriving during the fetch or the
        // Play query lands in the Busy branch.
        VersionCacheStore.setChecking(true)
        checkBOVersion(context)
    }

    private fun checkBOVersion(context: Context) {
        // use the cached version data if there is any
        val cached = VersionCacheStore.getCachedData()
        if (cached != null) {
            Logger.tag("FT_VERSION_CHECK")
                .debug("found cached data, $cached")
            // Cached data is wrapped as Success so it takes the same path as a fresh fetch,
            // including re-saving and the Play query.
            processVersionData(context, Resource2.Success(cached))
            return
        }

        // Every emission from the flow is processed in turn, and collection is bound to
        // viewModelScope, so it stops when the ViewModel is cleared.
        appUpdateUseCase.fetchVersionData()
            .onEach { processVersionData(context, it) }
            .launchIn(viewModelScope)
    }

    private fun processVersionData(context: Context, versionData: Resource2<VersionData>) {
        Logger.tag("FT_VERSION_CHECK").debug("process VersionData, $versionData")
        // Loading shows Idle, Error publishes Failed with its throwable, and Success stores the
        // data before the Play check.
        when (versionData) {
            Resource2.Loading -> showIdle()
            is Resource2.Success -> {
                VersionCacheStore.saveCachedData(versionData.data)
                checkGoogleUpdate(context, versionData.data)
            }
            is Resource2.Error -> setUiState(VersionCheckState.Failed(versionData.throwable))
        }
        VersionCacheStore.setChecking(false)
    }

    private fun checkGoogleUpdate(context: Context, versionData: VersionData) {
        val appUpdateManager: AppUpdateManager = AppUpdateManagerFactory.create(context)
        val task: Task<AppUpdateInfo> = appUpdateManager.appUpdateInfo
        // The listeners fire when the Play task completes, after this method has returned; a
        // failed task is logged and published as Failed.
        task.addOnSuccessListener { info: AppUpdateInfo ->
            processAppUpdateInfo(versionData, info)
        }
        task.addOnFailureListener { onUpdateFailure(it) }
    }

    private fun onUpdateFailure(throwable: Throwable) {
        Logger.tag("FT_VERSION_CHECK").error(throwable, "failed to check version")
        setUiState(VersionCheckState.Failed(throwable))
    }

    private fun processAppUpdateInfo(versionData: VersionData, info: AppUpdateInfo) {
        val updateAvailability = info.updateAvailability()
        val gpAvailableVersionCode = info.availableVersionCode()
        val boAvailableVersionCode = versionData.availableVersionCode()
        Logger.tag("FT_VERSION_CHECK").debug(
            "process AppUpdateInfo, " +
                "updateAvailability: $updateAvailability, " +
                "gpAvailableVersionCode: $gpAvailableVersionCode, " +
                "boAvailableVersionCode: $boAvailableVersionCode"
        )
        // The real data is offered only when Play reports an update and both version codes agree.
        // For example, UPDATE_AVAILABLE with 120 on both sides gives Ready(versionData). A Play
        // code of 121 against 120, or any other availability, gives Ready with a default
        // VersionData().
        if (updateAvailability == UpdateAvailability.UPDATE_AVAILABLE &&
            gpAvailableVersionCode == boAvailableVersionCode
        ) {
            setUiState(VersionCheckState.Ready(versionData))
        } else {
            setUiState(VersionCheckState.Ready(VersionData()))
        }
    }

    /**
     * Every terminal result goes through here, so publishing a state always also clears the
     * checking flag.
     */
    private fun setUiState(uiState: VersionCheckState) {
        mutableState.value = uiState
        VersionCacheStore.setChecking(false)
    }

    private fun showIdle() {
        mutableState.value = VersionCheckState.Idle
    }
}
