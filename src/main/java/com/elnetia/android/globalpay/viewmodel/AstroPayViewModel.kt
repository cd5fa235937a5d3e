/*
 * Converts the repository's payment-method flow into LiveData of Resource states: Loading on
 * start, Success per response, Error if the flow throws.
 */
package com.elnetia.android.globalpay.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.elnetia.android.data.BaseResponse
import com.elnetia.android.globalpay.data.AstroPayPaymentMethods
import payment.PaymentRepository
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import v7.Resource

class AstroPayViewModel(
    private val repository: PaymentRepository,
) : ViewModel() {

    fun getPaymentMethods(): LiveData<Resource<BaseResponse<AstroPayPaymentMethods>>> {
        return repository.getAstroPayPaymentMethods()
            .map<BaseResponse<AstroPayPaymentMethods>, Resource<BaseResponse<AstroPayPaymentMethods>>> {
                Resource.Success<BaseResponse<AstroPayPaymentMethods>>(it)
            }
            .onStart { emit(Resource.Loading) }
            .catch { emit(Resource.Error(it)) }
            .asLiveData(viewModelScope.coroutineContext)
    }

    companion object
}
