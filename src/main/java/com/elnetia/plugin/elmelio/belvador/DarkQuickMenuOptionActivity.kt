/*
 * Builds a list of tappable rows from the quick-market rules stored for the sport named in the
 * starting intent, with one row per rule in stored order. It then closes with the chosen market as
 * its result. The close button finishes without calling setResult, so the caller gets the
 * activity's default canceled result and no extras.
 */
package com.elnetia.plugin.elmelio.belvador

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.elnetia.android.activity.BaseActivity2
import com.elnetia.plugin.elmelio.data.BelvaDorHelper
import com.elnetia.plugin.elmelio.data.BelvaDorSpotEnum
import com.renvato.app.android.R

/**
 * The live list's quick menu: the sport's quick markets ([KEY_SPORT_ID]), the current one ([KEY_MARKET_ID]) marked; a
 * tap returns RESULT_OK with the sport and the chosen market under the same keys.
 */
class DarkQuickMenuOptionActivity : BaseActivity2() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.spr_activity_quick_menu_option)
        // orEmpty keeps the storage lookup and the extra sent back non-null when the caller sent
        // no sport.
        val sportId = intent.getStringExtra(KEY_SPORT_ID).orEmpty()
        val current = intent.getStringExtra(KEY_MARKET_ID)
        findViewById<TextView>(R.id.quick_menu_close)!!.setOnClickListener { finish() }
        val list = findViewById<LinearLayout>(R.id.quick_menu_markets)!!
        // With no stored rules the list stays empty, and only the close button works.
        BelvaDorHelper.getFromStorage(this, BelvaDorSpotEnum.LIVE_PAGE_LIVE_EVENTS, sportId).forEach { rule ->
            val row = LayoutInflater.from(this).inflate(R.layout.spr_item_quick_menu_option, list, false) as TextView
            row.text = rule.name
            // Only the row whose market id equals the caller's current one is marked; with no
            // current id, a row is marked only if its own market id is null too.
            row.isSelected = rule.marketId == current
            row.setOnClickListener {
                // The sport goes back with the market under the same keys the caller sent, so it
                // can read both from the result.
                setResult(Activity.RESULT_OK, Intent().putExtra(KEY_SPORT_ID, sportId).putExtra(KEY_MARKET_ID, rule.marketId))
                finish()
            }
            list.addView(row)
        }
    }

    companion object {
        const val KEY_SPORT_ID = "SELECT_SPORT_ID"
        const val KEY_MARKET_ID = "SELECT_MARKET_ID"
    }
}
