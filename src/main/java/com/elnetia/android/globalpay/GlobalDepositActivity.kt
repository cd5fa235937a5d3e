/*
 * Hosts the deposit screen: it requests the deposit channel types for the account's currency and
 * country, then builds one pager page and one tab per type. The channel observer either shows the
 * types directly or, when a "Crypto" type is present, rebuilds that entry from the deposit wallet
 * response before showing them. showChannels recreates the adapter, the page callback and the tab
 * mediator on each call. Tabs start disabled when there are several, and stay so until the deposit
 * view model reports a tab status other than "DISABLED". A "pix" extra preselects the tab titled
 * "Pix" and passes the trade id on.
 */
package com.elnetia.android.globalpay

import android.os.Bundle
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.renvato.app.android.R
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dorrimex.android.common.extensions.gone
import com.dorrimex.android.common.extensions.tabs
import com.dorrimex.android.common.extensions.visible
import com.elnetia.android.auth.AccountHelper
import com.elnetia.android.basepay.BasePayManager
import com.elnetia.android.globalpay.data.AvailableChannel
import com.elnetia.android.globalpay.data.ChannelData
import com.elnetia.android.globalpay.data.TypeData
import com.elnetia.android.globalpay.viewmodel.CryptoViewModel
import databinding.GlobalDepositBinding
import withdraw.WithdrawViewModel
import di.AppRouter
import di.ToastUtils
import payment.DepositViewModel
import bg.NavTarget
import payment.TransactionType
import ph.RouteFactory
import timber.log.Timber
import v7.Resource
import te.WebUrlBuilder

class GlobalDepositActivity : GlobalPayBaseActivity() {

    private lateinit var binding: GlobalDepositBinding

    private val withdrawViewModel: WithdrawViewModel by viewModels()
    private val depositViewModel: DepositViewModel by viewModels()

    private val cryptoViewModel: CryptoViewModel by viewModels()

    /**
     * Set from the launch extras; when true, showChannels selects the "Pix" tab and forwards
     * pixTradeId.
     */
    private var openPix: Boolean = false
    private var pixTradeId: String = ""
    private var depositPagerAdapter: DepositPagerAdapter? = null
    /**
     * Kept so the previous callback can be unregistered when channels are shown again; otherwise
     * older callbacks would still index into an older type list.
     */
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = GlobalDepositBinding.inflate(layoutInflater)

        setContentView(binding.root)

        intent?.extras?.let { bundle ->
            openPix = bundle.getBoolean("pix", false)
            pixTradeId = bundle.getString("pix_trade_id", "")
        }
        // setupViews sends the first channel request; initViewModel then attaches the observers
        // that consume it.
        setupViews()

        initViewModel()
    }

    override fun onPause() {
        // The window is secure only between onPause and onResume, so FLAG_SECURE is cleared again
        // whenever the activity returns to the foreground.
        super.onPause()
        // Prevent screenshots
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
    }

    override fun onResume() {
        super.onResume()
        // Allow screenshots
        window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
    }

    private fun initViewModel() {
        withdrawViewModel.availableChannels.observe(this) {
            // runCatching swallows any exception thrown while building the pager, so a failure
            // here leaves the screen without channels rather than crashing.
            kotlin.runCatching {
                binding.loadingView.hide()

                // One "Crypto" type sends the whole list through addCryptoWallets, which replaces
                // that entry with wallet data.
                if (it.types.any { type -> type.type == "Crypto" }) {
                    addCryptoWallets(it)
                } else {
                    val list = it.types.toMutableList()
                    val businessSequenceList: List<TypeData> = sortByBusinessSequence(list)
                    showChannels(AvailableChannel(businessSequenceList))
                }
            }
        }

        depositViewModel.tabStatus().observe(this) {
            // Any status other than the exact string "DISABLED" enables every tab; disabling is
            // done only in showChannels.
            if (it != "DISABLED") {
                setTabsEnabled(binding.depositTab.tabCount, true)
            }
        }

        depositViewModel.needRefresh().observe(this) {
            if (it) {
                // Uses the same currency, country and deposit type as the first request in
                // setupViews, so a refresh re-runs the whole channel flow.
                withdrawViewModel.loadAvailableChannels(
                    AccountHelper.getInstance().getCurrencyCodeForInt(),
                    AccountHelper.getInstance().countryCode,
                    TransactionType.DEPOSIT.value
                )
            }
        }
    }

    private fun setTabsEnabled(tabCount: Int, isEnabled: Boolean) {
        for (i in 0 until tabCount) {
            // Tabs without a view are skipped by the safe calls.
            binding.depositTab.getTabAt(i)?.view?.isEnabled = isEnabled
        }
    }

    private fun addCryptoWallets(channel: AvailableChannel) {
        // Remove "Crypto" from the types list if it exists
        val categoryList: List<TypeData> =
            channel.types
                .filter { it.type != "Crypto" }

        val mutableList = categoryList.toMutableList()

        val index = mutableList.indexOfFirst { it.type == "Crypto" }.takeIf { it >= 0 } ?: 0

        // hideLoading runs for every emission, and a Loading emission then shows it again.
        cryptoViewModel.depositWallet().observe(this) {
            hideLoading()
            when (it) {
                is Resource.Success -> {
                    val walletAddressList = it.data.data?.walletAddressList

                    // Add "Crypto" to the types list if there are wallets
                    if (!walletAddressList.isNullOrEmpty()) {
                        // Example: wallets for BTC and USDT give two ChannelData entries, each
                        // with the currency as both name and provideName and its own addressList.
                        // They are grouped under one new "Crypto" type.
                        val list = walletAddressList.map { wallet ->
                            ChannelData(
                                name = wallet.currency,
                                provideName = wallet.currency,
                                id = 100000,
                                view = null,
                                addressList = wallet.addressList,
                                walletList = null
                            )
                        }

                        mutableList.add(index, TypeData(type = "Crypto", list = ArrayList(list)))
                    }

                    // Ordering is applied after the insert, so the insert position does not fix
                    // the final tab order.
                    val businessSequenceList = sortByBusinessSequence(mutableList)

                    val availableChannel = AvailableChannel(businessSequenceList)
                    showChannels(availableChannel)
                }

                is Resource.Error -> {
                    // On error no channels are shown; only a toast appears and the throwable is
                    // logged.
                    ToastUtils.showToast(
                        R.string.common_feedback__something_went_wrong_please_try_again_later_thank_you,
                        0
                    )
                    Timber.tag("FT_INT").e(it.throwable)
                }

                is Resource.Loading -> {
                    showLoading()
                }

                else -> Unit
            }
        }
    }

    private fun showChannels(channel: AvailableChannel) {
        if (channel.types.isNotEmpty()) {
            binding.comingSoonContainer.gone()
            // A new adapter is made on each call, and its page count is fixed to the number of
            // types at that moment.
            depositPagerAdapter = DepositPagerAdapter(
                this,
                channel.types.size
            )
            binding.viewPager.adapter = depositPagerAdapter
            // With zero or one type the tab strip and divider are hidden; zero types never reach
            // here because of the outer check.
            if (channel.types.size <= 1) {
                binding.depositTab.gone()
                binding.divider.gone()
                depositViewModel.setTabsVisible(false)
            } else {
                depositViewModel.setTabsVisible(true)
            }

            pageChangeCallback?.let { binding.viewPager.unregisterOnPageChangeCallback(it) }
            val callback = object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // Publishes the type of the selected page to withdrawViewModel.selectedType;
                    // pages are plain DepositFragment instances, so position is the only link
                    // between a page and its type.
                    withdrawViewModel.selectedType.value = channel.types[position]
                }
            }
            pageChangeCallback = callback
            binding.viewPager.registerOnPageChangeCallback(callback)
            // The two false arguments turn off auto refresh and smooth scrolling; titles come from
            // setTabTitle per position.
            TabLayoutMediator(
                binding.depositTab, binding.viewPager, false, false
            ) { tab: TabLayout.Tab, position: Int ->
                setTabTitle(channel, tab, position)
            }.attach()

            if (channel.types.size > 1) {
                // Example: three types give three tabs, all disabled until tabStatus emits a value
                // other than "DISABLED".
                setTabsEnabled(channel.types.size, false)
            }

            if (openPix) {
                depositViewModel.setPixTradeId(pixTradeId)
                for (element in binding.depositTab.tabs()) {
                    // Compares against the titles set by setTabTitle, so this matches only a type
                    // named exactly "Pix".
                    if (element.text == "Pix") {
                        element.select()
                    }
                }
            }
        } else {
            // Empty type list: only the coming-soon view stays visible.
            binding.comingSoonContainer.visible()
            binding.viewPager.gone()
            binding.depositTab.gone()
            binding.divider.gone()
        }
    }

    private fun setTabTitle(channel: AvailableChannel, tab: TabLayout.Tab, position: Int) {
        val item = channel.types[position]
        // Only "Ewallet" is renamed, to "E-wallet"; every other type is shown as its raw type
        // string.
        if (item.type == "Ewallet") {
            tab.text = "E-wallet"
        } else {
            tab.text = item.type
        }
    }

    /**
     * One page per channel type; createFragment returns a new DepositFragment each time a position
     * is requested.
     */
    private class DepositPagerAdapter(activity: AppCompatActivity, private val count: Int) :
        FragmentStateAdapter(activity) {

        override fun getItemCount(): Int {
            return count
        }

        override fun createFragment(position: Int): Fragment {
            return DepositFragment()
        }
    }

    private fun setupViews() {
        // The shared pay manager is reset before each channel load, so state from an earlier pay
        // flow is cleared first.
        BasePayManager.getInstance().reset()

        // Stays visible until the first channel result arrives and loadingView.hide() runs in
        // initViewModel.
        binding.loadingView.showLoading()

        withdrawViewModel.loadAvailableChannels(
            AccountHelper.getInstance().getCurrencyCodeForInt(),
            AccountHelper.getInstance().countryCode,
            TransactionType.DEPOSIT.value
        )

        binding.backButton.setOnClickListener {
            onBack()
        }

        binding.homeButton.setOnClickListener {
            onHome()
        }

        binding.helpButton.setOnClickListener {
            onHelp()
        }
    }

    private fun onBack() {
        // Back only closes this activity; onHome and onHelp hand navigation to AppRouter instead.
        finish()
    }

    private fun onHome() {
        AppRouter.getInstance().navigate(RouteFactory.create(NavTarget.HOME))
    }

    private fun onHelp() {
        // Passes a relative help path for the deposit section; WebUrlBuilder turns it into the
        // full URL that AppRouter opens.
        val url = WebUrlBuilder.getUrl("/m/help#/how-to-play/others/deposit")
        AppRouter.getInstance().navigate(url)
    }
}
