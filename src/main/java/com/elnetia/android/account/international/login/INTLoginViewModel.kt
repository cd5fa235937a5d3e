/*
 * Holds the login screen's state and runs the login request. The chosen mobile prefix is kept as
 * LiveData, set either from the fetched prefix list or by selectPrefixIn. Both login and
 * updateLoginType read its dial code at the moment they are called. The login type is set through
 * updateLoginType, but typeKnown is only refreshed while something collects getLoginTypeKnown.
 * login turns the repository flow into Loading, Success or Error resources and mirrors the Loading
 * state into the loading flow.
 */
package com.elnetia.android.account.international.login

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope

import com.elnetia.android.account.international.data.model.DropdownData
import com.elnetia.android.account.international.data.model.LoginResponse
import com.elnetia.android.data.BaseResponse

import q9.INTAccountRepository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

import model.LoginType
import model.MobilePrefix

import usecase.LoginFlowDecider
import usecase.PrefixFetcher

import v7.Resource

class INTLoginViewModel(
    private val repo: INTAccountRepository,
    private val prefixFetcher: PrefixFetcher,
    private val flowDecider: LoginFlowDecider,
) : ViewModel() {

    private val selectedPrefix: MutableLiveData<MobilePrefix> = MutableLiveData()

    fun getSelectedPrefix(): LiveData<MobilePrefix> {
        return selectedPrefix
    }

    private val loginType: MutableStateFlow<LoginType> = MutableStateFlow(LoginType.UNKNOWN)
    private val typeKnown: MutableStateFlow<Boolean> = MutableStateFlow(false)

    // Records whether the login type is known and emits whether it is a phone login.
    private val loginTypeKnown: Flow<Boolean> = loginType.map {
        // This side effect runs only for emissions seen by an active collector, so typeKnown stays
        // false until getLoginTypeKnown is collected.
        typeKnown.value = it != LoginType.UNKNOWN
        it == LoginType.PHONE
    }

    fun getLoginType(): LoginType {
        return loginType.value
    }

    fun getTypeKnown(): MutableStateFlow<Boolean> {
        return typeKnown
    }

    private val loading: MutableStateFlow<Boolean> = MutableStateFlow(false)
    private val password: MutableStateFlow<String> = MutableStateFlow("")

    fun getLoading(): MutableStateFlow<Boolean> {
        return loading
    }

    private fun requestLogin(account: String, pwd: String, prefix: String?): Flow<BaseResponse<LoginResponse>> =
        when (loginType.value) {
            // The prefix!! check sits inside the flow builder, so a missing prefix throws only on
            // collection, and login's catch turns it into Resource.Error.
            LoginType.PHONE -> flow { emitAll(repo.loginWithPhone(account, prefix!!, pwd)) }
            else -> repo.loginWithEmail(account, pwd)
        }

    /**
     * The stored selection is a copy with its description cleared.
     */
    private fun markSelected(prefix: MobilePrefix): MobilePrefix = prefix.copy(description = null)

    fun getLoginTypeKnown(): Flow<Boolean> {
        return loginTypeKnown
    }

    fun observeMobilePrefixes(): Flow<List<MobilePrefix>> =
        prefixFetcher.fetch().onEach { list ->
            selectedPrefix.value = list.firstOrNull { it.selected }?.let(::markSelected)
        }

    fun login(email: String, pwd: String): LiveData<Resource<BaseResponse<LoginResponse>>> {
        val prefix = getSelectedPrefix().value?.dialCode
        // onStart puts Loading first. onEach sits after catch, so it also sees errors: loading
        // turns true on Loading and false on Success or Error.
        return requestLogin(email, pwd, prefix)
            .map { Resource.Success(it) as Resource<BaseResponse<LoginResponse>> }
            .onStart { emit(Resource.Loading) }
            .catch { emit(Resource.Error(it)) }
            .onEach { loading.value = it is Resource.Loading }
            .asLiveData(viewModelScope.coroutineContext)
    }

    fun updatePassword(password: String) {
        this.password.value = password
    }

    fun updateLoginType(text: String) {
        // Changing the prefix later does not re-run this decision; it reruns only when this method
        // is called again.
        val value = flowDecider.loginTypeFor(text, getSelectedPrefix().value?.dialCode)
        if (value != loginType.value) {
            loginType.value = value
        }
    }

    fun selectPrefixIn(
        list: List<DropdownData>,
        data: DropdownData
    ): List<DropdownData> {
        // Entries that are not MobilePrefix are dropped from the result. Every prefix whose code
        // equals data.code is marked selected.
        val updated = list.mapNotNull {
            if (it is MobilePrefix) {
                it.copy(selected = it.code == data.code)
            } else {
                null
            }
        }
        // If data is not a MobilePrefix, the selection is cleared to null.
        selectedPrefix.value = (data as? MobilePrefix)?.let(::markSelected)
        return updated
    }
}
