/*
 * Runs a withdrawal screen that reads a phone number, method id, amount limits and an ad flag from
 * its launching Intent, then drives the UI from two LiveData streams of TzWithdrawViewModel. The
 * withdraw UI state switches between loading, error and content, and content swaps in one of two
 * withdraw fragments built from the Intent values. The audit status stream shows or hides a
 * materials prompt whose button target depends on the MaterialsAction. onCreate must read the
 * extras before initViewModel, because showFragment reads those fields. Pull-to-refresh and
 * onResume ask the view model to reload.
 */
package com.elnetia.android.basepay.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import bg.NavTarget
import com.renvato.app.android.R
import com.elnetia.android.activity.BaseActivity
import com.elnetia.android.basepay.PayViewModelFactory
import com.elnetia.android.basepay.ui.viewmodel.TzWithdrawViewModel
import com.elnetia.android.fragment.BaseFragment
import com.elnetia.android.service.IRequireAccount
import com.elnetia.android.service.IRequireDorleDorBtn
import di.AppRouter
import di.Navigator
import e8.KeyboardUtils
import ec.TzWithdrawBinding
import ph.RouteFactory
import te.WebUrlBuilder
import tp.HelpTopic
import v7.PageInterface
import za.MaterialsAction
import za.ChannelSelection
import za.WithdrawUiState

class TzWithdrawActivity : BaseActivity(), PageInterface, IRequireAccount, SwipeRefreshLayout.OnRefreshListener,
    IRequireDorleDorBtn {
    /**
     * Assigned in onCreate before setupListeners and initViewModel run, and any earlier access
     * throws because the field is lateinit.
     */
    private lateinit var binding: TzWithdrawBinding

    private val viewModel: TzWithdrawViewModel by viewModels()

    /**
     * viewModels() uses this factory, so TzWithdrawViewModel is built by PayViewModelFactory, and
     * each read of the property creates a new factory.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = PayViewModelFactory()
    private val navigationClickListener = View.OnClickListener { v -> onNavigationClick(v) }
    /**
     * Filled from Intent extras in onCreate and later passed to the fragment in showFragment.
     */
    private lateinit var phoneNumber: String
    private lateinit var methodId: String
    /**
     * Both limits default to 0 when their extras are absent and are forwarded unchanged to
     * whichever fragment is shown.
     */
    private var minWithdrawAmount = 0L
    private var maxWithdrawAmount = 0L
    private var supportAd = false
    private var currentFragment: Fragment? = null

    /**
     * The back, help and home clicks share one listener that branches on view id in
     * onNavigationClick.
     */
    private fun setupListeners() {
        binding.l.setOnClickListener(this::onRetryClick)
        binding.m.setOnRefreshListener(this)
        binding.b.setOnClickListener(navigationClickListener)
        binding.j.setOnClickListener(navigationClickListener)
        binding.k.setOnClickListener(navigationClickListener)
    }

    /**
     * The retry reloads mobile money data, and its outcome arrives through the withdrawUiState
     * observer.
     */
    private fun onRetryClick(v: View) {
        viewModel.loadMobileMoney()
    }

    private fun onNavigationClick(v: View) {
        when (v.id) {
            R.id.back -> {
                KeyboardUtils.hideKeyboard(binding.root)
                finish()
            }

            R.id.help_btn -> {
                AppRouter.instance().navigate(WebUrlBuilder.getUrl("/m/help#/how-to-play/others/withdraw"))
            }

            R.id.home -> {
                AppRouter.instance().navigate(RouteFactory.route(NavTarget.HOME))
            }
        }
    }

    private fun openMaterialsUpload(v: View) {
        AppRouter.instance()
            .navigate(WebUrlBuilder.getUrl("/m/my_accounts/transactions/materials_upload?from=withdraw"))
    }

    private fun openWithdrawHelp(v: View) {
        Navigator.openHelpTopic(v.context, HelpTopic.WITHDRAW)
    }

    private fun initViewModel() {
        viewModel.selectMethod(methodId)
        // Each Content emission replaces the hosted fragment, even when the selection is
        // unchanged, and loading is hidden only after the swap is queued.
        viewModel.withdrawUiState.observe(this) { state ->
            if (state == WithdrawUiState.Loading) {
                binding.l.showLoading()
            } else if (state is WithdrawUiState.Content) {
                showFragment(state.selection)
                binding.l.hideLoading()
            } else if (state is WithdrawUiState.Error) {
                // A messageRes of 0 means no string resource to show, so the message is cleared
                // instead of calling getString(0).
                if (state.messageRes == 0) {
                    binding.l.clearError()
                } else {
                    binding.l.showError(getString(state.messageRes))
                }
            }
        }
        // A null status hides d and returns early. Otherwise d is shown and its texts come from
        // the action's title, description and buttonText.
        viewModel.auditStatus.observe(this) { ready ->
            if (ready == null) {
                binding.d.isVisible = false
                return@observe
            }
            val action = ready.action
            binding.d.isVisible = true
            val title = action.title(this)
            val subtitle = action.description(this)
            val buttonText = action.buttonText(this)
            // Pending and Rejected open the upload page, Blocked opens the withdraw help topic,
            // and Reviewing hides g and drops its listener. Any other action keeps the listener
            // and visibility left by the previous emission.
            when (action) {
                MaterialsAction.Pending, MaterialsAction.Rejected -> {
                    binding.g.setOnClickListener { v -> openMaterialsUpload(v) }
                    binding.g.isVisible = true
                }

                MaterialsAction.Reviewing -> {
                    binding.g.setOnClickListener(null)
                    binding.g.isVisible = false
                }

                MaterialsAction.Blocked -> {
                    binding.g.setOnClickListener { v -> openWithdrawHelp(v) }
                    binding.g.isVisible = true
                }

                else -> {}
            }
            // The three texts are set for every non-null action, including when g is hidden.
            binding.f.text = title
            binding.e.text = subtitle
            binding.g.text = buttonText
        }
    }

    private fun showFragment(destination: ChannelSelection) {
        val fragment: BaseFragment = when (destination) {
            is ChannelSelection.Selected -> MethodWithdrawFragment.newInstance(
                phoneNumber,
                destination.channel,
                minWithdrawAmount,
                maxWithdrawAmount,
                supportAd
            )

            // None always passes 0 as the first argument and ignores methodId. Only the
            // Selected destination forwards the channel it carries.
            ChannelSelection.None -> MobileMoneyWithdrawFragment.newInstance(
                0,
                phoneNumber,
                minWithdrawAmount,
                maxWithdrawAmount,
                supportAd
            )
        }
        // The same tag is used on every replace, so the container holds one of these fragments at
        // a time. commit schedules the transaction instead of running it at once.
        supportFragmentManager.beginTransaction()
            .replace(R.id.frame, fragment, "MobileMoneyFragment")
            .commit()
        currentFragment = fragment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent?.let {
            // checkNotNull throws IllegalStateException when the phoneNumber extra is missing, so
            // launches need createIntent or an equivalent extra.
            phoneNumber = checkNotNull(it.getStringExtra("phoneNumber"))
            // Falls back to the default withdraw method id
            methodId = it.getStringExtra("methodId") ?: "17"
            minWithdrawAmount =
                it.getLongExtra("minWithdrawAmount", 0L)
            maxWithdrawAmount =
                it.getLongExtra("maxWithdrawAmount", 0L)
            supportAd =
                it.getBooleanExtra("supportAd", false)
        }
        binding =
            TzWithdrawBinding.inflate(
                layoutInflater
            )
        setContentView(binding.getRoot())
        setupListeners()
        // Runs after the extras are read, so a Content state reaching showFragment finds
        // phoneNumber initialised.
        initViewModel()
    }

    /**
     * The spinner is stopped at once rather than when the reloads finish. Pay hint, audit status
     * and withdraw state are then requested again.
     */
    override fun onRefresh() {
        binding.m
            .setRefreshing(false)
        viewModel.refreshPayHint()
        viewModel.refreshAuditStatus()
        viewModel.updateWithdrawState()
    }

    override fun onResume() {
        super.onResume()
        // Audit status is re-queried each time the screen returns to the foreground, for example
        // after the upload page closes.
        viewModel.refreshAuditStatus()
    }

    companion object {
        @JvmStatic
        fun createIntent(
            context: Context, mobile: String,
            methodId: String, minAmount: Long, maxAmount: Long, supportAd: Boolean
        ): Intent {
            val intent = Intent(context, TzWithdrawActivity::class.java)
            intent.putExtra("phoneNumber", mobile)
            intent.putExtra("methodId", methodId)
            intent.putExtra("minWithdrawAmount", minAmount)
            intent.putExtra("maxWithdrawAmount", maxAmount)
            intent.putExtra("supportAd", supportAd)
            return intent
        }
    }
}
