/*
 * Runs the email step of international sign-up. It collects an email, a password, three
 * declaration checkboxes and a dynamically built list of CPF fields, and forwards each input to a
 * view model shared across the registration navigation graph. State flows back through
 * renderState, which sets field errors, button enablement and loading, and rebuilds the CPF views
 * only when their item list changes. One-off events arrive through onSideEffect. All listeners are
 * attached before super.onViewCreated, and KYC fields are requested only after it.
 */
package com.elnetia.android.account.international.registration.email

import android.content.DialogInterface
import android.os.Bundle
import android.text.TextWatcher
import android.view.View
import android.widget.CompoundButton
import androidx.appcompat.app.AlertDialog
import androidx.core.widget.doAfterTextChanged
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.findNavController
import com.renvato.app.android.R
import com.dorrimex.android.common.extensions.clear
import com.dorrimex.android.common.extensions.parseHtml
import com.dorrimex.android.common.extensions.setLinks
import com.dorrimex.android.common.extensions.viewBinding
import com.elnetia.android.account.international.widget.CPFNumberView
import com.elnetia.android.util.resolve
import di.AppRouter
import di.ToastUtils
import com.elnetia.android.databinding.IntSignUpEmailFragmentBinding
import v9.FieldStateRenderer
import ji.ViewEvent
import te.WebUrlBuilder

class INTSignUpEmailFragment :
    BaseViewModelFragment<INTSignUpEmailState, INTSignUpEmailViewModel>(
        R.layout.int_sign_up_email_fragment
    ) {

    private val binding by viewBinding(IntSignUpEmailFragmentBinding::bind)
    /**
     * Scoping to registration_graph makes every fragment in that graph share this instance, so
     * entered values persist while navigating between its screens.
     */
    override val viewModel: INTSignUpEmailViewModel by hiltNavGraphViewModels(R.id.registration_graph)
    /**
     * Holds the last CPF item list that was rendered. renderState compares against it so views are
     * not recreated on every state emission, since recreating them would drop values the user
     * already typed.
     */
    private var cpfItems: CpfItemsState? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupListeners()
        setupEmailField()
        setupPasswordField()

        setupDeclarations()
        setupCreateButton()

        super.onViewCreated(view, savedInstanceState)

        viewModel.loadKycFields()
    }

    private fun setupCreateButton() {
        // Ignore clicks that follow the previous one within 350 ms
        var lastClickTime = 0L
        // lastClickTime is captured by the listener and only advances on accepted clicks. With
        // clicks at 1000, 1200 and 1400 ms, the second is ignored (200 < 350), and the third is
        // compared with 1000 (400 ms) and passes.
        binding.f.setOnClickListener {
            val now = System.currentTimeMillis()
            if (now - lastClickTime < 350L) return@setOnClickListener
            lastClickTime = now
            viewModel.onCreateButtonClicked()
        }
    }

    /**
     * Callers discard the returned watcher.
     */
    private fun setupPasswordField(): TextWatcher {
        return binding.l.apply {
            setErrorView(binding.m)
        }.passwordView.doAfterTextChanged {
            // Any password error, such as one set by ShowPasswordError, is cleared as soon as the
            // user edits the field. The email error is instead driven by renderState.
            binding.l.setError(null)
            viewModel.updatePassword(it.toString())
        }
    }

    private fun setupEmailField(): TextWatcher {
        val watcher = binding.g.apply {
            setCanCopy(false)
            setErrorView(binding.h)
        }.doAfterTextChanged {
            viewModel.updateEmail(it.toString())
        }

        return watcher
    }

    private fun setupChangeAction() {
        binding.p.setActionText(getString(R.string.common_functions__change))
        // Pops back to the previous destination in the graph rather than leaving the flow.
        binding.p.actionClickListener = { findNavController().navigateUp() }
    }

    private fun setupListeners() {
        setupChangeAction()

        // Back closes the whole activity instead of popping the navigation stack.
        binding.e.setOnClickListener(::onBackClicked)
        binding.o.setOnClickListener(::navigateToIntLogin)
    }

    private fun setupDeclarations() {
        binding.b.apply {
            text = getString(R.string.register_login_int__sign_up_declare_1).parseHtml()
            setOnCheckedChangeListener(::onCheck1Changed)
        }

        binding.c.apply {
            text = getString(R.string.register_login_int__sign_up_declare_2).parseHtml()
            setOnCheckedChangeListener(::onCheck2Changed)
            clear()
            // The linked phrase in the second declaration opens the forbidden-countries dialog
            // rather than a web page.
            setLinks(
                getString(R.string.register_login_int__sign_up_declare_2_2) to View.OnClickListener(::onCheck2LinkClicked),
            )
        }

        binding.d.apply {
            text = getString(R.string.register_login_int__sign_up_declare_3).parseHtml()
            setOnCheckedChangeListener(::onCheck3Changed)
            clear()
            setLinks(
                getString(R.string.common_helps__t_and_c) to View.OnClickListener(::openTermsAndConditions),
                getString(R.string.register_login_int__sign_up_declare_3_3) to View.OnClickListener(::openPrivacyPolicy)
            )
        }
    }

    private fun renderCpfFields(state: CpfItemsState) {
        // The container is rebuilt from scratch. Only FieldConfig.Validator items produce a view,
        // and any other item type is skipped without adding anything.
        binding.j.removeAllViews()

        state.items.forEach { item ->
            when (item) {
                is FieldConfig.Validator -> {
                    binding.j.addView(
                        CPFNumberView(requireContext()).apply {
                            // The key doubles as the view tag so applyCpfStates can find this view
                            // again.
                            tag = item.key
                            setFieldConfig(item)
                            onCpfValueChanged = { cpfValue ->
                                viewModel.onKycFieldValueChanged(
                                    requirementId = item.key,
                                    value = cpfValue
                                )
                            }
                        }
                    )
                }
            }
        }
    }

    /**
     * A null map, null states, keys with no matching view, and views that are not
     * FieldStateRenderer are all skipped silently.
     */
    private fun applyCpfStates(states: Map<String, FieldState?>?) {
        states?.forEach { (key, value) ->
            value?.let { fieldState ->
                binding.j.findViewWithTag<View>(key)
                    ?.let {
                        if (it is FieldStateRenderer) it
                        else null
                    }
                    ?.render(state = fieldState)
            }
        }
    }

    override fun renderState(viewState: INTSignUpEmailState) {
        // email
        if (viewState.hasAccountError) {
            // Because the else branch clears the error, a message set by ShowCreateError is wiped
            // on the next state render whose hasAccountError is false.
            binding.g.setError(getString(R.string.register_login_int__error_create_account_12005))
        } else {
            binding.g.setError(null)
        }

        binding.f.isEnabled = viewState.canCreate
        binding.p.bindConfig(viewState.userConfig)

        // The comparison uses equals. If cpfItems becomes null, the existing views stay in place
        // and only the cached reference is nulled.
        if (cpfItems != viewState.cpfItems) {
            viewState.cpfItems?.let(::renderCpfFields)
            cpfItems = viewState.cpfItems
        }

        // This runs on every render and after any rebuild, so freshly created CPF views receive
        // the current field states at once.
        applyCpfStates(viewState.fieldStates)

        if (viewState.isLoading) {
            showLoading()
        } else {
            hideLoading()
        }
    }

    private fun onCheck1Changed(buttonView: CompoundButton?, isChecked: Boolean) {
        viewModel.setAgreedToTerms(isChecked)
    }

    private fun onCheck2Changed(buttonView: CompoundButton?, isChecked: Boolean) {
        viewModel.setMarketingConsent(isChecked)
    }

    private fun onCheck3Changed(buttonView: CompoundButton?, isChecked: Boolean) {
        viewModel.setPrivacyAccepted(isChecked)
    }

    private fun onCheck2LinkClicked(view: View) {
        showForbidCountriesDialog()
    }

    private fun openTermsAndConditions(view: View) {
        // The page title is passed to the router under the "title" key, and the path is expanded
        // to a full URL by WebUrlBuilder.
        val bundle = Bundle().apply {
            putString("title", getString(R.string.common_helps__title_t_and_c))
        }
        val url = WebUrlBuilder.getUrl("/m/help#/about/terms-and-conditions")
        AppRouter.get().openUrl(url, bundle)
    }

    private fun openPrivacyPolicy(view: View) {
        val bundle = Bundle().apply {
            putString("title", getString(R.string.register_login_int__sign_up_declare_3_3))
        }
        val url = WebUrlBuilder.getUrl("/m/help#/about/privacy-policy")
        AppRouter.get().openUrl(url, bundle)
    }

    private fun onBackClicked(view: View) {
        requireActivity().finish()
    }

    private fun navigateToIntLogin(view: View) {
        findNavController().navigate(R.id.to_int_login_fragment)
    }

    private fun showForbidCountriesDialog() {
        // If the fragment is detached, no context is available and the dialog is silently not
        // shown.
        AlertDialog.Builder(context ?: return)
            .setMessage(R.string.register_login_int__forbid_countries)
            .setNegativeButton(R.string.common_functions__ok, ::onForbidDialogOk)
            .show()
    }

    private fun onForbidDialogOk(dialog: DialogInterface, which: Int) {
        // The button only dismisses the dialog
    }

    override fun onSideEffect(sideEffect: ViewEvent) {
        when (sideEffect) {
            is INTSignUpEmailEffect.ShowToast -> {
                ToastUtils.show(sideEffect.text.resolve(requireContext()), 0)
            }
            is INTSignUpEmailEffect.ShowCreateError -> {
                // A null code clears the email error instead of setting one.
                binding.g.setError(sideEffect.code?.let { getString(it) })
            }
            is INTSignUpEmailEffect.ShowPasswordError -> {
                // As with the email field, a null code clears the password error.
                binding.l.setError(sideEffect.code?.let { getString(it) })
            }
            is INTSignUpEmailEffect.ShowDialog -> {
                val title = sideEffect.title.resolve(requireContext())
                val message = sideEffect.message.resolve(requireContext())
                showDialog(title, message)
            }
            is INTSignUpEmailEffect.NavigateToKyc -> {
                // Clearing the cache guarantees that when the user returns to this screen, the CPF
                // views are rebuilt even if the item list is unchanged.
                cpfItems = null

                val directions = KycNavigator.createDirections(
                    email = sideEffect.email.trim(),
                    countryServiceCode = sideEffect.country,
                    nav = "register"
                )

                findNavController().navigate(directions)
            }
        }
    }
}
