/*
 * Builds the pay pages' view models, picking each one's constructor by its exact class and passing
 * it fresh repositories and services. The two-argument create is the entry point for most callers,
 * including `by viewModels`; it serves the one view model that needs a SavedStateHandle and hands
 * every other class to the one-argument create. The factory keeps no state between calls, so each
 * view model gets its own repository objects, apart from the captcha and patron services read from
 * AccountServices. A class with no branch here is built through its no-argument constructor.
 */
package com.elnetia.android.basepay

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import api.ApiProvider
import com.elnetia.android.auth.AccountHelper
import com.elnetia.android.basepay.data.AccountInfoRepositoryImpl
import com.elnetia.android.basepay.data.AdsRepositoryImpl
import com.elnetia.android.basepay.data.AssetsInfoRepositoryImpl
import com.elnetia.android.basepay.data.CommonChannelRepositoryImpl
import com.elnetia.android.basepay.data.CommonWithdrawConfigRepositoryImpl
import com.elnetia.android.basepay.data.DepositBountyConfigRepositoryImpl
import com.elnetia.android.basepay.data.DisablePaymentDataRepositoryImpl
import com.elnetia.android.basepay.data.LocalPayChannelDataSource
import com.elnetia.android.basepay.data.NetworkPayChannelDataSource
import com.elnetia.android.basepay.data.PayHintRepositoryImpl
import com.elnetia.android.basepay.data.PhonePrefixRepositoryImpl
import com.elnetia.android.basepay.ui.viewmodel.AdsViewModel
import com.elnetia.android.basepay.ui.viewmodel.CommonMobileMoneyWithdrawViewModel
import com.elnetia.android.basepay.ui.viewmodel.CommonWithdrawConfirmViewModel
import com.elnetia.android.basepay.ui.viewmodel.MultiChannelMobileMoneyDepositViewModel
import com.elnetia.android.basepay.ui.viewmodel.BankTransferViewModel
import com.elnetia.android.basepay.ui.viewmodel.DirectBankViewModel
import com.elnetia.android.basepay.ui.viewmodel.OtherBanksViewModel
import com.elnetia.android.basepay.ui.viewmodel.PayHintDescriptionsViewModel
import com.elnetia.android.basepay.ui.viewmodel.CardDepositViewModel
import com.elnetia.android.basepay.ui.viewmodel.SimpleWhtViewModel
import com.elnetia.android.basepay.ui.viewmodel.TzWithdrawViewModel
import com.elnetia.android.basepay.ui.viewmodel.TzMobileMoneyWithdrawViewModel
import com.elnetia.android.basepay.ui.viewmodel.TzMultiChannelMobileMoneyWithdrawViewModel
import com.elnetia.android.basepay.data.WhtConfigRepositoryImpl
import com.elnetia.android.basepay.viewModel.NGWithdrawKycViewModel
import br.PocketRepository
import account.GetFirstDepositStatusUseCase
import account.GetKycUiStateUseCase
import com.elnetia.android.App
import com.elnetia.android.transaction.ui.calendar.viewmodel.BranoToViewModel
import com.elnetia.android.transaction.ui.txlist.viewmodel.TxListViewModel
import usecase.TxDateRangeNewFeatureHintUseCase
import usecase.TxPageUseCase
import wa.DefaultTxLastDayRangeSettingRepository
import ub.GetPayHintUseCase
import payment.PaymentApiService
import usecase.PaymentUseCase
import usecase.PixPayUseCase
import we.AdsApiService
import we.ConfigApiService
import we.PayChannelApiService
import com.elnetia.android.account.international.AccountServices
import com.elnetia.android.globalpay.viewmodel.CryptoViewModel
import com.elnetia.android.globalpay.viewmodel.CryptoPaySuccessViewModel
import com.elnetia.android.globalpay.cryptoPay.addwallet.AddWalletAddressViewModel
import com.elnetia.android.globalpay.viewmodel.GlobalPayViewModel
import com.elnetia.android.globalpay.viewmodel.AstroPayViewModel
import com.elnetia.android.globalpay.viewmodel.PixViewModel
import payment.PaymentRepository
import com.elnetia.android.sportypin.PinStatusRepository
import com.elnetia.android.sportypin.SportyPinViewModel
import com.elnetia.android.sportypin.viewModel.WithdrawalPinViewModel
import gd.WalletRepository
import gq.CommonConfigsUseCase
import com.elnetia.android.paystack.viewModel.OnlineWithdrawViewModel
import com.elnetia.android.paystack.viewModel.TransferPinViewModel
import com.elnetia.android.paystack.viewModel.VerifyDialogViewModel
import com.elnetia.android.sportybank.viewmodel.SportyBankViewModel
import withdraw.WithdrawViewModel

/**
 * Builds the pay pages' view models with the repositories and services they talk to (what the
 * DI container gives them); a page uses it as its default view-model factory.
 */
class PayViewModelFactory : ViewModelProvider.Factory {

    /** The view models that read their page's extras get them through a SavedStateHandle. */
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T =
        when (modelClass) {
            // Only this view model is built from the extras, so only it gets a SavedStateHandle
            // holding its page's arguments. Every other class goes through the one-argument create
            // and never sees the extras.
            CryptoPaySuccessViewModel::class.java ->
                modelClass.cast(CryptoPaySuccessViewModel(extras.createSavedStateHandle(), WalletRepository()))!!
            else -> create(modelClass)
        }

    /**
     * The config service, payment service and account-info repository are created on every call,
     * before the class is matched, even for branches that use none of them (for example
     * SportyPinViewModel).
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val configApi = ApiProvider.create(ConfigApiService::class.java)
        val paymentApi = ApiProvider.create(PaymentApiService::class.java)
        // One accountInfo object is shared by the view model and the channel repository it
        // receives, so within one view model both read the same instance.
        val accountInfo = AccountInfoRepositoryImpl(AccountHelper.getInstance())
        // Matching is by class equality, not by subtype, so a subclass of a listed view model
        // takes the else branch. That branch reflects on a no-argument constructor and throws if
        // the class has none.
        val viewModel: ViewModel = when (modelClass) {
            // This and the two Tz mobile-money branches below each call channelRepository, which
            // builds its own PayChannelApiService for that view model.
            CommonMobileMoneyWithdrawViewModel::class.java -> CommonMobileMoneyWithdrawViewModel(
                PayHintRepositoryImpl(configApi),
                channelRepository(configApi, accountInfo),
                accountInfo,
                AssetsInfoRepositoryImpl(paymentApi),
                CommonWithdrawConfigRepositoryImpl(configApi),
                DisablePaymentDataRepositoryImpl(configApi),
                PaymentUseCase(paymentApi),
            )
            CommonWithdrawConfirmViewModel::class.java -> CommonWithdrawConfirmViewModel(PaymentUseCase(paymentApi))
            MultiChannelMobileMoneyDepositViewModel::class.java -> MultiChannelMobileMoneyDepositViewModel(
                PaymentUseCase(paymentApi),
                accountInfo,
                DepositBountyConfigRepositoryImpl(configApi),
            )
            // These four view models take the same single dependency, a pay-hint use case over the
            // config service.
            BankTransferViewModel::class.java -> BankTransferViewModel(GetPayHintUseCase(configApi))
            DirectBankViewModel::class.java -> DirectBankViewModel(GetPayHintUseCase(configApi))
            OtherBanksViewModel::class.java -> OtherBanksViewModel(GetPayHintUseCase(configApi))
            PayHintDescriptionsViewModel::class.java -> PayHintDescriptionsViewModel(GetPayHintUseCase(configApi))
            // The country code is read once and passed in as a String, so this view model keeps
            // the value it had at creation. A null code is turned into an empty string by
            // orEmpty().
            CardDepositViewModel::class.java ->
                CardDepositViewModel(GetPayHintUseCase(configApi), AccountHelper.getInstance().countryCode.orEmpty())
            SimpleWhtViewModel::class.java -> SimpleWhtViewModel(WhtConfigRepositoryImpl(paymentApi), PocketRepository())
            TzWithdrawViewModel::class.java ->
                TzWithdrawViewModel(AssetsInfoRepositoryImpl(paymentApi), PayHintRepositoryImpl(configApi), PaymentUseCase(paymentApi))
            TzMobileMoneyWithdrawViewModel::class.java -> TzMobileMoneyWithdrawViewModel(
                channelRepository(configApi, accountInfo),
                accountInfo,
                AssetsInfoRepositoryImpl(paymentApi),
                CommonWithdrawConfigRepositoryImpl(configApi),
                DisablePaymentDataRepositoryImpl(configApi),
                PaymentUseCase(paymentApi),
            )
            TzMultiChannelMobileMoneyWithdrawViewModel::class.java -> TzMultiChannelMobileMoneyWithdrawViewModel(
                channelRepository(configApi, accountInfo),
                AssetsInfoRepositoryImpl(paymentApi),
                CommonWithdrawConfigRepositoryImpl(configApi),
                PaymentUseCase(paymentApi),
            )
            NGWithdrawKycViewModel::class.java -> NGWithdrawKycViewModel(GetKycUiStateUseCase(paymentApi))
            AdsViewModel::class.java -> AdsViewModel(AdsRepositoryImpl(ApiProvider.create(AdsApiService::class.java)))
            // One TxPageUseCase is shared by TxListViewModel and the GetFirstDepositStatusUseCase
            // it receives, so both work on the same instance.
            TxListViewModel::class.java -> TxPageUseCase(paymentApi).let { txPage ->
                TxListViewModel(
                    txPage, DefaultTxLastDayRangeSettingRepository(), TxDateRangeNewFeatureHintUseCase(App.getInstance()),
                    GetKycUiStateUseCase(paymentApi), GetFirstDepositStatusUseCase(txPage),
                )
            }
            BranoToViewModel::class.java -> BranoToViewModel(TxDateRangeNewFeatureHintUseCase(App.getInstance()))
            WithdrawViewModel::class.java -> WithdrawViewModel(paymentApi)
            GlobalPayViewModel::class.java -> GlobalPayViewModel(paymentApi)
            AstroPayViewModel::class.java -> AstroPayViewModel(PaymentRepository(paymentApi))
            PixViewModel::class.java -> PixViewModel(PixPayUseCase(paymentApi))
            // CryptoViewModel is the only branch here that gets the application object itself
            // rather than a repository or service built from it.
            CryptoViewModel::class.java -> CryptoViewModel(App.getInstance(), WalletRepository())
            AddWalletAddressViewModel::class.java -> AddWalletAddressViewModel(WalletRepository())
            SportyPinViewModel::class.java -> SportyPinViewModel(PinStatusRepository())
            SportyBankViewModel::class.java -> SportyBankViewModel(CommonConfigsUseCase())
            // This branch and the three PIN and verify branches below take the shared captcha use
            // case and patron service from AccountServices, instead of building new ones as the
            // other branches do.
            OnlineWithdrawViewModel::class.java -> OnlineWithdrawViewModel(
                AccountServices.captchaUseCase, AccountServices.patronApiService,
                AccountHelper.getInstance().countryCode.orEmpty(), GetPayHintUseCase(configApi),
            )
            TransferPinViewModel::class.java ->
                TransferPinViewModel(AccountServices.captchaUseCase, AccountServices.patronApiService)
            VerifyDialogViewModel::class.java ->
                VerifyDialogViewModel(AccountServices.captchaUseCase, AccountServices.patronApiService)
            WithdrawalPinViewModel::class.java ->
                WithdrawalPinViewModel(AccountServices.captchaUseCase, AccountServices.patronApiService)
            else -> modelClass.getDeclaredConstructor().newInstance()
        }
        // Class.cast throws if the object is not an instance of modelClass. Every branch builds
        // exactly the class it matched, so the cast goes through, and !! only removes the platform
        // nullability.
        return modelClass.cast(viewModel)!!
    }

    /**
     * The same channelApi goes to both the repository and its network data source, so both use one
     * service object. The country code is read at the moment this runs.
     */
    private fun channelRepository(configApi: ConfigApiService, accountInfo: AccountInfoRepositoryImpl): CommonChannelRepositoryImpl {
        val channelApi = ApiProvider.create(PayChannelApiService::class.java)
        return CommonChannelRepositoryImpl(
            AccountHelper.getInstance().countryCode.orEmpty(),
            channelApi,
            accountInfo,
            LocalPayChannelDataSource(),
            NetworkPayChannelDataSource(channelApi),
            PhonePrefixRepositoryImpl(configApi),
        )
    }
}
