/*
 * Turns payment API calls into LiveData streams of loading, result and error states for the pay
 * screens. Each public method wraps its suspend call in a one-shot flow and passes it through a
 * wrapper flow. onStart then emits a loading state first, catch turns any thrown exception into an
 * error value, and asLiveData runs the chain in the view model's scope. The nested types do the
 * same for CPF validation, KYC limits and the full summary, using Resource2: a Flow maps each
 * upstream response through a collector into Success, alongside stateless Loading and Error
 * emitters.
 */
package com.elnetia.android.globalpay.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.elnetia.android.data.BankTradeData
import com.elnetia.android.data.BankTradeResponse
import com.elnetia.android.data.BaseResponse
import com.elnetia.android.globalpay.data.DepositHistoryStatusData
import com.elnetia.android.globalpay.data.CPFValidateResult
import com.elnetia.android.globalpay.data.FullSummaryData
import com.elnetia.android.globalpay.data.KycLimitData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart
import payment.PaymentApiService
import v7.Resource
import v7.Resource2

/** The international pay pages' calls: the deposit history, a deposit (a bank trade) and a withdrawal. */
class GlobalPayViewModel(private val api: PaymentApiService) : ViewModel() {

    /**
     * Each call builds a new LiveData and so a new request, which starts only once the LiveData
     * has an active observer. onStart sits before catch, so loading is emitted before the request
     * runs. catch then turns a failed request or mapping into an error value instead of cancelling
     * the scope.
     */
    fun getDepositHistoryStatus(): LiveData<Resource<BaseResponse<DepositHistoryStatusData>>> =
        DepositHistoryStatusResultFlow(flow { emit(api.getDepositHistoryStatus()) })
            .onStart { emitLoading() }
            .catch { emitError(it) }
            .asLiveData(viewModelScope.coroutineContext)

    /** A deposit: [request] is its JSON (mobile, amount in minor units, buss = channel id, payChCode). */
    fun bankTrade(request: String): LiveData<Resource<BaseResponse<BankTradeData>>> =
        BankTradeResultFlow(flow { emit(api.deposit(request)) })
            .onStart { emitLoading() }
            .catch { emitError(it) }
            .asLiveData(viewModelScope.coroutineContext)

    /** The deposit trade [tradeId] as it stands now (a Boleto's page asks whether it has been paid). */
    fun getTradeDetail(tradeId: String): LiveData<Resource<BaseResponse<BankTradeData>>> =
        BankTradeResultFlow(flow { emit(api.getTradeDetail(tradeId)) })
            .onStart { emitLoading() }
            .catch { emitError(it) }
            .asLiveData(viewModelScope.coroutineContext)

    /** A withdrawal: [request] is its JSON (phone, amount in minor units, payChId, express, remark). */
    fun withdraw(request: String): LiveData<Resource<BaseResponse<BankTradeResponse>>> =
        WithdrawCollectFlow(flow { emit(api.withdraw(request)) })
            .onStart { emitWithdrawLoading() }
            .catch { emit(Resource.Error(it)) }
            .asLiveData(viewModelScope.coroutineContext)

        /**
         * Holds no state, so one object serves every collection; it writes Loading into whatever
         * collector it is given.
         */
        object CpfValidateLoadingEmitter {
            suspend fun emit(collector: FlowCollector<Resource2<CPFValidateResult>>) {
                collector.emit(Resource2.Loading)
            }
        }

        /**
         * Wraps the cause as a value without rethrowing, so the failure reaches observers as an
         * ordinary state.
         */
        object CpfValidateErrorEmitter {
            suspend fun emit(collector: FlowCollector<Resource2<CPFValidateResult>>, cause: Throwable) {
                collector.emit(Resource2.Error(cause))
            }
        }

        /**
         * Adapts the downstream collector: each raw response from upstream becomes exactly one
         * Success, so two responses give two states.
         */
        class CpfValidateCollector(
            private val collector: FlowCollector<Resource2<CPFValidateResult>>
        ) : FlowCollector<BaseResponse<CPFValidateResult>> {
            /**
             * Only value.data is passed on, unlike the KYC and summary collectors, so observers
             * never see the rest of the response.
             */
            override suspend fun emit(value: BaseResponse<CPFValidateResult>) {
                collector.emit(Resource2.Success(value.data))
            }
        }

        /**
         * Cold: nothing runs until collect, and each collect runs upstream again; exceptions from
         * upstream or from mapping pass straight to the caller.
         */
        class CpfValidateFlow(
            private val upstream: Flow<BaseResponse<CPFValidateResult>>
        ) : Flow<Resource2<CPFValidateResult>> {
            override suspend fun collect(
                collector: FlowCollector<Resource2<CPFValidateResult>>
            ) {
                // A fresh collector per collection, so concurrent collections share no state.
                val cpfValidateCollector = CpfValidateCollector(collector)
                upstream.collect(cpfValidateCollector)
            }
        }
    /**
     * Same stateless Loading emitter as for CPF, typed for the whole KYC limit response.
     */
    object KycLimitLoadingEmitter {
        suspend fun emit(collector: FlowCollector<Resource2<BaseResponse<KycLimitData>>>) {
            collector.emit(Resource2.Loading)
        }
    }

    /**
     * Same as the CPF error emitter: the cause becomes a value rather than an exception.
     */
    object KycLimitErrorEmitter {
        suspend fun emit(collector: FlowCollector<Resource2<BaseResponse<KycLimitData>>>, cause: Throwable) {
            collector.emit(Resource2.Error(cause))
        }
    }

    class KycLimitCollector(
        private val collector: FlowCollector<Resource2<BaseResponse<KycLimitData>>>
    ) : FlowCollector<BaseResponse<KycLimitData>> {
        /**
         * The whole BaseResponse stays inside Success, so observers keep the response wrapper, not
         * just its data.
         */
        override suspend fun emit(value: BaseResponse<KycLimitData>) {
            collector.emit(Resource2.Success(value))
        }
    }

    /**
     * Same cold mapping flow as CpfValidateFlow, giving one Success per KYC limit response.
     */
    class KycLimitFlow(
        private val upstream: Flow<BaseResponse<KycLimitData>>
    ) : Flow<Resource2<BaseResponse<KycLimitData>>> {
        override suspend fun collect(
            collector: FlowCollector<Resource2<BaseResponse<KycLimitData>>>
        ) {
            val kycCollector = KycLimitCollector(collector)
            upstream.collect(kycCollector)
        }
    }
    /**
     * Loading emitter for the full summary, again stateless and shared by every collection.
     */
    object FullSummaryLoadingEmitter {
        suspend fun emit(collector: FlowCollector<Resource2<BaseResponse<FullSummaryData>>>) {
            collector.emit(Resource2.Loading)
        }
    }

    /**
     * Wraps the cause as Resource2.Error for the full summary stream without rethrowing.
     */
    object FullSummaryErrorEmitter {
        suspend fun emit(collector: FlowCollector<Resource2<BaseResponse<FullSummaryData>>>, cause: Throwable) {
            collector.emit(Resource2.Error(cause))
        }
    }

    class FullSummaryCollector(
        private val collector: FlowCollector<Resource2<BaseResponse<FullSummaryData>>>
    ) : FlowCollector<BaseResponse<FullSummaryData>> {
        override suspend fun emit(value: BaseResponse<FullSummaryData>) {
            // As for the KYC limit, the whole response is kept rather than only its data.
            collector.emit(Resource2.Success(value))
        }
    }

    /**
     * Cold mapping flow for the full summary; each collect restarts upstream and builds a new
     * collector.
     */
    class FullSummaryFlow(
        private val upstream: Flow<BaseResponse<FullSummaryData>>
    ) : Flow<Resource2<BaseResponse<FullSummaryData>>> {
        override suspend fun collect(
            collector: FlowCollector<Resource2<BaseResponse<FullSummaryData>>>
        ) {
            val fullSummaryCollector = FullSummaryCollector(collector)
            upstream.collect(fullSummaryCollector)
        }
    }
}
