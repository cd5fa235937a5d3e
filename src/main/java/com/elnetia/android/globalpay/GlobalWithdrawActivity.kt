/*
 * Runs the withdrawal screen. On every resume it asks for the withdrawal PIN status, and only an
 * ENABLED or BLOCKED status goes on to a deposit-history check, which loads the withdrawal channel
 * types once per activity instance. The channel list may pass through a crypto-wallet lookup that
 * rebuilds the Crypto entry; it is then sorted and shown as ViewPager2 pages with matching tabs.
 * Rendering reads two fields that other observers set, hasDeposit and tabStatusEnabled, so channel
 * tabs are enabled only for users with a recorded deposit. A user without one sees a protection
 * tip instead of the pages.
 */
package com.elnetia.android.globalpay

import android.os.Bundle
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.renvato.app.android.R
import com.google.android.material.tabs.TabLayoutMediator
import com.dorrimex.android.common.extensions.gone
import com.dorrimex.android.common.extensions.visible
import com.elnetia.android.auth.AccountHelper
import com.elnetia.android.basepay.BasePayManager
import com.elnetia.android.data.BaseResponse
import com.elnetia.android.data.WithdrawalPinStatusInfo
import com.elnetia.android.globalpay.data.AvailableChannel
import com.elnetia.android.globalpay.data.ChannelData
import com.elnetia.android.globalpay.data.TypeData
import com.elnetia.android.globalpay.viewmodel.CryptoViewModel
import com.elnetia.android.globalpay.viewmodel.GlobalPayViewModel
import com.elnetia.android.sportypin.PinTarget
import com.elnetia.android.sportypin.SportyPinViewModel
import withdraw.WithdrawViewModel
import di.AppRouter
import di.ToastUtils
import databinding.GlobalWithdrawBinding
import payment.DepositViewModel
import payment.TransactionType
import pindialog.PinDialogHelper
import ky.Logger
import bg.NavTarget
import accessibility.TextAccessibility
import ph.RouteFactory
import te.WebUrlBuilder
import resource.LoadingView
import v7.Resource
import v7.Resource2

class GlobalWithdrawActivity : GlobalPayBaseActivity(), LoadingView {

    private lateinit var binding: GlobalWithdrawBinding

    private val withdrawViewModel by viewModels<WithdrawViewModel>()

    private val depositViewModel by viewModels<DepositViewModel>()

    private val cryptoViewModel by viewModels<CryptoViewModel>()

    private val globalPayViewModel by viewModels<GlobalPayViewModel>()

    private val sportyPinViewModel by viewModels<SportyPinViewModel>()

    // Whether the user has any deposit on record
    private var hasDeposit = false

    /**
     * Set after the first successful deposit-history response, so the channel list is requested at
     * most once even though each resume can run the history check again.
     */
    private var depositRequested = false

    // Whether the last tab status allows the tabs to be enabled
    private var tabStatusEnabled = false

    /**
     * The binding must be inflated before setupViews and initViewModel, because both read views
     * from it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = GlobalWithdrawBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupViews()
        initViewModel()
    }

    /**
     * While paused, the window is marked FLAG_SECURE, which keeps its content out of screenshots
     * and the recent-apps thumbnail. onResume clears the flag again.
     */
    override fun onPause() {
        super.onPause()
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE)
    }

    override fun onResume() {
        super.onResume()
        window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        // Runs on every resume, so the PIN status is requested again each time the screen returns
        // to the foreground.
        observePinStatus()
    }

    private fun setupViews() {
        TextAccessibility.markHeading(binding.backTitle)
        BasePayManager.get().reset()
        binding.backButton.setOnClickListener {
            finish()
        }
        binding.homeButton.setOnClickListener {
            AppRouter.get().navigate(RouteFactory.create(NavTarget.HOME))
        }
        binding.helpButton.setOnClickListener {
            val url = WebUrlBuilder.build("/m/help#/how-to-play/others/how-to-withdraw")
            AppRouter.get().navigate(url)
        }
    }

    private fun initViewModel() {
        withdrawViewModel.availableChannels.observe(this) { channel ->
            runCatching {
                // The match on "Crypto" is exact and case-sensitive. Only a matching type triggers
                // the wallet lookup, which re-renders asynchronously.
                val hasCrypto = channel.types.any { it.type == "Crypto" }
                if (hasCrypto) {
                    fetchCryptoWallets(channel)
                } else {
                    // No crypto channel, render normally
                    val list = sortByBusinessSequence(channel.types.toMutableList())
                    renderChannels(AvailableChannel(list), hasDeposit)
                }
            }
        }
        // If this arrives before the channels are rendered, tabCount is still 0 and the loop does
        // nothing; renderChannels later applies tabStatusEnabled itself. This observer only ever
        // enables tabs, and a DISABLED value just clears the flag.
        depositViewModel.tabStatus().observe(this) {
            tabStatusEnabled = it != "DISABLED"
            if (tabStatusEnabled && hasDeposit) {
                setTabsEnabled(binding.withdrawTab.tabCount, true)
            }
        }
        depositViewModel.title.observe(this) {
            binding.backTitle.setText(it)
        }
    }

    /**
     * Called only from the PIN-status handler, for ENABLED or BLOCKED.
     */
    private fun checkDepositHistory() {
        val depositHistory = globalPayViewModel.getDepositHistoryStatus()
        depositHistory.observe(this) {
            hideLoading()
            when (it) {
                is Resource.Success -> {
                    val response = it.data
                    // hasDeposit becomes true only when bizCode equals 10000 and the data reports
                    // a deposit. No branch sets it back to false.
                    if (response.bizCode == 10000 && response.data.hasDeposit) {
                        // The back end says the user has deposited before
                        hasDeposit = true
                    }
                    // Channels load even when the history shows no deposit; renderChannels then
                    // shows the protection tip instead of the pages.
                    if (!depositRequested) {
                        withdrawViewModel.loadAvailableChannels(
                                AccountHelper.getInstance().currencyCodeForInt,
                                AccountHelper.getInstance().countryCode,
                                TransactionType.WITHDRAW.value
                        )
                        depositRequested = true
                    }
                }

                is Resource.Loading -> showLoading()

                is Resource.Error -> {
                    ToastUtils.show(
                            R.string.common_feedback__something_went_wrong_please_try_again_later_thank_you,
                            Toast.LENGTH_SHORT
                    )
                    Logger.tag("FT_INT").error(it.throwable)
                }

                else -> Unit
            }
            // Observers are removed after the first non-loading result, so this one-shot request
            // cannot deliver again. The call drops every observer this activity holds on that
            // LiveData.
            if (it !is Resource.Loading) {
                depositHistory.removeObservers(this)
            }
        }
    }

    private fun observePinStatus() {
        sportyPinViewModel.getPINStatus(PinTarget.WITHDRAW).observe(
            this,
            object : Observer<Resource2<BaseResponse<WithdrawalPinStatusInfo>>> {

                override fun onChanged(value: Resource2<BaseResponse<WithdrawalPinStatusInfo>>) {
                    // Loading is hidden first for every result; the Loading branch shows it again.
                    hideLoading()
                    when (value) {
                        is Resource2.Success -> {
                            val result = value.data
                            // Exceptions raised while handling the status, such as a null data
                            // field, are swallowed by runCatching.
                            runCatching {
                                when (result.data?.status) {
                                    "DISABLED" -> PinDialogHelper.get().show(
                                        this@GlobalWithdrawActivity,
                                        supportFragmentManager,
                                        result.data?.usage,
                                        false,
                                        false
                                    )

                                    "BLOCKED",
                                    "ENABLED" -> checkDepositHistory()

                                    else -> showDialog(
                                        getString(R.string.common_feedback__something_went_wrong),
                                        getString(R.string.common_feedback__something_went_wrong_please_try_again_later),
                                        { dialog, _ ->
                                            dialog?.dismiss()
                                            // Any status other than DISABLED, BLOCKED or ENABLED,
                                            // including a missing one, ends with the screen
                                            // closing once the dialog is dismissed.
                                            finish()
                                        }
                                    )
                                }
                            }
                        }

                        is Resource2.Loading -> showLoading()

                        is Resource2.Error -> {
                            // On a request error the user stays on the screen, and nothing further
                            // loads until the next resume requests the status again.
                            ToastUtils.show(
                                R.string.common_feedback__something_went_wrong_please_try_again_later_thank_you,
                                Toast.LENGTH_SHORT
                            )
                            Logger.tag("FT_INT").error(value.throwable)
                        }
                    }
                }
            }
        )
    }

    /**
     * Rebuilds the channel list with a single Crypto entry made from the wallet response. The
     * Crypto types from the server are filtered out first.
     */
    private fun fetchCryptoWallets(channel: AvailableChannel) {
        val types = channel.types.filter { it.type != "Crypto" }.toMutableList()
        val insertIndex = types.indices.firstOrNull { types[it].type == "Crypto" } ?: 0

        // Whatever the wallet response holds, a successful result always adds exactly one Crypto
        // entry. With no currency or no data it gets empty strings and null wallets, so the Crypto
        // tab still appears.
        cryptoViewModel.getWalletAddressList().observe(this) { result ->
            hideLoading()
            when (result) {
                is Resource.Success -> {
                    // Successfully fetched wallets
                    result.data.data?.let { walletData ->
                        if (!walletData.currency.isNullOrEmpty()) {
                            // Currency available, insert Crypto with its active wallets
                            types.add(
                                insertIndex,
                                TypeData(
                                    "Crypto",
                                    arrayListOf(
                                        ChannelData(
                                            walletData.currency ?: "",
                                            walletData.currency ?: "",
                                            100000,
                                            null,
                                            null,
                                            walletData.wallets?.filter {
                                                // Only wallets whose status is exactly "ACTIVE" are
                                                // kept. A null wallet list stays null instead of
                                                // becoming empty.
                                                it.status == "ACTIVE"
                                            }
                                                ?.toCollection(ArrayList())
                                        )
                                    )
                                )
                            )
                        } else {
                            // Currency is null/empty, insert an empty Crypto entry
                            types.add(
                                insertIndex,
                                TypeData(
                                    "Crypto",
                                    arrayListOf(
                                        ChannelData(
                                            "",
                                            "",
                                            100000,
                                            null,
                                            null,
                                            null
                                        )
                                    )
                                )
                            )
                        }
                    } ?: run {
                        // Data is null, insert an empty Crypto entry
                        types.add(
                            insertIndex,
                            TypeData(
                                "Crypto",
                                arrayListOf(
                                    ChannelData(
                                        "",
                                        "",
                                        100000,
                                        null,
                                        null,
                                        null
                                    )
                                )
                            )
                        )
                    }
                    // Where the Crypto entry ends up in the final order is decided by
                    // sortByBusinessSequence, not by the position it was inserted at.
                    val list = sortByBusinessSequence(types)
                    renderChannels(AvailableChannel(list), hasDeposit)
                }

                is Resource.Loading -> {
                    showLoading()
                }

                is Resource.Error -> {
                    ToastUtils.show(
                        R.string.common_feedback__something_went_wrong_please_try_again_later_thank_you,
                        Toast.LENGTH_SHORT
                    )
                    // On error no channels are rendered, so the pager keeps whatever state it had.
                    Logger.tag("FT_INT").error(result.throwable)
                }

                else -> Unit
            }
        }
    }

    /**
     * Renders the channel list in ViewPager.
     * @param hasDeposit Whether the user has made a deposit.
     *                   - true: Show the channel tabs and pages.
     *                   - false: Show the enhanced protection tips instead.
     */
    private fun renderChannels(channel: AvailableChannel, hasDeposit: Boolean) {
        if (channel.types.isNotEmpty()) {
            // A fresh adapter is built on each render, and its page count is fixed to the list
            // size at this moment.
            binding.viewPager.adapter = WithdrawPagerAdapter(this, channel.types.size)
            // The two false arguments turn off auto-refresh and smooth scrolling, so tabs are
            // created once from this list and are not rebuilt if the adapter changes later.
            TabLayoutMediator(
                    binding.withdrawTab,
                    binding.viewPager,
                    false,
                    false
            ) { tab, position ->
                val data = channel.types[position]
                // The server type "Ewallet" is shown as "E-wallet"; every other type shows its raw
                // name.
                if (data.type == "Ewallet") {
                    tab.text = "E-wallet"
                } else {
                    tab.text = data.type
                }
            }.attach()
            visible(binding.dividerLine)
            if (hasDeposit) {
                gone(binding.comingSoonContainer)
                // With one type, both the tab row and the divider made visible just above are
                // hidden, leaving a single page.
                if (channel.types.size <= 1) {
                    gone(binding.withdrawTab)
                    gone(binding.dividerLine)
                } else {
                    // Tabs are enabled now if the tab status has already arrived and is not
                    // DISABLED; otherwise the tab status observer enables them later.
                    setTabsEnabled(channel.types.size, tabStatusEnabled)
                }
                // Publishes the type of the page that becomes selected through
                // withdrawViewModel.selectedType.
                binding.viewPager.registerOnPageChangeCallback(
                        object : ViewPager2.OnPageChangeCallback() {
                            override fun onPageSelected(position: Int) {
                                super.onPageSelected(position)
                                val data = channel.types[position]
                                withdrawViewModel.selectedType.value = data
                            }
                        }
                )
            } else {
                binding.protectionIcon.setImageResource(R.drawable.set_up_withdrawal_pin)
                val title = getString(R.string.page_withdraw__enhanced_protection)
                val msg = getString(R.string.page_withdraw__no_deposited_tips)
                binding.protectionTitle.text = title
                binding.tipsText.text = msg
                // Title and message are joined with no separator into a single announcement.
                binding.root.announceForAccessibility(title + msg)
                gone(binding.viewPager)
                visible(binding.comingSoonContainer)
                // The tab row stays visible but cannot be used, because every tab is disabled and
                // unselected while the pager is hidden.
                disableTabs(channel.types.size)
            }
        } else {
            // An empty type list reuses the same container with no tabs, pager or divider.
            visible(binding.comingSoonContainer)
            gone(binding.viewPager)
            gone(binding.withdrawTab)
            gone(binding.dividerLine)
        }
    }

    /**
     * Unlike setTabsEnabled, this also clears each tab's selected state.
     */
    private fun disableTabs(count: Int) {
        for (i in 0 until count) {
            val tab = binding.withdrawTab.getTabAt(i)
            tab?.view?.apply {
                isEnabled = false
                isSelected = false
            }
        }
    }

    /**
     * Only tabs 0 to count-1 are touched, and tabs without a view are skipped.
     */
    private fun setTabsEnabled(count: Int, enable: Boolean) {
        for (i in 0 until count) {
            val tab = binding.withdrawTab.getTabAt(i)
            tab?.view?.isEnabled = enable
        }
    }

    /**
     * One page per channel type; a new WithdrawChannelFragment is returned each time a position is
     * requested.
     */
    private class WithdrawPagerAdapter(activity: AppCompatActivity, private val count: Int) :
            FragmentStateAdapter(activity) {

        /**
         * The count never changes for a given adapter; renderChannels installs a new adapter when
         * the list changes.
         */
        override fun getItemCount(): Int = count

        override fun createFragment(position: Int): Fragment {
            return WithdrawChannelFragment()
        }
    }
}
