package com.elnetia.android.home

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import api.ApiProvider
import bg.NavTarget
import com.elnetia.android.R
import com.elnetia.android.auth.AccountHelper
import com.elnetia.android.me.MeViewModel
import com.elnetia.android.royalty.data.LoyaltyApiService
import com.elnetia.android.service.IRequireJalvedorBtn
import com.elnetia.android.tiersystem.TierLevelUpgradedActivity
import com.elnetia.android.tiersystem.TierSystemGuideActivity
import com.elnetia.android.settings.data.NotificationSettingsApi
import com.google.android.material.tabs.TabLayout
import di.AppRouter
import dq.TaxConfigUseCase
import gq.CommonConfigsUseCase
import hg.BririVexRepo
import ie.LuckyWheelUseCase
import kg.BririVexNewFeatureHintUseCase
import livescore.LiveScoreNotificationUseCase
import me.MePageData
import model.AccountInfo
import nm.DefaultTelvaViaUseCase
import ph.RouteFactory
import qi.GalnoLioNotificationsUseCase
import rb.CashoutConfigUseCase
import sk.GetPersonalProfileUseCase
import twoup.TwoUpConfigUseCase
import vn.DefaultFendaNiaUseCase
import y00.RouteUri
import zg.TierSystemUseCase

/**
 * The main screen: a tab per main target (home, games, news, me). The games and news tabs open the
 * screen that takes their route (the games lobby, the media host); home shows the home live panel
 * and me the tier card in its container. A `football://home` or `football://me` deep link selects its tab.
 */
class MainActivity : AppCompatActivity(), IRequireJalvedorBtn {

    private lateinit var tabs: TabLayout

    /** The Me tab's view model, held by the main screen: its tier card, and the tab it asks to switch to. */
    private val meViewModel: MeViewModel by viewModels {
        viewModelFactory {
            initializer {
                MeViewModel(
                    LuckyWheelUseCase(), GalnoLioNotificationsUseCase(),
                    BririVexNewFeatureHintUseCase(BririVexRepo(LoyaltyApiService.create())),
                    TierSystemUseCase.getInstance(), GetPersonalProfileUseCase(),
                )
            }
        }
    }

    /** The main screen's start-up work: the back-office configs, tier system, tax and alternative-market settings. */
    private val mainViewModel: MainViewModel by viewModels {
        viewModelFactory {
            initializer {
                MainViewModel(
                    CommonConfigsUseCase(),
                    LiveScoreNotificationUseCase(applicationContext, ApiProvider.create(NotificationSettingsApi::class.java)),
                    TwoUpConfigUseCase(), DefaultFendaNiaUseCase.getInstance(), DefaultTelvaViaUseCase(),
                    CashoutConfigUseCase.getInstance(), TierSystemUseCase.getInstance(), TaxConfigUseCase(),
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main_start)
        tabs = findViewById<TabLayout>(R.id.main_tabs)!!
        TABS.forEach { tabs.addTab(tabs.newTab().setText(it.title).setTag(it), false) }
        tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) = show(tab.tag as Tab)
            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        meViewModel.navigateToTab.observe(this) { it.consume()?.let(::selectTab) }
        meViewModel.mePageData.observe(this, ::showMe)
        // A tier reached since the last one shown opens its level-upgraded page.
        meViewModel.tierBanner.observe(this) { event ->
            event.consume()?.let { startActivity(Intent(this, TierLevelUpgradedActivity::class.java)) }
        }
        // The tier card's detail is the tier guide.
        meViewModel.tierDetail.observe(this) { event ->
            event.consume()?.let { startActivity(Intent(this, TierSystemGuideActivity::class.java)) }
        }
        if (savedInstanceState == null) {
            mainViewModel.getElneTiaConfigs(this)
            mainViewModel.fetchTierSystemConfigurations()
            mainViewModel.forceFetchTaxConfig()
            mainViewModel.refreshAlternativeMarketConfig()
        }
        val restored = savedInstanceState?.getInt(KEY_TAB, 0) ?: 0
        selectTab(tabIndexOf(intent) ?: restored)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        tabIndexOf(intent)?.let { selectTab(it) }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(KEY_TAB, tabs.selectedTabPosition)
    }

    /** Selects the tab at [index] (0 home, 1 games, 2 news, 3 me). */
    fun selectTab(index: Int) {
        tabs.getTabAt(index)?.let { if (it.isSelected) show(it.tag as Tab) else it.select() }
    }

    private fun show(tab: Tab) {
        if (tab.target == NavTarget.ME) refreshMe()
        // A tab whose screen is another part's opens that screen by its route, once one takes it.
        if (!tab.own && AppRouter.getInstance().openUri(this, RouteUri(RouteFactory.create(tab.target)), null)) return
        val tag = tab.target.route()
        if (supportFragmentManager.findFragmentByTag(tag) != null) return
        supportFragmentManager.beginTransaction()
            .replace(R.id.main_container, when (tab.target) {
                NavTarget.HOME -> HomeLivePanelFragment()
                NavTarget.ME -> Fragment(R.layout.main_tab_me_page)
                else -> Fragment(R.layout.main_tab_empty_start)
            }, tag)
            .commit()
    }

    /** The Me tab asks for the signed-in account's tier, lucky-wheel tickets and new notifications. */
    private fun refreshMe() {
        val helper = AccountHelper.getInstance()
        val account = helper.account
        if (account == null) {
            meViewModel.onNoAccount()
        } else {
            meViewModel.onRefreshAccount(account, AccountInfo(helper.lastAccount), helper.lastAccessToken)
            meViewModel.fetchTicketInfo()
            meViewModel.fetchNewNotifications()
        }
    }

    private fun showMe(data: MePageData?) {
        val card = findViewById<TextView>(R.id.me_tier) ?: return
        val header = data?.header
        card.text = if (header?.level == null) getString(R.string.me_tier_unavailable)
        else getString(R.string.me_tier_card, header.name, header.level.value, data?.content?.progress ?: 0f)
        card.setOnClickListener { meViewModel.onTierClick() }
    }

    private fun tabIndexOf(intent: Intent?): Int? {
        val host = intent?.data?.host ?: return null
        return TABS.indexOfFirst { it.target.route() == host }.takeIf { it >= 0 }
    }

    /** A main tab: its target and title; [own] when this screen shows it, else its route opens another screen. */
    private class Tab(val target: NavTarget, val title: Int, val own: Boolean)

    private companion object {
        const val KEY_TAB = "main_tab"

        val TABS = listOf(
            Tab(NavTarget.HOME, R.string.main_tab_home, true),
            Tab(NavTarget.LIVE_GAME, R.string.main_tab_games, false),
            Tab(NavTarget.NEWS, R.string.main_tab_news, false),
            Tab(NavTarget.ME, R.string.main_tab_me, true),
        )
    }
}
