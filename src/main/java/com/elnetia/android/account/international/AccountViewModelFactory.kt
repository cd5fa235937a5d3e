/*
 * Makes every account view model from the shared AccountServices instances. The account fragments
 * and BaseActivity create a new factory each time they read their default factory, but the
 * services stay the same. The ViewModelProvider keeps each view model it gets, so create runs only
 * on a view model's first request in a store.
 */
package com.elnetia.android.account.international

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import com.elnetia.android.account.international.login.INTLoginViewModel
import com.elnetia.android.account.mfa.MFAViewModel
import com.elnetia.android.account.otp.inhouseCaptcha.CaptchaInHouseViewModel
import com.elnetia.android.activity.ChangeRegionViewModel
import zg.TierSystemUseCase
import com.elnetia.android.account.otp.viewmodel.ResetPasswordViewModel
import com.elnetia.android.account.viewmodel.FindAccountViewModel
import com.elnetia.android.user.viewmodel.EnterOldPasswordViewModel
import com.elnetia.android.user.viewmodel.ChangeUserInfoViewModel
import com.elnetia.android.user.viewmodel.ProfileViewModel
import nk.ReportHelper
import com.elnetia.android.account.confirm.viewModel.ConfirmNameViewModel
import com.elnetia.android.auth.AccountHelper
import di.AppRouter
import sk.GetPersonalProfileUseCase
import api.ApiProvider
import otp.OtpService
import we.AdsApiService
import wh.UpdateNicknameUseCase
import com.elnetia.android.sportypin.viewModel.VerifyResetPinViewModel
import com.elnetia.android.sportypin.viewModel.WithdrawalPinViewModel
import com.elnetia.android.account.international.registration.country.INTSignUpCountryViewModel
import com.elnetia.android.account.international.registration.email.INTSignUpEmailViewModel
import com.elnetia.android.account.international.resetpwd.ResetPwdConfirmViewModel
import com.elnetia.android.account.international.resetpwd.ResetPwdViewModel
import com.elnetia.android.account.international.verify.INTVerifyViewModel
import com.elnetia.android.account.otp.viewmodel.ReversedSmsVerifyViewModel
import com.elnetia.android.account.otp.viewmodel.ReversedSmsViewModel
import com.elnetia.android.otp.ui.viewmodel.SendSmsViewModel
import com.elnetia.android.account.viewmodel.AccountViewModel
import com.elnetia.android.sportypin.PinStatusRepository
import com.elnetia.android.sportypin.SportyPinViewModel
import accountusecase.AccountUseCase
import com.elnetia.android.account.otp.viewmodel.OTPChannelSelectorViewModel
import zq.OtpChannelRepository
import com.elnetia.android.account.otp.viewmodel.LegacyOtpViewModel
import com.elnetia.android.account.viewmodel.RegistrationStateViewModel
import cc.ConfigFlags

/** Builds the account screens' view models with their services (the hosts' default factory). */
class AccountViewModelFactory(private val context: Context) : ViewModelProvider.Factory {

    /**
     * Each branch builds exactly the class it matched, so the cast to T holds for every listed
     * class.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        val s = AccountServices
        // The match is exact class equality, so a subclass of a listed view model is not matched.
        // Any class not listed here throws IllegalArgumentException when the view model is first
        // requested.
        return when (modelClass) {
            INTAuthViewModel::class.java -> INTAuthViewModel(s.countryInteractor)
            INTLoginViewModel::class.java -> INTLoginViewModel(s.repository, s.prefixFetcher, s.loginFlowDecider)
            INTVerifyViewModel::class.java -> INTVerifyViewModel(s.repository, s.captchaUseCase)
            ResetPwdConfirmViewModel::class.java -> ResetPwdConfirmViewModel(s.repository, s.captchaUseCase)
            ResetPwdViewModel::class.java -> ResetPwdViewModel(s.repository)
            // A view model can outlive its activity, so it gets the application context and not
            // the context the factory was given.
            INTSignUpCountryViewModel::class.java -> INTSignUpCountryViewModel(context.applicationContext, s.registration)
            INTSignUpEmailViewModel::class.java -> INTSignUpEmailViewModel(s.registration, s.captchaUseCase)
            MFAViewModel::class.java -> MFAViewModel(s.mfaRepository, s.captchaUseCase)
            WithdrawalPinViewModel::class.java -> WithdrawalPinViewModel(s.captchaUseCase, s.patronApiService)
            VerifyResetPinViewModel::class.java -> VerifyResetPinViewModel(s.captchaUseCase, s.patronApiService)
            FindAccountViewModel::class.java -> FindAccountViewModel(s.resetPasswordRepository)
            EnterOldPasswordViewModel::class.java -> EnterOldPasswordViewModel(s.resetPasswordRepository)
            ResetPasswordViewModel::class.java -> ResetPasswordViewModel(s.resetPasswordRepository)
            ChangeRegionViewModel::class.java -> ChangeRegionViewModel(TierSystemUseCase.getInstance())
            CaptchaInHouseViewModel::class.java -> CaptchaInHouseViewModel(s.captchaInHouseRepo, s.msgRepo)
            // A new GetPersonalProfileUseCase is made for each ProfileViewModel.
            ProfileViewModel::class.java -> ProfileViewModel(TierSystemUseCase.getInstance(), GetPersonalProfileUseCase())
            // appServices is passed twice: once directly and once inside a new
            // UpdateNicknameUseCase. This view model gets its own new ReportHelper, while
            // ConfirmNameViewModel gets the one from AppRouter.getReportHelper().
            ChangeUserInfoViewModel::class.java ->
                ChangeUserInfoViewModel(s.captchaUseCase, s.appServices, UpdateNicknameUseCase(s.appServices), ReportHelper())
            ConfirmNameViewModel::class.java -> ConfirmNameViewModel(AppRouter.getReportHelper(), AccountHelper.getInstance())
            ReversedSmsViewModel::class.java ->
                ReversedSmsViewModel(s.captchaUseCase, s.msgApiService, s.resetPasswordOtpVerifyUseCase)
            ReversedSmsVerifyViewModel::class.java -> ReversedSmsVerifyViewModel(s.nameUpdateUseCase)
            SendSmsViewModel::class.java ->
                SendSmsViewModel(s.captchaUseCase, s.msgApiService, s.resetPasswordOtpVerifyUseCase, s.nameUpdateUseCase)
            // The tier use case goes in twice: once wrapped with the shared repository in a new
            // AccountUseCase, and once directly.
            AccountViewModel::class.java ->
                AccountViewModel(AccountUseCase(s.repository, TierSystemUseCase.getInstance()), TierSystemUseCase.getInstance())
            // The PinStatusRepository is created here and not in AccountServices, so whatever it
            // holds is not shared with other screens.
            SportyPinViewModel::class.java -> SportyPinViewModel(PinStatusRepository())
            // A new OtpChannelRepository is made for each view model, next to the shared captcha
            // and message services.
            OTPChannelSelectorViewModel::class.java ->
                OTPChannelSelectorViewModel(s.captchaUseCase, s.msgApiService, OtpChannelRepository())
            // Both services come from ApiProvider.create on every call and are not cached in
            // AccountServices.
            LegacyOtpViewModel::class.java ->
                LegacyOtpViewModel(ApiProvider.create(AdsApiService::class.java), ApiProvider.create(OtpService::class.java))
            // ConfigFlags.getFlag() is read once, when this view model is built.
            RegistrationStateViewModel::class.java -> RegistrationStateViewModel(ConfigFlags.getFlag())
            else -> throw IllegalArgumentException("no account view model ${modelClass.name}")
        } as T
    }
}
