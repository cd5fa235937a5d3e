/*
 * Runs the screen where a user withdraws to a mobile money account: it reads the launch extras,
 * hands the limits to CommonMobileMoneyWithdrawViewModel and then only renders that view model's
 * LiveData. Typed amounts go to onAmountInput and come back through amountState, which rewrites
 * the field and its error text. The withdraw button calls submit, and submitState answers with
 * either a confirmation sheet or a blocked dialog. onCreate must read the extras, inflate the
 * binding, set up the views and only then register observers, because the later steps read the
 * fields and views set by the earlier ones. AdsViewModel adds an optional banner when supportAd is
 * set.
 */
package com.elnetia.android.basepay.ui

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.InputFilter
import android.text.method.DigitsKeyListener
import android.util.TypedValue
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.content.res.AppCompatResources
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import bg.NavTarget
import cb.AmountInputFilter
import cb.DialogHelper
import cc.ConfigFlags
import androidx.lifecycle.ViewModelProvider
import com.elnetia.android.activity.BaseActivity2
import com.elnetia.android.basepay.PayViewModelFactory
import com.renvato.app.android.R
import com.elnetia.android.basepay.ui.viewmodel.AdsViewModel
import com.elnetia.android.basepay.ui.viewmodel.CommonMobileMoneyWithdrawViewModel
import com.elnetia.android.service.IRequireAccount
import com.elnetia.android.service.IRequireDorleDorBtn
import com.elnetia.android.service.ImageService
import di.AppRouter
import di.Navigator
import e8.DimenUtils
import e8.KeyboardUtils
import ec.CommonMobileMoneyWithdrawBinding
import ph.RouteFactory
import te.WebUrlBuilder
import tp.HelpTopic
import v7.PageInterface
import xa.KycAuditInfo
import za.AmountErrorState
import za.ChannelErrorState
import za.MaterialsAction
import za.MaterialsState
import za.WithdrawInfoState
import za.WithdrawResultState
import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Locale

/**
 * Hosts the withdraw flow and is its own refresh listener, so pull-to-refresh lands in onRefresh.
 */
class CommonMobileMoneyWithdrawActivity : BaseActivity2(), PageInterface, IRequireAccount,
    IRequireDorleDorBtn, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Callers should launch through start so the extra keys match the ones onCreate reads back.
     */
    companion object {
        @JvmStatic
        fun start(
            activity: Activity,
            mobile: String,
            methodId: String,
            minWithdrawAmount: Long,
            maxWithdrawAmount: Long,
            supportAd: Boolean,
        ) {
            // phoneNumber and methodId must not be null here, because onCreate reads them back
            // with !! and would throw.
            val intent = Intent(activity, CommonMobileMoneyWithdrawActivity::class.java)
            intent.putExtra("phoneNumber", mobile)
            intent.putExtra("methodId", methodId)
            intent.putExtra("minWithdrawAmount", minWithdrawAmount)
            intent.putExtra("maxWithdrawAmount", maxWithdrawAmount)
            intent.putExtra("supportAd", supportAd)
            activity.startActivity(intent)
        }
    }

    /**
     * Both are set only from the intent in onCreate; without an intent they stay uninitialized and
     * initViewModel throws on first access.
     */
    private lateinit var phoneNumber: String
    private lateinit var methodId: String
    /**
     * Whole currency units; a missing extra falls back to 0, which then becomes both the hint
     * value and the limit passed to the view model.
     */
    private var minWithdrawAmount: Long = 0L
    private var maxWithdrawAmount: Long = 0L
    private var supportAd: Boolean = false

    /**
     * The lazy delegates build both view models through defaultViewModelProviderFactory below, on
     * first access in initViewModel.
     */
    private val withdrawViewModel: CommonMobileMoneyWithdrawViewModel by viewModels()
    private val adsViewModel: AdsViewModel by viewModels()

    private val clickListener = View.OnClickListener { v -> onToolbarClick(v) }

    private lateinit var binding: CommonMobileMoneyWithdrawBinding

    /**
     * viewModels() with no explicit factory uses this property, so both view models are made by
     * PayViewModelFactory; a new factory object is returned on each read.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = PayViewModelFactory()

    /**
     * US locale with exactly two decimals, so 50 formats as "50.00" and 1234 as "1,234.00"
     * whatever the device locale is.
     */
    private var amountFormat = NumberFormat.getInstance(Locale.US).apply {
        minimumFractionDigits = 2
        maximumFractionDigits = 2
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The extras have to be read before setupViews, because the hint there formats
        // minWithdrawAmount.
        intent?.let {
            phoneNumber = it.getStringExtra("phoneNumber")!!
            methodId = it.getStringExtra("methodId")!!
            minWithdrawAmount = it.getLongExtra("minWithdrawAmount", 0L)
            maxWithdrawAmount = it.getLongExtra("maxWithdrawAmount", 0L)
            supportAd = it.getBooleanExtra("supportAd", false)
        }

        binding = CommonMobileMoneyWithdrawBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Views get their listeners before any observer fires, so the first LiveData values find a
        // configured field and button.
        setupViews()
        initViewModel()
        requestAds()
    }

    private fun initViewModel() {
        // BigDecimal.valueOf(long) keeps the limit exact with scale 0, so a minimum of 50 arrives
        // as 50, not 50.00.
        withdrawViewModel.initialize(
            phone = phoneNumber,
            methodId = methodId,
            minWithdrawAmount = BigDecimal.valueOf(minWithdrawAmount),
            maxWithdrawAmount = BigDecimal.valueOf(maxWithdrawAmount),
        )

        withdrawViewModel.phoneDisplay.observe(this) { phone ->
            binding.D.text = ConfigFlags.formatPhone(phone)
        }
        // The pair is destructured as display name and drawable resource id; the icon resource
        // must exist or getDrawable cannot resolve it.
        withdrawViewModel.channelInfo.observe(this) { (name, iconRes) ->
            binding.k.text = name
            binding.l.setImageDrawable(AppCompatResources.getDrawable(this, iconRes))
        }
        // The container is cleared first so each emission replaces the hint lines instead of
        // appending to them; each line gets a new 12dp TextView with a 2dp bottom gap.
        withdrawViewModel.payHintLines.observe(this) { lines ->
            binding.n.removeAllViews()
            lines.forEach { line ->
                binding.n.addView(TextView(binding.n.context).apply {
                    text = line
                    setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
                    setLineSpacing(0f, 1.2f)
                    setPadding(0, 0, 0, DimenUtils.dpToPx(this@CommonMobileMoneyWithdrawActivity, 2))
                    setTextColor(Color.parseColor("#9ca0ab"))
                })
            }
        }
        // INFO_NULL hides the three related views together; any other state shows them, sets the
        // balance text and binds the info click to the state's content.
        withdrawViewModel.withdrawInfoState.observe(this) { state ->
            if (state == WithdrawInfoState.INFO_NULL) {
                binding.G.visibility = View.GONE
                binding.H.visibility = View.GONE
                binding.I.visibility = View.GONE
            } else {
                binding.G.visibility = View.VISIBLE
                binding.H.visibility = View.VISIBLE
                binding.I.visibility = View.VISIBLE
                binding.G.text = state.balance
                binding.H.setOnClickListener {
                    AppRouter.analytics().logEvent("sporty_withdraw", "click_balance_info_button")
                    DialogHelper.showWithdrawInfo(supportFragmentManager, state.content)
                }
            }
        }
        withdrawViewModel.assetsBalance.observe(this) { state ->
            binding.i.text = state.balanceText
        }
        observeMaterials()
        // Only a non-null result from consume() shows the alert; its positive button closes this
        // screen.
        withdrawViewModel.disablePaymentState.observe(this) { event ->
            event.consume()?.let { data ->
                val positiveClickListener =
                    DialogInterface.OnClickListener { d, i -> finish() }
                DialogHelper.showAlert(this, data.title, data.msg, positiveClickListener)
            }
        }
        // Input and error both come from the view model, so the field reflects its validation
        // rather than raw keystrokes.
        withdrawViewModel.amountState.observe(this) { state ->
            val editText = binding.c
            // The text is written back only on a mismatch, which leaves the user's text and cursor
            // alone when the view model echoes the same input; when it does rewrite,
            // state.cursorPosition must lie within state.input or setSelection fails.
            if (state.input != editText.text.toString()) {
                editText.setText(state.input)
                editText.setSelection(state.cursorPosition)
            }
            // Exactly one message is chosen per state; the variants that carry an amount fill it
            // in after the currency code, and None removes the error.
            when (val error = state.error) {
                AmountErrorState.None -> editText.error = null
                is AmountErrorState.ExceedsMax -> editText.error = getString(
                    R.string.page_payment__maximum_per_transaction_is_vcurrency_vnum,
                    ConfigFlags.currencyCode(), error.amount,
                )
                is AmountErrorState.BelowMin -> editText.error = getString(
                    R.string.page_payment__please_enter_a_value_no_less_than_vcurrency_vamount,
                    ConfigFlags.currencyCode(), error.amount,
                )
                AmountErrorState.DrawRange -> editText.error = getString(
                    R.string.page_withdraw__amount_has_exceeded_your_withdrawable_balance,
                )
                is AmountErrorState.InsufficientBalance -> editText.error = getString(
                    R.string.page_withdraw__amount_exceeds_your_withdrawable_balance_vcurrency_vbalance,
                    ConfigFlags.currencyCode(), error.amount,
                )
                AmountErrorState.Ineligible -> editText.error = getString(
                    R.string.common_feedback__something_went_wrong_tip,
                )
            }
        }

        // A submission result is handled once through consume(); a null result does nothing.
        withdrawViewModel.submitState.observe(this) { event ->
            event.consume()?.let { state ->
                when (state) {
                    is WithdrawResultState.Withdraw -> {
                        binding.w.setLoading(false)
                        // The loading state on the button ends before the confirmation sheet
                        // opens; the sheet gets every value it shows from the result state.
                        WithdrawConfirmFragment.newInstance(
                            amount = state.amount,
                            remainingBalance = state.remainingBalance,
                            phone = state.phone,
                            channelName = state.channelName,
                            payChId = state.payChId,
                        ).show(supportFragmentManager, "WithdrawConfirmFragment")
                    }
                    is WithdrawResultState.Blocked -> showBlockedDialog(state.block)
                }
            }
        }
        withdrawViewModel.submitting.observe(this) { loading ->
            binding.w.setLoading(loading)
        }
        withdrawViewModel.withdrawEnabled.observe(this) { enabled ->
            binding.w.isEnabled = enabled
        }

        // Loading and Cleared toggle the view's progress; an Error whose messageRes is 0 clears
        // the error, since 0 is not a valid string resource and getString(0) would throw.
        withdrawViewModel.channelError.observe(this) { state ->
            when (state) {
                ChannelErrorState.Loading -> binding.v.showLoading()
                ChannelErrorState.Cleared -> binding.v.hideLoading()
                is ChannelErrorState.Error -> {
                    if (state.messageRes == 0) {
                        binding.v.clearError()
                    } else {
                        binding.v.showError(getString(state.messageRes))
                    }
                }
            }
        }

        // An ad missing either its link or its image is skipped, so the ad view becomes visible
        // only once both are present.
        adsViewModel.buyGiftWithdrawPageAdLiveData.observe(this) { ad ->
            if ((ad.linkUrl.isNullOrEmpty()) || ad.imgUrl.isNullOrEmpty()) return@observe

            binding.C.run {
                visibility = View.VISIBLE
                val imageService: ImageService = AppRouter.imageService()
                imageService.loadImageInto(ad.imgUrl, binding.C)
                setOnClickListener {
                    val router = AppRouter.router()
                    router.openUrl(ad.linkUrl)
                }
            }
        }
    }

    private fun setupViews() {
        binding.c.run {
            // The hint shows the minimum through amountFormat, e.g. a minimum of 100 reads as
            // "100.00".
            hint = getString(R.string.page_payment__min_vnum, amountFormat.format(minWithdrawAmount))
            setErrorView(binding.f)
            setTextChangedListener(this@CommonMobileMoneyWithdrawActivity::onAmountTextChanged)
            // Key entry is limited to digits and a dot; AmountInputFilter then applies its own
            // rules to each edit.
            keyListener = DigitsKeyListener.getInstance(".0123456789")
            filters = arrayOf<InputFilter>(AmountInputFilter())
        }
        binding.w.run {
            buttonText = getString(R.string.common_functions__withdraw)
            setOnClickListener(clickListener)
        }
        // The layout uses this activity as its refresh listener, so a swipe calls onRefresh.
        binding.y.setOnRefreshListener(this)
        binding.C.setAspectRatio(0.17777778f)
        binding.v.setOnClickListener { v -> onBalanceRetryClick(v) }

        // These views and the withdraw button share one listener, which onToolbarClick dispatches
        // by view id; an id it does not handle is ignored.
        binding.g.setOnClickListener(clickListener)
        binding.t.setOnClickListener(clickListener)
        binding.u.setOnClickListener(clickListener)

        binding.j.text = getString(R.string.common_functions__balance_label, ConfigFlags.currencyCode())
        binding.I.text = getString(R.string.common_functions__withdrawable_balance_label, ConfigFlags.currencyCode())
        binding.e.text = getString(R.string.common_functions__amount_label, ConfigFlags.currencyCode())
    }

    private fun onAmountTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // Surrounding spaces are dropped before validation, so " 12.5 " reaches the view model as
        // "12.5".
        val input = s.toString().trim()
        withdrawViewModel.onAmountInput(input)
    }

    private fun onBalanceRetryClick(v: View) {
        withdrawViewModel.refreshChannelAndHint()
    }

    private fun requestAds() {
        // Ads are fetched only when supportAd is true; a false flag skips the request, and
        // onRefresh goes through this same guard.
        if (!supportAd) return

        adsViewModel.getBuyGiftWithdrawPageAd()
    }

    /**
     * A null alert hides both panels; Alert shows the text panel; Status shows the action panel,
     * whose title, description and button text all come from the action.
     */
    private fun observeMaterials() {
        withdrawViewModel.alert.observe(this) { alert ->
            if (alert == null) {
                binding.o.visibility = View.GONE
                binding.A.visibility = View.GONE
            } else if (alert is MaterialsState.Alert) {
                binding.o.visibility = View.GONE
                binding.A.visibility = View.VISIBLE
                binding.B.text = alert.text
            } else if (alert is MaterialsState.Status) {
                val action = alert.action

                binding.A.visibility = View.GONE
                binding.o.visibility = View.VISIBLE
                val buttonText = action.title(this)
                val desc = action.description(this)
                val btnText = action.buttonText(this)
                // Pending and Rejected link to the materials upload page marked from=withdraw,
                // Reviewing hides the button and unbinds it, and Blocked opens the withdraw help
                // topic.
                if (action == MaterialsAction.Pending || action == MaterialsAction.Rejected) {
                    binding.r.setOnClickListener {
                        val router = AppRouter.router()
                        val buildUrl = WebUrlBuilder.buildUrl("/m/my_accounts/transactions/materials_upload?from=withdraw")
                        router.openUrl(buildUrl)
                    }
                    binding.r.visibility = View.VISIBLE
                } else if (action == MaterialsAction.Reviewing) {
                    binding.r.setOnClickListener(null)
                    binding.r.visibility = View.GONE
                } else if (action == MaterialsAction.Blocked) {
                    binding.r.setOnClickListener { v -> Navigator.openHelp(v.context, HelpTopic.WITHDRAW) }
                    binding.r.visibility = View.VISIBLE
                }
                // The text is set after the branch for every Status, including actions whose
                // button was hidden.
                binding.q.text = buttonText
                binding.p.text = desc
                binding.r.text = btnText
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // The window is secure only while the screen is paused and is cleared again here, so the
        // live screen allows capture and the paused one does not.
        window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        // This also runs right after onCreate, so the first balance load comes from here and every
        // return to the screen reloads it.
        withdrawViewModel.refreshAssetsInfo()
    }

    override fun onPause() {
        super.onPause()

        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
    }

    private fun onToolbarClick(v: View) {
        when (v.id) {
            // The keyboard is closed before leaving so it does not remain over the previous
            // screen.
            R.id.back -> {
                KeyboardUtils.hideKeyboard(binding.c)
                onBackPressed()
            }

            R.id.help_btn -> AppRouter.router()
                .openUrl(WebUrlBuilder.buildUrl("/m/help#/how-to-play/others/withdraw"))

            R.id.home -> AppRouter.router().openUrl(RouteFactory.build(NavTarget.HOME))
            // The withdraw button only calls submit; validation and the result arrive through
            // submitState and submitting.
            R.id.next -> withdrawViewModel.submit()
        }
    }

    override fun onRefresh() {
        // Channel, hint and ads reload together; requestAds still returns early when supportAd is
        // false.
        withdrawViewModel.refreshChannelAndHint()
        requestAds()
        // The amount field is emptied on every pull-to-refresh, so any typed amount has to be
        // entered again.
        binding.c.setText("")
        // The spinner stops at once instead of waiting for the reloads, whose progress shows
        // through channelError and submitting.
        binding.y.isRefreshing = false
        // The balance reloads only when channel info has already arrived; before that the refresh
        // skips it.
        if (withdrawViewModel.channelInfo.value != null) {
            withdrawViewModel.refreshAssetsInfo()
        }
    }

    private fun showBlockedDialog(block: KycAuditInfo) {
        // Each state fills in message, positive button text and listener; the cancel button is the
        // default and only PendingVerification removes it.
        val message: String?
        val positiveButtonText: String?
        val positiveClickListener: DialogInterface.OnClickListener?
        var negativeButtonText: String? = getString(R.string.common_functions__cancel)

        when (block) {
            KycAuditInfo.Blocked -> {
                message = getString(R.string.component_withdraw_block_tip__withdrawals_blocked_tip)
                positiveButtonText = getString(R.string.identity_verification__verify)
                positiveClickListener = DialogInterface.OnClickListener(this::onVerifyClick)
            }
            // This state has an OK button with no listener and no cancel button, so OK only closes
            // the dialog.
            KycAuditInfo.PendingVerification -> {
                message = getString(R.string.component_withdraw_block_tip__withdrawals_blocked_pending_verification_tip)
                positiveButtonText = getString(R.string.common_functions__ok)
                positiveClickListener = null
                negativeButtonText = null
            }
            KycAuditInfo.VerificationFailed -> {
                message = getString(R.string.component_withdraw_block_tip__withdrawals_blocked_verification_failed_tip)
                positiveButtonText = getString(R.string.common_functions__contact_us)
                positiveClickListener = DialogInterface.OnClickListener(this::onContactUsClick)
            }
            // NotBlocked shows no dialog at all.
            KycAuditInfo.NotBlocked -> return
            else -> {
                // Any other state still shows the title with only the cancel button
                message = null
                positiveButtonText = null
                positiveClickListener = null
            }
        }
        // All variants share the same title; the message may be null, which leaves the dialog with
        // the title only.
        AlertDialog.Builder(this)
            .setTitle(getString(R.string.page_withdraw__withdrawals_blocked))
            .setMessage(message)
            .apply {
                // The positive button depends on the message, not on its own text, so a state with
                // no message never gets one.
                if (message != null && !message.isEmpty()) {
                    setPositiveButton(positiveButtonText, positiveClickListener)
                }
                // Since only PendingVerification sets this to null, every other shown dialog gets
                // a cancel button that just closes it.
                if (negativeButtonText != null && !negativeButtonText.isEmpty()) {
                    setNegativeButton(negativeButtonText, null)
                }
            }.show()
    }

    /**
     * Both dialog callbacks ignore the dialog and button index; this one opens the withdraw help
     * topic.
     */
    private fun onContactUsClick(dialog: DialogInterface, which: Int) {
        Navigator.openHelp(this, HelpTopic.WITHDRAW)
    }

    /**
     * Unlike the materials panel button, this opens the upload page without the from=withdraw
     * query.
     */
    private fun onVerifyClick(dialog: DialogInterface, which: Int) {
        val router = AppRouter.router()
        router.openUrl(WebUrlBuilder.buildUrl("/m/my_accounts/transactions/materials_upload"))
    }
}
