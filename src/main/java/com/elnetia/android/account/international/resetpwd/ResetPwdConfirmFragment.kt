/*
 * Runs the email step of a password reset: the user types an email, a text watcher keeps
 * emailValid current, and that flow is handed to the base class through getButtonEnabledFlow.
 * Tapping Next sends the field text to viewModel.intResetPwdConfirm and observes the returned
 * LiveData until it finishes, toggling the loading state on the Next button. A successful result
 * goes to handleCheckResponse, which either navigates onward with the returned token or shows an
 * error on the email field or in a toast. Back pops the navigation stack, or finishes the activity
 * when nothing is below this screen.
 */
package com.elnetia.android.account.international.resetpwd

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.util.PatternsCompat
import androidx.fragment.app.viewModels
import com.renvato.app.android.R
import com.dorrimex.android.common.extensions.getTextString
import com.dorrimex.android.common.extensions.viewBinding
import com.elnetia.android.account.international.data.model.INTResetPwdCheckResponse
import com.elnetia.android.account.otp.error.captcha.CaptchaError
import com.elnetia.android.data.BaseResponse
import com.elnetia.android.databinding.IntResetPwdConfirmFragmentBinding
import di.ToastUtils
import timber.log.Timber
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import v7.Resource2 as Resource
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

class ResetPwdConfirmFragment :
    BaseVerificationFragment(R.layout.int_reset_pwd_confirm_fragment) {
    private val binding by viewBinding(IntResetPwdConfirmFragmentBinding::bind)
    private val viewModel by viewModels<ResetPwdConfirmViewModel>()
    private val args by navArgs<ResetPwdConfirmFragmentArgs>()

    /**
     * Starts false, so the flow reports an invalid email until the watcher first runs; after that
     * it is recomputed on every edit.
     */
    private val emailValid = MutableStateFlow(false)


    override fun getButtonEnabledFlow(): Flow<Boolean> = emailValid
    override fun getLoadingView(): View = binding.next

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupClickListeners()
        setupEmail()
        setupNextButton()
    }

    /**
     * With no previous back stack entry this is the first destination, so the activity finishes
     * with RESULT_OK instead of popping.
     */
    private fun onNavigateClicked(view: View) {
        if (findNavController().previousBackStackEntry != null) {
            findNavController().popBackStack()
        } else {
            requireActivity().setResult(Activity.RESULT_OK)
            requireActivity().finish()
        }
    }

    private fun onCancelClicked(view: View) {
        requireActivity().finish()
    }

    private fun setupClickListeners() {
        binding.back.setOnClickListener(::onNavigateClicked)
        binding.close.setOnClickListener(::onCancelClicked)
    }

    private fun setupEmail() {
        with(binding.email) {
            setCanCopy(false)
            setErrorView(binding.emailError)
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    setError(null)
                    emailValid.value =
                        PatternsCompat.EMAIL_ADDRESS.matcher(s.toString().trim()).matches()
                }
            })

            // Prefills only when the argument holds non-whitespace text; otherwise the field stays
            // empty.
            if (args.email.isNotBlank()) {
                setText(args.email)
            }
        }
    }

    private fun setupNextButton() {
        with(binding) {
            next.setButtonText(R.string.common_functions__next)
            // The click lambda captures this local, so it persists across taps but starts again at
            // 0 each time the view is recreated.
            var lastClickTime = 0L
            next.setOnClickListener {
                // Ignore repeated taps within 350 ms
                val currentTimeMillis = System.currentTimeMillis()
                // lastClickTime changes only on accepted taps: taps at 1000, 1200 and 1400 ms give
                // 200 ms (ignored) and then 400 ms (accepted).
                if (currentTimeMillis - lastClickTime < 350L) {
                    return@setOnClickListener
                }
                lastClickTime = currentTimeMillis
                // Each accepted tap gets its own LiveData, observed with the view's lifecycle so
                // the observer also goes away when the view is destroyed.
                val liveData = viewModel.intResetPwdConfirm(
                    email.getTextString()
                )
                val owner = viewLifecycleOwner
                liveData.observe(owner) { resource ->
                    hideLoading()
                    when (resource) {
                        is Resource.Success -> handleCheckResponse(resource.data)
                        is Resource.Error -> {
                            // A CaptchaError supplies its own display message; any other error
                            // gets the generic text. Both kinds are logged.
                            if (resource.throwable is CaptchaError) {
                                ToastUtils.showMessage(
                                    resource.throwable
                                        .getDisplayMessage(requireContext()),
                                    0
                                )
                            } else {
                                ToastUtils.showMessageRes(
                                    R.string.common_feedback__something_went_wrong_tip,
                                    0
                                )
                            }
                            Timber.tag("FT_INT").e(resource.throwable)
                        }

                        is Resource.Loading -> showLoading()
                    }
                    // Stop observing once the request has finished
                    if (resource !is Resource.Loading) {
                        // Once a Success or Error arrives, the observer is removed so later
                        // emissions from this LiveData are not handled again. During Loading it
                        // stays attached.
                        liveData.removeObservers(owner)
                    }
                }
            }
        }
    }

    private fun handleCheckResponse(response: BaseResponse<INTResetPwdCheckResponse>) {
        with(binding) {
            when (response.bizCode) {
                // Success: continue to the next step with the returned token
                BaseResponse.SUCCESS -> {
                    // Passes the current field text, the token from the response and the fixed
                    // "reset_pwd" value as arguments to the next destination.
                    findNavController().navigate(
                        ResetPwdConfirmFragmentDirections.actionResetPwdConfirmToNext(
                            email.getTextString(), response.data.token, "reset_pwd"
                        )
                    )
                }

                // This code and 19000 are shown as errors on the email field rather than as a
                // toast.
                12003 -> {
                    email.setError(getString(R.string.register_login_int__error_create_account_12003))
                }

                19000 -> {
                    email.setError(getString(R.string.my_account__please_enter_a_vaild_email_address))
                }

                else -> {
                    // Any other code shows the server message; a null message shows nothing.
                    response.message?.let { ToastUtils.showMessage(it, 0) }
                }
            }
        }
    }
}
