package com.elnetia.android.home

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import bg.NavTarget
import com.elnetia.android.R
import com.google.android.material.tabs.TabLayout
import di.AppRouter
import ph.RouteFactory
import y00.RouteUri

/**
 * The main screen: a tab per main target (home, games, news, me). The games and news tabs open the
 * screen that takes their route (another part's) once one is in the build; until then, and for home
 * and me, a tab shows its container. A `football://home` or `football://me` deep link selects its tab.
 */
class MainActivity : AppCompatActivity() {

    private lateinit var tabs: TabLayout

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
        // A tab whose screen is another part's opens that screen by its route, once one takes it.
        if (!tab.own && AppRouter.getInstance().openUri(this, RouteUri(RouteFactory.create(tab.target)), null)) return
        val tag = tab.target.route()
        if (supportFragmentManager.findFragmentByTag(tag) != null) return
        supportFragmentManager.beginTransaction()
            .replace(R.id.main_container, Fragment(R.layout.main_tab_empty_start), tag)
            .commit()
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
