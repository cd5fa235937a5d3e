/*
 * Drives the screen where the user types an emailed six-character code, for either registration or
 * password reset as chosen by navArgs.type. On creation it settles where the verify data comes
 * from, then wires the views, the digit fields, the next button and the send-again link, in that
 * order. The next button joins the digits and sends them with the stored token through the view
 * model, observing the returned live data until it leaves the Loading state. Send-again can swap
 * the stored token, so a later next press sends the new one. Response bizCodes become error text
 * on the digit input or toasts.
 */
package com.elnetia.android.account.international.verify

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.renvato.app.android.R
import com.dorrimex.android.common.extensions.ObserverAdapter
import com.dorrimex.android.common.extensions.asHtml
import com.dorrimex.android.common.extensions.inputText
import com.dorrimex.android.common.extensions.normalized
import com.dorrimex.android.common.extensions.show
import com.dorrimex.android.common.extensions.viewBinding
import com.elnetia.android.account.AccRegistrationHelper
import com.elnetia.android.account.international.INTAuthActivity
import com.elnetia.android.account.international.data.model.INTRegisterVerifyResponse
import com.elnetia.android.account.international.data.model.INTResetPwdCheckResponse
import com.elnetia.android.account.international.data.model.INTVerifyData
import com.elnetia.android.account.otp.error.captcha.CaptchaError
import com.elnetia.android.auth.AccountHelper
import com.elnetia.android.auth.BaseAccountAuthenticatorActivity
import com.elnetia.android.data.BaseResponse
import com.elnetia.android.home.MainActivity
import di.Analytics2
import di.Navigator
import di.ToastUtils
import com.elnetia.android.databinding.IntVerifyFragmentBinding
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import ky.Logger
import tp.HelpTopic
import v7.Resource2

/**
 * Feeds its nextEnabled flow and next button to BaseVerifyFragment through the two overrides
 * below.
 */
internal class INTVerifyFragment : BaseVerifyFragment(R.layout.int_verify_fragment) {

    private val binding by viewBinding(IntVerifyFragmentBinding::bind)
    private val viewModel by viewModels<INTVerifyViewModel>()
    private val navArgs: ResendArgs by navArgs()
    /**
     * Starts false, so next is disabled until the fields together hold CODE_LENGTH characters.
     */
    private val nextEnabled = MutableStateFlow(false)
    /**
     * True only when the screen was opened with a non-blank emailInput; this switches data
     * loading, hides both back controls, changes what close does and is passed on after a
     * successful reset check.
     */
    private val emailPresent by lazy { navArgs.emailInput.isNotBlank() }

    override val nextEnabledFlow: Flow<Boolean> get() = nextEnabled
    override val nextButton: View get() = binding.next
    /**
     * loadVerifyData is called before setupView and setupOtpInput because both read
     * viewModel.verifyData.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupEmailMode(emailPresent)
        loadVerifyData()
        setupView()
        setupOtpInput()
        setupNextButton()
        setupSendAgain()
    }

    /**
     * In email mode the view model loads the data from the normalized input; otherwise it is built
     * straight from the nav args email and token.
     */
    private fun loadVerifyData() {
        if (emailPresent) {
            viewModel.loadVerifyData(navArgs.emailInput.normalized())
        } else {
            viewModel.verifyData = INTVerifyData(navArgs.email, navArgs.token)
        }
    }

    private fun setupView() {
        binding.backButton.setOnClickListener {
            it.findNavController().navigateUp()
        }
        binding.backButton.isVisible = emailPresent.not()
        binding.closeButton.setOnClickListener {
            // In email mode close opens MainActivity; otherwise it finishes the host activity.
            if (emailPresent) {
                Navigator.openActivity(context, MainActivity::class.java)
            } else {
                requireActivity().finish()
            }
        }
        // Only the exact type "register" gets the verify-email title; any other value gets the
        // confirmation title.
        if (navArgs.type == "register") {
            binding.title.setText(R.string.register_login_int__verify_email)
        } else {
            binding.title.setText(R.string.register_login_int__account_confirmation)
        }
        // The sent description embeds the email held in verifyData and is rendered as HTML.
        binding.description.text = getString(
            R.string.register_login_int__verify_email_sent_desc,
            viewModel.verifyData.email
        ).asHtml()
        binding.backText.setOnClickListener {
            it.findNavController().navigateUp()
        }
        binding.backText.isVisible = emailPresent.not()
        binding.contactSupport.setOnClickListener {
            Navigator.openHelp(context, HelpTopic.OTP)
        }
    }

    private fun setupOtpInput() {
        binding.otpInput.apply {
            // Each digit field gets a watcher that, after every change, sums the text lengths of
            // all fields; for example five filled fields and one empty give 5, so next stays off
            // until the sixth is typed.
            inputList.forEach { editText ->
                editText.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    }

                    override fun afterTextChanged(s: Editable?) {
                        // Enable "next" only once every digit field is filled
                        nextEnabled.value = inputList.sumOf { it.text.length } == CODE_LENGTH
                    }
                })
            }
        }
        // A code already in verifyData is copied one character per field by index; these setText
        // calls fire the watchers, so a full code enables next at once.
        val code = viewModel.verifyData.code
        if (code.isNotBlank()) {
            binding.otpInput.inputList.forEachIndexed { index, editText ->
                editText.setText(code[index].toString())
            }
        }
    }

    private fun setupNextButton() {
        binding.next.setButtonText(R.string.register_login_int__next)
        binding.next.setOnClickListener(object : View.OnClickListener {
            // Each listener keeps its own timestamp; with accepted clicks at 1000 ms, a click at
            // 1200 ms is dropped (200 < 350) while one at 1400 ms goes through.
            private var lastClickTime: Long = 0
            override fun onClick(v: View) {
                val now = System.currentTimeMillis()
                if (now - lastClickTime < 350) {
                    return
                }
                lastClickTime = now
                // The code is each field's inputText joined in field order, with no separator.
                val code = binding.otpInput.inputList.joinToString("") { it.inputText() }
                if (navArgs.type == "register") {
                    val liveData = viewModel.intRegisterVerify(viewModel.verifyData.token, code)
                    val owner = viewLifecycleOwner
                    // hideLoading runs on every emission, and a Loading emission shows the loader
                    // again right after.
                    liveData.observe(owner, ObserverAdapter {
                        hideLoading()
                        when (it) {
                            is Resource2.Success -> {
                                handleRegisterVerify(it.data)
                            }

                            is Resource2.Error -> {
                                // A CaptchaError supplies its own message; any other error shows
                                // the generic text; both are logged under the FT_INT tag.
                                if (it.throwable is CaptchaError) {
                                    ToastUtils.showToast((it.throwable as? CaptchaError)?.messageFor(requireContext()), 0)
                                } else {
                                    ToastUtils.showToast(R.string.common_feedback__something_went_wrong_tip, 0)
                                }
                                Logger.tag("FT_INT").error(it.throwable)
                            }

                            is Resource2.Loading -> showLoading()
                        }
                        // Stop observing once the request has finished
                        if (it !is Resource2.Loading) {
                            liveData.removeObservers(owner)
                        }
                    })
                } else {
                    // Password-reset path: same observe-and-detach pattern, but success goes to
                    // handleResetCheckResult.
                    val liveData = viewModel.intResetPwdVerify(
                        viewModel.verifyData.token,
                        code
                    )
                    val owner = viewLifecycleOwner
                    liveData.observe(owner, ObserverAdapter {
                        hideLoading()
                        when (it) {
                            is Resource2.Success -> {
                                handleResetCheckResult(it.data)
                            }

                            is Resource2.Error -> {
                                if (it.throwable is CaptchaError) {
                                    ToastUtils.showToast((it.throwable as? CaptchaError)?.messageFor(requireContext()), 0)
                                } else {
                                    ToastUtils.showToast(R.string.common_feedback__something_went_wrong_tip, 0)
                                }
                                Logger.tag("FT_INT").error(it.throwable)
                            }

                            is Resource2.Loading -> {
                                showLoading()
                            }
                        }
                        if (it !is Resource2.Loading) {
                            liveData.removeObservers(owner)
                        }
                    })
                }
            }
        })

    }

    /**
     * On SUCCESS_CODE, and only when the host is an INTAuthActivity, it clears the registering
     * flag, marks the account registered, saves the tokens under the verified email and then opens
     * the success page. Every other bizCode sets error text on the digit input; 11700, 19000,
     * 19002 and any unknown code share one text.
     */
    private fun handleRegisterVerify(data: BaseResponse<INTRegisterVerifyResponse>) {
        when (data.bizCode) {
            SUCCESS_CODE -> {
                // With any other host activity the method returns here and nothing is saved.
                val activity = requireActivity() as? INTAuthActivity ?: return
                Analytics2.setRegistering(false)
                AccountHelper.getInstance().run {
                    setRegisterStatus(true)
                    saveToken(
                        activity,
                        viewModel.verifyData.email,
                        data.data.accessToken,
                        data.data.refreshToken,
                        data.data.userId,
                        null,
                        data.data.countryCode,
                        data.data.currency,
                        data.data.language,
                        "${data.data.phoneCountryCode}"
                    )
                }
                // The success page is opened only after saveToken has run.
                AccRegistrationHelper.openSuccessPage(requireActivity() as BaseAccountAuthenticatorActivity, null)
            }

            11707 -> {
                binding.otpInput.setErrorState(R.string.register_login_int__error_register_11707)
            }

            11700, 19000, 19002 -> {
                binding.otpInput.setErrorState(R.string.register_login_int__error_register_19002)
            }

            12004 -> {
                binding.otpInput.setErrorState(R.string.register_login_int__error_register_12004)
            }

            11612 -> {
                binding.otpInput.setErrorState(R.string.register_login_int__error_create_account_11612_11614_12001)
            }

            11810 -> {
                binding.otpInput.setErrorState(R.string.register_login_int__error_register_11810)
            }

            else -> {
                binding.otpInput.setErrorState(R.string.register_login_int__error_register_19002)
            }
        }
    }

    /**
     * Uses the same 350 ms guard with its own timestamp, separate from the next button's. Register
     * resends with the nav args; any other type calls intResetPwdConfirm with no arguments. Both
     * hand bizCode, token and message to forwardResendResult, but the register response holds the
     * token one data level deeper than the reset one.
     */
    private fun setupSendAgain() {
        binding.sendAgain.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime: Long = 0
            override fun onClick(v: View) {
                val now = System.currentTimeMillis()
                if (now - lastClickTime < 350) {
                    return
                }
                lastClickTime = now
                if (navArgs.type == "register") {
                    val liveData = viewModel.intRegisterResend(navArgs)
                    val owner = viewLifecycleOwner
                    liveData.observe(owner, ObserverAdapter {
                        hideLoading()
                        when (it) {
                            is Resource2.Success -> {
                                forwardResendResult(
                                    bizCode = it.data.bizCode,
                                    token = it.data.data?.data?.token,
                                    message = it.data.message
                                )
                            }

                            is Resource2.Error -> {
                                if (it.throwable is CaptchaError) {
                                    ToastUtils.showToast((it.throwable as? CaptchaError)?.messageFor(requireContext()), 0)
                                } else {
                                    ToastUtils.showToast(R.string.common_feedback__something_went_wrong_tip, 0)
                                }
                                Logger.tag("FT_INT").error(it.throwable)
                            }

                            is Resource2.Loading -> {
                                showLoading()
                            }
                        }
                        if (it !is Resource2.Loading) {
                            liveData.removeObservers(owner)
                        }
                    })
                } else {
                    val liveData = viewModel.intResetPwdConfirm()
                    val owner = viewLifecycleOwner
                    liveData.observe(owner, ObserverAdapter {
                        hideLoading()
                        when (it) {
                            is Resource2.Success -> {
                                forwardResendResult(
                                    bizCode = it.data.bizCode,
                                    token = it.data.data?.token,
                                    message = it.data.message
                                )
                            }

                            is Resource2.Error -> {
                                if (it.throwable is CaptchaError) {
                                    ToastUtils.showToast((it.throwable as? CaptchaError)?.messageFor(requireContext()), 0)
                                } else {
                                    ToastUtils.showToast(R.string.common_feedback__something_went_wrong_tip, 0)
                                }
                                Logger.tag("FT_INT").error(it.throwable)
                            }

                            is Resource2.Loading -> {
                                showLoading()
                            }
                        }
                        if (it !is Resource2.Loading) {
                            liveData.removeObservers(owner)
                        }
                    })
                }
            }
        })
    }

    private fun handleResetCheckResult(data: BaseResponse<INTResetPwdCheckResponse>) {
        // Success and two known error codes are handled; any other bizCode shows the same
        // fallback error text as the register flow.
        when (data.bizCode) {
            SUCCESS_CODE -> {
                // Success moves on with the verified email, the token from this response and
                // emailPresent.
                findNavController().navigate(
                    VerifyDirections.actionVerify(
                        viewModel.verifyData.email,
                        data.data.token,
                        emailPresent
                    )
                )
            }

            11810 -> {
                binding.otpInput.setErrorState(R.string.register_login_int__error_register_11810)
            }

            12004 -> {
                binding.otpInput.setErrorState(R.string.register_login_int__error_register_12004)
            }

            else -> {
                binding.otpInput.setErrorState(R.string.register_login_int__error_register_19002)
            }
        }

    }

    /**
     * On SUCCESS_CODE a non-null token replaces the one in verifyData through copy, keeping the
     * other fields; a null token leaves the old one. 12003 marks the input and 19000 shows a
     * toast, both logging the server message at info level. Any other code toasts the message, or
     * shows nothing when it is null.
     */
    private fun forwardResendResult(bizCode: Int, token: String?, message: String?) {
        when (bizCode) {
            SUCCESS_CODE -> {
                token?.let { trueToken ->
                    viewModel.verifyData = viewModel.verifyData.copy(token = trueToken)
                }
                showResendSuccess()
            }

            12003 -> {
                binding.otpInput.setErrorState(R.string.register_login_int__error_create_account_12003)
                Logger.tag("FT_INT").info(message)
            }

            19000 -> {
                ToastUtils.showToast(R.string.register_login_int__error_register_19002, 0)
                Logger.tag("FT_INT").info(message)
            }

            else -> {
                message?.let {
                    ToastUtils.showToast(it, 0)
                }
            }
        }
    }

    /**
     * The new description is a fixed string without the email, and the digit fields are emptied
     * for a fresh code.
     */
    private fun showResendSuccess() {
        binding.title.setText(R.string.register_login_int__verification_email_sent)
        binding.description.setText(R.string.register_login_int__verification_email_sent_desc)
        binding.otpInput.clearInputs()
        binding.contactSupport.show()
        ToastUtils.showToast(R.string.register_login_int__send_again_success)
    }

    companion object {

        /**
         * Compared with bizCode in all three response handlers.
         */
        private const val SUCCESS_CODE = 10000

        /**
         * Total characters summed across all digit fields that enables next.
         */
        private const val CODE_LENGTH = 6
    }
}
