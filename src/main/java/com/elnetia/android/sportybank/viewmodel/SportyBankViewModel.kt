/*
 * Holds the state for a bank-account screen: four Retrofit calls (BVN check, keyword config,
 * account request, account list) and two coroutine flows that load retry-interval configs. Each
 * Retrofit method cancels its own previous call before it enqueues a new one, so only the latest
 * request of each kind can publish. Results go into LiveData fields that screens observe, where
 * null means a failure or an empty body. The two config loaders publish Resource states: Loading
 * at start, then each value emitted, or Error if the flow throws.
 */
package com.elnetia.android.sportybank.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.elnetia.android.data.BaseResponse
import com.elnetia.android.sportybank.data.BankAccountListData
import com.elnetia.android.sportybank.data.RequestBankAccountData
import com.elnetia.android.sportybank.data.SportyBankBvnData
import com.elnetia.model.commonconfigs.CommonConfigsResponse
import api.SportyBankApi
import v7.Resource
import cc.ConfigFlags
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import ac.ConfigJsonHelper.ConfigParam
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import gq.CommonConfigsUseCase

class SportyBankViewModel(
    private val commonConfigsUseCase: CommonConfigsUseCase
) : ViewModel() {

    /**
     * Holds the in-flight BVN request so the next verifyBvn call can cancel it; the other three
     * Call fields do the same for their own methods.
     */
    private var bvnCall: Call<BaseResponse<SportyBankBvnData>>? = null

    private var configCall: Call<BaseResponse<JsonObject>>? = null

    private var requestAccountCall: Call<BaseResponse<RequestBankAccountData>>? = null

    private var accountListCall: Call<BaseResponse<BankAccountListData>>? = null

    /**
     * Public and mutable, so any caller can also write to it; the four result fields share this
     * null convention.
     */
    val bvnResult: MutableLiveData<BaseResponse<SportyBankBvnData>> = MutableLiveData()

    val configResult: MutableLiveData<BaseResponse<JsonObject>> = MutableLiveData()

    val requestAccountResult: MutableLiveData<BaseResponse<RequestBankAccountData>> =
        MutableLiveData()

    val accountListResult: MutableLiveData<BaseResponse<BankAccountListData>> =
        MutableLiveData()

    /**
     * Kept private so observers only get the read-only autoConfig view below.
     */
    private val autoConfigState: MutableLiveData<Resource<List<CommonConfigsResponse>>> =
        MutableLiveData()

    val autoConfig: LiveData<Resource<List<CommonConfigsResponse>>>
        get() = autoConfigState

    private val manualConfigState: MutableLiveData<Resource<List<CommonConfigsResponse>>> =
        MutableLiveData()

    val manualConfig: LiveData<Resource<List<CommonConfigsResponse>>>
        get() = manualConfigState

    /**
     * Requests the single key sportybank.retry.auto.interval, scoped by
     * ConfigFlags.getConfigScope(), sent as a one-element JSON array string.
     */
    fun fetchAutoConfig() {
        viewModelScope.launch {
            val jsonArray = JsonArray()
            val configParam = ConfigParam(
                "common",
                "config",
                "sportybank.retry.auto.interval",
                ConfigFlags.getConfigScope()
            )
            jsonArray.add(configParam.toJsonElement())
            val jsonString = jsonArray.toString()
            // flowOn moves only the upstream work to IO, while onStart, catch and collect run on
            // viewModelScope's main dispatcher, which the LiveData value setter needs.
            commonConfigsUseCase.getConfigs(jsonString)
                .flowOn(Dispatchers.IO)
                .onStart {
                    autoConfigState.value = Resource.Loading
                }
                .catch {
                    // catch only sees upstream exceptions, so any values emitted before a failure
                    // are published first and Error is published last.
                    autoConfigState.value = Resource.Error(it)
                }
                .collect {
                    autoConfigState.value = it
                }
        }
    }

    /**
     * Mirrors fetchAutoConfig but asks for the manual retry interval key and writes
     * manualConfigState.
     */
    fun fetchManualConfig() {
        viewModelScope.launch {
            val jsonArray = JsonArray()
            val configParam = ConfigParam(
                "common",
                "config",
                "sportybank.retry.manual.interval",
                ConfigFlags.getConfigScope()
            )
            jsonArray.add(configParam.toJsonElement())
            val jsonString = jsonArray.toString()
            commonConfigsUseCase.getConfigs(jsonString)
                .flowOn(Dispatchers.IO)
                .onStart {
                    manualConfigState.value = Resource.Loading
                }
                .catch {
                    manualConfigState.value = Resource.Error(it)
                }
                .collect {
                    manualConfigState.value = it
                }
        }
    }

    fun verifyBvn(bvn: String, payerId: String, customerId: String) {
        // Cancelling first stops a stale response from overwriting a newer one, because the
        // cancelled call ends in onFailure with isCanceled true.
        bvnCall?.cancel()
        // Builds a new API instance through the companion's create() on every call.
        bvnCall = SportyBankApi.Companion.create().getBvnData(bvn, payerId, customerId)
        bvnCall?.enqueue(object : Callback<BaseResponse<SportyBankBvnData>> {
            override fun onFailure(call: Call<BaseResponse<SportyBankBvnData>>, t: Throwable) {
                // Observers receive null for any transport failure other than cancellation, and
                // they cannot tell it apart from a response with no body.
                if (call.isCanceled) return
                bvnResult.value = null
            }

            override fun onResponse(
                call: Call<BaseResponse<SportyBankBvnData>>,
                response: Response<BaseResponse<SportyBankBvnData>>
            ) {
                // Retrofit's body() is null for non-2xx responses too, so an HTTP error status
                // also publishes null.
                bvnResult.value = response.body()
            }
        })
    }

    fun fetchConfig(keyword: String) {
        configCall?.cancel()
        // The keyword is passed straight to requestJson, and the reply is kept as a raw JsonObject
        // with no typed parsing.
        configCall = SportyBankApi.Companion.create().requestJson(keyword)
        configCall?.enqueue(object : Callback<BaseResponse<JsonObject>> {
            override fun onFailure(call: Call<BaseResponse<JsonObject>>, t: Throwable) {
                if (call.isCanceled) return
                // Retrofit on Android runs these callbacks on the main thread by default, so
                // setting value directly here is allowed.
                configResult.value = null
            }

            override fun onResponse(
                call: Call<BaseResponse<JsonObject>>,
                response: Response<BaseResponse<JsonObject>>
            ) {
                // Both branches give the same result as assigning body() directly, as verifyBvn
                // does.
                if (response.body() != null) {
                    configResult.value = response.body()
                } else {
                    configResult.value = null
                }
            }

        })
    }

    fun requestBankAccount(accountNumber: String, bankCode: String) {
        requestAccountCall?.cancel()
        // A second tap cancels the earlier request for the same screen, even if it was for a
        // different account number or bank code.
        requestAccountCall = SportyBankApi.Companion.create().requestBankAccount(accountNumber, bankCode)
        requestAccountCall?.enqueue(object : Callback<BaseResponse<RequestBankAccountData>> {
            override fun onFailure(call: Call<BaseResponse<RequestBankAccountData>>, t: Throwable) {
                if (call.isCanceled) return
                requestAccountResult.value = null
            }

            override fun onResponse(
                call: Call<BaseResponse<RequestBankAccountData>>,
                response: Response<BaseResponse<RequestBankAccountData>>
            ) {
                if (response.body() != null) {
                    requestAccountResult.value = response.body()
                } else {
                    requestAccountResult.value = null
                }
            }

        })
    }

    fun fetchBankAccounts(mobile: String) {
        accountListCall?.cancel()
        // The list is looked up by mobile number alone; an earlier lookup that is still running is
        // cancelled first.
        accountListCall = SportyBankApi.Companion.create().getBankAccountList(mobile)
        accountListCall?.enqueue(object : Callback<BaseResponse<BankAccountListData>> {
            override fun onFailure(call: Call<BaseResponse<BankAccountListData>>, t: Throwable) {
                if (call.isCanceled) return
                accountListResult.value = null
            }

            override fun onResponse(
                call: Call<BaseResponse<BankAccountListData>>,
                response: Response<BaseResponse<BankAccountListData>>
            ) {
                // An empty or failed response clears any list published before, because null
                // replaces the old value.
                accountListResult.value = response.body()
            }
        })
    }

}
