package com.velravio.compose

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velravio.commons.remote.model.ResultWrapper
import com.velravio.compose.lobbyv2.models.LobbyConfig
import com.velravio.compose.lobbyv2.remote.LobbyV2Repository
import com.velravio.compose.lobbyv2.viewmodels.BIZ_CODE_SUCCESS
import kotlinx.coroutines.launch

/**
 * Holds tab arguments and the last successfully loaded lobby config.
 */
class LobbyTabViewModel : ViewModel() {

    private val _arguments = MutableLiveData<Bundle?>()
    val arguments: LiveData<Bundle?> get() = _arguments

    var lobbyConfig: LobbyConfig? = null

    /** True once the back end answered that it has no lobby configuration (HTTP 404: the lobby before it). */
    var configurationMissing = false

    fun setArguments(bundle: Bundle?) {
        _arguments.value = bundle
    }

    fun clearArguments() {
        _arguments.value = null
    }

    /**
     * The callback runs on the view model scope, so it is dropped if the view model is cleared
     * first.
     */
    fun getLobby(onConfigRetrieved: (LobbyConfig?) -> Unit) {
        val repository = LobbyV2Repository()
        // Use viewModelScope to launch asynchronous operations
        viewModelScope.launch {
            val response = repository.getLobbyConfig()
            when (response) {
                is ResultWrapper.Success -> {
                    // Only biz code 10000 counts as success; any other code reports null.
                    if (response.value.bizCode == BIZ_CODE_SUCCESS) {
                        val lobbyConfig = response.value.data
                        // Keep the last retrieved config
                        lobbyConfig?.let {
                            // A null payload does not overwrite a previously stored config, though
                            // the callback still gets null.
                            this@LobbyTabViewModel.lobbyConfig = it
                        }
                        onConfigRetrieved(lobbyConfig)
                    } else {
                        onConfigRetrieved(null)
                    }
                }
                is ResultWrapper.GenericError -> {
                    // A generic error without a code (a business error, an unreadable answer) leaves
                    // configurationMissing as it is; the callback gets null either way.
                    if (response.code != null) {
                        configurationMissing = response.code == 404
                    }
                    onConfigRetrieved(null)
                }
                else -> onConfigRetrieved(null)
            }
        }
    }
}
