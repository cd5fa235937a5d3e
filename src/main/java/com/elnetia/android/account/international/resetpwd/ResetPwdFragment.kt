/*
 * Collects a new password, checks it locally, and sends its MD5 hash together with the
 * navigation-supplied code to the view model. Whether the field holds non-blank text is exposed as
 * enabledFlow, and the next button is the progress target, both overriding members of the base
 * fragment. A click on next runs validation first, and only a Valid result starts the request. The
 * request's Loading, Success and Error states then toggle progress and show either a toast or a
 * success dialog that leads to login.
 */
package com.elnetia.android.account.international.resetpwd

import android.os.Bundle
import android.text.TextWatcher
import android.view.View
import android.widget.Toast
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import androidx.lifecycle.coroutineScope
import androidx.navigation.fragment.navArgs
import com.renvato.app.android.R
import com.dorrimex.android.common.extensions.observeUntilComplete
import com.dorrimex.android.common.extensions.showDialog
import com.dorrimex.android.common.extensions.textValue
import com.dorrimex.android.common.extensions.throttleFirst
import com.dorrimex.android.common.extensions.viewBinding
import com.elnetia.android.account.international.data.model.INTResetPwdCompleteResponse
import com.elnetia.android.account.otp.error.captcha.CaptchaError
import com.elnetia.android.data.BaseResponse
import com.elnetia.android.databinding.IntResetPwdFragmentBinding
import common.PasswordValidator
import common.PasswordValidator.ValidationResult
import v7.Resource2 as Resource
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber
import di.ToastUtils
import hash.md5

@AndroidEntryPoint
internal class ResetPwdFragment : ResetPwdBaseFragment(R.layout.int_reset_pwd_fragment) {
    private val binding: IntResetPwdFragmentBinding by viewBinding(IntResetPwdFragmentBinding::bind)
    private val viewModel: ResetPwdViewModel by viewModels()
    private val navArgs: ResetPwdFragmentArgs by navArgs()
    /**
     * Starts false, so enabledFlow reports false until the user types something other than
     * whitespace.
     */
    private val passwordFilled = MutableStateFlow(false)

    override val enabledFlow: Flow<Boolean>
        get() = passwordFilled
    override val progressTarget: View
        get() = binding.next

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupCode(navArgs.code)
        setupBackButton()
        setupPasswordField()
        setupNextButton()
    }

    private fun setupNextButton() {
        with(binding) {
            next.setButtonText(R.string.common_functions__next)
            next.setOnClickListener(throttleFirst(350L) {
                val password = pwd.passwordView.textValue()
                val result = PasswordValidator.validate(password)
                // A Valid result yields null here, so the setError call below also clears an error
                // left from an earlier attempt.
                val errorMessage = (result as? ValidationResult.Error)?.let { getString(it.messageId) }
                pwd.setError(errorMessage)
                if (result == ValidationResult.Valid) {
                    // Only the MD5 hash of the password leaves the fragment, paired with the same
                    // navArgs.code that was passed to setupCode.
                    viewModel.intResetPwd(navArgs.code, md5(password))
                        .observeUntilComplete(viewLifecycleOwner) {
                            // Runs for every emission, including Loading, where showProgress is
                            // called right after it.
                            hideProgress()
                            when (it) {
                                is Resource.Success -> {
                                    showResetSuccess(it.data)
                                }

                                is Resource.Error -> {
                                    // A CaptchaError is shown with its own context-built message,
                                    // and any other throwable gets the generic tip; in both cases
                                    // the throwable is then logged under the FT_INT tag.
                                    when (it.throwable) {
                                        is CaptchaError -> ToastUtils.show(
                                            (it.throwable as? CaptchaError)?.message(
                                                requireContext()
                                            ),
                                            Toast.LENGTH_SHORT
                                        )

                                        else -> ToastUtils.show(
                                            R.string.common_feedback__something_went_wrong_tip,
                                            Toast.LENGTH_SHORT
                                        )
                                    }
                                    Timber.tag("FT_INT").e(it.throwable)
                                }

                                is Resource.Loading -> showProgress()
                            }
                        }
                }
            })
        }
    }

    /**
     * Returns the watcher registered by doAfterTextChanged; onViewCreated does not keep it.
     */
    private fun setupPasswordField(): TextWatcher {
        return with(binding.pwd) {
            setHint(R.string.my_account__new_password)
            setErrorView(binding.errorView)
            // Each edit clears the shown error and recomputes passwordFilled, so input of only
            // spaces trims to empty and leaves it false.
            passwordView.doAfterTextChanged {
                setError(null)
                passwordFilled.value = it.toString().trim().isNotBlank()
            }
        }
    }

    private fun setupBackButton() {
        binding.backButton.setOnClickListener {
            // Finishes the whole host activity instead of stepping back within navigation.
            requireActivity().finish()
        }
    }

    private fun showResetSuccess(data: BaseResponse<INTResetPwdCompleteResponse>) {
        // A Success resource can still carry a bizCode other than SUCCESS, and that case gets the
        // generic toast in the else branch.
        if (data.bizCode == BaseResponse.SUCCESS) {
            val dialog = showDialog(
                requireContext(),
                getString(R.string.register_login_int__pwd_reset_success),
                "",
                onPrimaryButtonClick = {
                    navigateToLogin(navArgs.code)
                }
            )
            // Runs on the fragment's lifecycle scope and dismisses the dialog after 2000 ms;
            // navigation to login comes only from the onPrimaryButtonClick handler.
            lifecycle.coroutineScope.launch {
                delay(2000)
                dialog.dismiss()
            }
        } else {
            ToastUtils.show(
                R.string.common_feedback__something_went_wrong_tip,
                Toast.LENGTH_SHORT
            )
        }
    }

    private companion object
}
