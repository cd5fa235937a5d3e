/*
 * Shows a list of languages and saves the one the user taps, with buttons to go back or jump home.
 * The activity is the click listener for both the list adapter and the two toolbar buttons.
 * onCreate must build languageUtil before handing it to the adapter.
 */
package com.elnetia.android.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import androidx.recyclerview.widget.RecyclerView
import com.renvato.app.android.R
import com.elnetia.android.auth.AccountHelper
import bg.NavTarget
import di.AppRouter
import ge.LanguageUtil
import ha.LanguageAdapter
import ph.RouteFactory

class LanguagePreferenceActivity : BaseActivity3(), LanguageAdapter.OnLanguageClickListener,
    View.OnClickListener {

    lateinit var languageUtil: LanguageUtil

    override fun onLanguageClick(position: Int) {
        languageUtil.languages.let {
            // Positions outside the list, such as -1 or one past the end, are ignored instead of
            // throwing.
            if (position in 0 until it.size) {
                AccountHelper.getInstance().setLanguage(it[position])
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.back_icon -> {
                finish()
            }
            // The home button's id comes from the app's R class, so this branch and the lookup
            // in onCreate must use the same id.
            R.id.home -> {
                AppRouter.getInstance().navigate(RouteFactory.build(NavTarget.HOME))
            }
            else -> {
                // NOP
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        languageUtil = LanguageUtil(this)
        setContentView(R.layout.activity_language_preference)
        // requireViewById throws if the id is missing from the layout, so the layout must contain
        // both buttons and the list.
        val toolbar = requireViewById<ImageButton>(R.id.back_icon)
        toolbar.setOnClickListener(this)
        requireViewById<ImageButton>(R.id.home).setOnClickListener(this)

        val list = requireViewById<RecyclerView>(R.id.language_list)
        list.adapter = LanguageAdapter(this, this, languageUtil)
    }
}
