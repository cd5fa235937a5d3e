/*
 * A full-screen, untitled dialog that shows a game's name and its rules as HTML in a see-through
 * web view, over an optional background.
 */
package com.velravio.commons.views

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.ViewGroup
import android.view.Window
import com.velravio.aggregator.R
import com.velravio.cms.utils.CMSUpdate
import com.velravio.sglibrary.databinding.DialogHowToPlayBinding

/**
 * A game's how-to-play: the game's rules (its CMS how-to-play page, or [htmlText]) in a web view
 * on the game's [drawable]; closing it runs [onClick].
 */
class DialogHowToPlay(
    context: Context,
    gameName: String?,
    htmlText: String? = null,
    drawable: Drawable? = null,
    onClick: () -> Unit = {},
) : Dialog(context) {
    val binding = DialogHowToPlayBinding.inflate(layoutInflater)

    init {
        // This must come before setContentView, or the window feature can no longer be requested.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(binding.root)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        binding.tvHtpTitle.text = gameName.orEmpty()
        drawable?.let { binding.cardViewHtp.background = it }
        // A transparent web view lets the card's background drawable show behind the rules.
        binding.webViewHtp.setBackgroundColor(0)
        // The given HTML wins; without it, the rules come from CMSUpdate.findValueIgnoreHTML with
        // the how_to_play_html_text string and an empty fallback.
        val rules = htmlText ?: CMSUpdate.findValueIgnoreHTML(context.getString(R.string.how_to_play_html_text), "")
        binding.webViewHtp.loadDataWithBaseURL(null, rules, "text/html", "UTF-8", null)
        binding.fabHtpClose.setOnClickListener { dismiss() }
        // Runs on every dismissal, including the back key, not only the close button.
        setOnDismissListener { onClick() }
    }
}
