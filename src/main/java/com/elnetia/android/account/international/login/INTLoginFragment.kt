/*
 * Drives an international login screen, connecting the email-or-phone field, password field,
 * country prefix dropdown, region switcher and login button to INTLoginViewModel. Text edits reach
 * the view model through updateLoginType and updatePassword, and its selected-prefix and
 * login-type streams come back to show or hide the prefix view and re-pad the email field. A tap
 * on log in observes the LiveData that login returns, shows the loading state on the button and
 * sends a successful Resource to handleLoginResponse. That method turns the server bizCode into a
 * saved session, a navigation step or a field error. On success the fragment adds itself as a
 * CashOutConfig listener, and onDestroyView removes it again.
 */
package com.elnetia.android.account.international.login

import android.os.Bundle
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.renvato.app.android.R
import com.dorrimex.android.common.extensions.textString
import com.dorrimex.android.common.extensions.viewBinding
import com.elnetia.android.account.international.INTAuthActivity
import com.elnetia.android.account.international.data.model.LoginResponse
import com.elnetia.android.activity.ChangeRegionActivity
import com.elnetia.android.auth.AccountHelper
import com.elnetia.android.data.BaseResponse
import com.elnetia.android.databinding.IntLoginFragmentBinding
import com.elnetia.plugin.elmelio.data.OrderedSportItemHelper
import cc.RegionHelper
import di.Analytics2
import di.Navigator
import e8.DimenUtils
import gc.LocalEventTracker
import gc.LoginFragmentEvent
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import v7.Resource
import di.ToastUtils
import model.LoginType
import v9.DropdownListAdapter
import xl.CashOutConfig

class INTLoginFragment :
    BaseINTAuthFragment(R.layout.int_login_fragment),
    CashOutConfig.Callback {

    private val binding by viewBinding(IntLoginFragmentBinding::bind)

    private val viewModel by viewModels<INTLoginViewModel>()

    @Inject
    lateinit var localEvents: LocalEventTracker

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupClickHandlers()
        setupPassword()
        setupEmail()
        setupLogIn()
        setupMobile()
        setupDropdown()
    }

    /**
     * Login is enabled only when the type flag is true and no request is loading; for example,
     * known=true with loading=true gives false.
     */
    override fun getEnableStateFlow(): Flow<Boolean> =
        viewModel.getTypeKnown()
            .combine(viewModel.getLoading()) { valid, loading -> valid && !loading }

    override fun onDestroyView() {
        CashOutConfig.getInstance().removeListener(this)
        super.onDestroyView()
    }

    /**
     * Clicking an item submits whatever list selectPrefixIn builds from the current list and the
     * clicked item, so the view model decides which entry is marked as selected.
     */
    private fun setupDropdown(): Job {
        val adapter = DropdownListAdapter()
        adapter.setOnItemClickListener {
            adapter.submitList(viewModel.selectPrefixIn(adapter.currentList, it))
        }
        binding.popupCountry.setAdapter(adapter)

        val prefixList = viewModel.observeMobilePrefixes()
        return prefixList
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach {
                // An empty prefix list hides both the prefix and its popup. A non-empty list only
                // fills the adapter and never makes either view visible; showing them is left to
                // setupMobile.
                if (it.isEmpty()) {
                    setPrefixVisible(false)
                    binding.popupCountry.isVisible = false
                } else {
                    adapter.submitList(it)
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun setupMobile() {
        // mobile prefixes
        binding.prefix.configure(
            0,
            R.color.text_type1_secondary,
            null,
            true
        ) { isOpen -> binding.popupCountry.isInvisible = !isOpen }
        // Each change of the selected prefix rebinds the view. The prefix stays visible only in
        // PHONE mode, and null hides it. Login-type detection then runs again on the current
        // trimmed input.
        viewModel.getSelectedPrefix().observe(viewLifecycleOwner) {
            if (it != null) {
                binding.prefix.bindData(it)
                setPrefixVisible(viewModel.getLoginType() == LoginType.PHONE)
            } else {
                setPrefixVisible(false)
            }
            viewModel.updateLoginType(binding.email.text.toString().trim())
        }

        // This stream also calls setPrefixVisible, so whichever of the two observers emits last
        // decides whether the prefix is shown.
        viewModel.getLoginTypeKnown()
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach {
                setPrefixVisible(it)
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * Every password edit clears the activated flag and the errors on both fields before the new
     * text is pushed to the view model. The TextWatcher is returned to the caller.
     */
    private fun setupPassword(): TextWatcher {
        val password = binding.password
        password.setHint(R.string.page_login__password)
        password.setErrorView(binding.passwordError)
        bindImeAction(password.passwordView, viewModel.getLoading())
        return password.passwordView.doAfterTextChanged {
            password.isActivated = false
            binding.password.setError(null)
            binding.email.error = null
            viewModel.updatePassword(it.toString())
        }
    }

    private fun setupLogIn() {
        with(binding) {
            // lastClickTime lives in the listener's closure. Ignored taps do not update it: with
            // taps at 1000, 1200 and 1400 ms, the second is dropped (200 < 350) and the third is
            // accepted (400 since 1000).
            var lastClickTime = 0L
            logIn.setOnClickListener {
                // Ignore taps that come within 350 ms of the previous one
                val now = System.currentTimeMillis()
                if (now - lastClickTime < 350L) return@setOnClickListener
                lastClickTime = now
                // Each accepted tap creates and observes a new LiveData. Every emission sets the
                // button's loading state, Success is handled, Error shows a generic toast, and any
                // other state is ignored.
                viewModel.login(email.textString(), password.passwordView.text.toString())
                    .observe(viewLifecycleOwner) {
                        logIn.setLoading(it is Resource.Loading)
                        when (it) {
                            is Resource.Success -> handleLoginResponse(it.data)
                            is Resource.Error -> ToastUtils.show(R.string.common_feedback__something_went_wrong_tip, 0)
                            else -> {}
                        }
                    }
            }
        }
    }

    /**
     * Copying is disabled on this field. The watcher is added before the last account is
     * prefilled, so setText also fires it, and updateLoginType runs for the trimmed text and again
     * for the raw saved value. The function returns requestFocus's result, or null when there is
     * no saved account.
     */
    private fun setupEmail(): Boolean? = with(binding.email) {
        setCanCopy(false)
        setErrorView(binding.emailError)
        doAfterTextChanged {
            isActivated = false
            binding.password.setError(null)
            binding.email.error = null
            viewModel.updateLoginType(it.toString().trim())
        }
        AccountHelper.getInstance().lastAccount?.let {
            setText(it)
            viewModel.updateLoginType(it)
            requestFocus()
        }
    }

    private fun setupClickHandlers() {
        with(binding) {
            // The close event is tracked before the host activity is finished.
            close.setOnClickListener {
                localEvents.track(LoginFragmentEvent(LoginFragmentEvent.Action.CLOSE_ICON))
                requireActivity().finish()
            }
            // The forgot-password screen receives whatever is currently typed in the email field.
            forgotPassword.setOnClickListener {
                findNavController().navigate(
                    INTLoginFragmentDirections.actionToForgotPassword(email.textString())
                )
            }
            // The region button shows the region title, its icon on the left and a dropdown arrow
            // on the right.
            val region = RegionHelper.getRegion(requireContext())
            changeRegion.run {
                setText(region.title)
                val icon = AppCompatResources.getDrawable(requireContext(), region.iconRes)
                val dropdown = AppCompatResources.getDrawable(
                    requireContext(),
                    R.drawable.spr_ic_arrow_drop_down_green_24dp
                )
                setCompoundDrawablesWithIntrinsicBounds(icon, null, dropdown, null)
            }
            changeRegion.setOnClickListener {
                Navigator.startActivity(
                    requireContext(),
                    ChangeRegionActivity.createIntent(requireContext(), null)
                )
            }
        }
    }

    /**
     * Any bizCode not listed below is ignored, and the screen stays as it is.
     */
    private fun handleLoginResponse(response: BaseResponse<LoginResponse>) {
        with(binding) {
            when (response.bizCode) {
                BaseResponse.SUCCESS -> {
                    // If the host is not an INTAuthActivity, the method returns before anything is
                    // saved or registered.
                    val activity = requireActivity() as? INTAuthActivity ?: return
                    // This listener is removed in onDestroyView.
                    CashOutConfig.getInstance().addListener(this@INTLoginFragment)
                    onLoginSucceeded()
                    val data = response.data
                    val accountHelper = AccountHelper.getInstance()
                    // Finishing the activity is handed to saveToken as a lambda. The saved account
                    // is the current email-field text, and the phone country code is stored as a
                    // string.
                    accountHelper.saveToken(
                        activity,
                        email.textString(),
                        data.accessToken,
                        data.refreshToken,
                        data.userId,
                        { activity.finish() },
                        data.countryCode,
                        data.currency,
                        data.language,
                        data.phoneCountryCode.toString()
                    )
                    accountHelper.saveElroRoUTCTimeStamp(data.elroRo.endDate)
                    accountHelper.saveUserCertStatus(data.userCert)
                    OrderedSportItemHelper.fetchAll(activity)
                    Analytics2.setUserId(data.userId)
                }
                // The server's own message is shown on the email field, which then takes focus.
                11000 -> {
                    email.error = response.message
                    email.requestFocus()
                    email.isActivated = true
                }
                // The verification screen receives the entered account, the token from the
                // response and the literal "register".
                11613 -> {
                    findNavController().navigate(
                        INTLoginFragmentDirections.actionToVerification(
                            email.textString(),
                            response.data.token,
                            "register"
                        )
                    )
                }
                12003 -> {
                    email.isActivated = true
                    password.setError(getString(R.string.register_login_int__error_create_account_12003))
                }
                // These four codes share one password error. The text depends on login type: PHONE
                // uses the phone-specific string, and any other type uses the general one.
                12005, 19000, 11601, 11603 -> {
                    email.isActivated = true
                    val message = getString(
                        if (viewModel.getLoginType() == LoginType.PHONE) {
                            R.string.register_login_int__error_phone_login_11601_11603
                        } else {
                            R.string.register_login_int__error_login_11601_11603
                        }
                    )
                    password.setError(message)
                }
                11602 -> {
                    email.isActivated = true
                    password.setError(getString(R.string.register_login_int__error_login_11602))
                }
                // For this code the server message is shown as is, instead of a local string.
                19411 -> {
                    email.isActivated = true
                    password.setError(response.message)
                }
                else -> return
            }
        }
    }

    override fun getLoginButton(): View {
        return binding.logIn
    }

    /**
     * Padding is applied in a posted runnable so that the prefix width is read after the
     * visibility change. When visible, the left padding equals the prefix width; when hidden, it
     * is 18dp. The right padding is always 18dp.
     */
    private fun setPrefixVisible(isVisible: Boolean) {
        val revealDelta = DimenUtils.dpToPx(requireContext(), 18f)
        binding.prefix.isVisible = isVisible
        binding.root.post {
            binding.email.setPadding(
                if (isVisible) binding.prefix.width else revealDelta,
                binding.email.paddingTop,
                revealDelta,
                binding.email.paddingBottom
            )
        }
    }

    /**
     * Finishes the host only when it is an INTAuthActivity; otherwise this does nothing.
     */
    override fun setFinishOnCallback() {
        (requireActivity() as? INTAuthActivity)?.finish()
    }
}
