/*
 * Holds the observable state of a web page screen: the host pushes progress, title, back-button,
 * refresh and login-data values through setters, and observers read them from the matching
 * read-only LiveData. Commands pass through the same way. login turns a repository flow into a
 * LiveData of loading, success and error states. Each setter except postCommand assigns value
 * directly, so it must run on the main thread.
 */
package com.elnetia.plugin.dorledor.viewmodel

import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.elnetia.android.account.international.data.model.LoginResponse
import com.elnetia.android.data.BaseResponse
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import q9.INTAccountRepository
import v7.Resource
import dorledor.DorleDorCommand
import dorledor.WebLoginData

class DorleDorViewModel(private val repository: INTAccountRepository) : ViewModel() {

    private val _commands = MutableLiveData<DorleDorCommand>()
    val commands: LiveData<DorleDorCommand> = _commands

    /**
     * Pairs the WebView file chooser callback with its params, so one update gives an observer
     * both; either may be null.
     */
    private val _fileChooser = MutableLiveData<Pair<ValueCallback<Array<Uri>>?, WebChromeClient.FileChooserParams?>>()
    val fileChooser: LiveData<Pair<ValueCallback<Array<Uri>>?, WebChromeClient.FileChooserParams?>> = _fileChooser

    private val _progressVisible = MutableLiveData<Boolean>()
    val progressVisible: LiveData<Boolean> = _progressVisible

    private val _title = MutableLiveData<String>()
    val title: LiveData<String> = _title

    private val _backEnabled = MutableLiveData<Boolean>()
    val backEnabled: LiveData<Boolean> = _backEnabled

    private val _webLoginData = MutableLiveData<WebLoginData>()
    val webLoginData: LiveData<WebLoginData> = _webLoginData

    private val _refreshing = MutableLiveData<Boolean>()
    val refreshing: LiveData<Boolean> = _refreshing

    fun setRefreshing(refreshing: Boolean) {
        _refreshing.value = refreshing
    }

    fun setBackEnabled(enabled: Boolean) {
        _backEnabled.value = enabled
    }

    fun setWebLoginData(data: WebLoginData) {
        _webLoginData.value = data
    }

    /**
     * postValue lets commands come from any thread, but if several are posted before the main
     * thread runs, observers get only the last one.
     */
    fun postCommand(command: DorleDorCommand) {
        _commands.postValue(command)
    }

    fun requestFileChooser(
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: WebChromeClient.FileChooserParams?
    ) {
        _fileChooser.value = Pair(filePathCallback, fileChooserParams)
    }

    fun setProgressVisible(visible: Boolean) {
        _progressVisible.value = visible
    }

    fun setTitle(title: String?) {
        _title.value = title
    }

    /**
     * Each call builds a new LiveData that collects the flow in viewModelScope's context while it
     * has active observers. Observers see Loading first, then a Success for each response, or an
     * Error carrying the throwable. Because catch comes after map and onStart, it also turns
     * failures thrown inside map into Error.
     */
    fun login(email: String, pwd: String): LiveData<Resource<BaseResponse<LoginResponse>?>> {
        return repository.loginWithEmail(email, pwd)
            .map<BaseResponse<LoginResponse>?, Resource<BaseResponse<LoginResponse>?>> { Resource.Success(it) }
            .onStart { emit(Resource.Loading) }
            .catch { t -> emit(Resource.Error(t)) }
            .asLiveData(viewModelScope.coroutineContext)
    }
}
