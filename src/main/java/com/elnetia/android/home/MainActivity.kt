package com.elnetia.android.home

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import bg.NavTarget
import com.elnetia.android.R
import com.google.android.material.tabs.TabLayout

/**
 * The main screen: a tab per main target (home, games, news, me). A tab shows the screen of the part
 * that owns it once that screen is in the build, else an empty container. A `football://<target>`
 * deep link of a tab selects it.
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
        val tag = tab.target.route()
        if (supportFragmentManager.findFragmentByTag(tag) != null) return
        val fragment = tab.screen?.let { screen ->
            try {
                supportFragmentManager.fragmentFactory.instantiate(classLoader, screen)
            } catch (notInBuild: Fragment.InstantiationException) {
                null
            }
        } ?: Fragment(R.layout.main_tab_empty_start)
        supportFragmentManager.beginTransaction().replace(R.id.main_container, fragment, tag).commit()
    }

    private fun tabIndexOf(intent: Intent?): Int? {
        val host = intent?.data?.host ?: return null
        return TABS.indexOfFirst { it.target.route() == host }.takeIf { it >= 0 }
    }

    /** A main tab: its target, title, and the class name of the screen that another part brings in. */
    private class Tab(val target: NavTarget, val title: Int, val screen: String?)

    private companion object {
        const val KEY_TAB = "main_tab"

        val TABS = listOf(
            Tab(NavTarget.HOME, R.string.main_tab_home, null),
            Tab(NavTarget.LIVE_GAME, R.string.main_tab_games, "com.velravio.lobby.views.fragment.LobbyFragment"),
            Tab(NavTarget.NEWS, R.string.main_tab_news, "com.dorrimex.android.sportynews.ui.SportyMediaHostFragment"),
            Tab(NavTarget.ME, R.string.main_tab_me, null),
        )
    }
}
