/*
 * Shows a full-screen payouts table. initDialog stores the rows and the close callback, fullDialog
 * shows the window, and onCreate fills eight fixed text rows from the stored set. Dialog runs
 * onCreate on the first show(), so initDialog must come before fullDialog; rows set afterwards
 * never reach the screen.
 */
package com.velravio.soldevo.view

import android.content.Context
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import com.velravio.aggregator.R
import com.velravio.cms.utils.CMSUpdate
import com.velravio.sglibrary.databinding.SgPayoutSoldevoBinding
import com.velravio.soldevo.model.local.Payouts

/**
 * The payouts dialog (as the stats dialog, SgSoldeVoStats): a row per bet category with what it pays ("36x"), in the
 * order the table lists them; close dismisses it.
 */
class SgSoldeVoPayouts(context: Context) : Dialog(context) {

    /**
     * Null until onCreate inflates the layout, so every use goes through safe calls.
     */
    private var binding: SgPayoutSoldevoBinding? = null
    private var payouts: Set<Payouts> = emptySet()
    private var dismissListener: () -> Unit = {}

    /** Stores the rows and close callback and returns this for chaining, as in initDialog(...).fullDialog(). */
    fun initDialog(payouts: Set<Payouts>, callbackOnClose: () -> Unit = {}): SgSoldeVoPayouts {
        this.payouts = payouts
        // Only the close button runs this callback; a back press dismisses the dialog without it.
        this.dismissListener = callbackOnClose
        return this
    }

    fun fullDialog(): SgSoldeVoPayouts {
        window?.attributes = window?.attributes?.apply {
            gravity = Gravity.CENTER
            // Clears only the blur flag and keeps the other flags; the dimming comes from
            // setDimAmount in onCreate.
            flags = flags and WindowManager.LayoutParams.FLAG_BLUR_BEHIND.inv()
        }
        window?.setBackgroundDrawableResource(R.color.dialog_bg_color)
        show()
        // Sizes the window to the whole screen once it is shown.
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        return this
    }

    fun loadPayouts(): SgSoldeVoPayouts = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = SgPayoutSoldevoBinding.inflate(layoutInflater, null, false)
        binding?.root?.let { setContentView(it) }
        window?.setDimAmount(0.60f)
        binding?.close?.setOnClickListener {
            dismissListener()
            dismiss()
        }
        val rows = binding?.run { listOf(payout1, payout2, payout3, payout4, payout5, payout6, payout7, payout8) }.orEmpty()
        // Keeps the first entry of each title, in the set's iteration order. With three distinct
        // titles, rows 1-3 read like "Straight 35x" and rows 4-8 are blanked; a ninth distinct
        // title has no row and is dropped.
        val byTitle = payouts.distinctBy { it.title }
        rows.forEachIndexed { i, row -> row.text = byTitle.getOrNull(i)?.let { "${it.title} ${it.payout}" }.orEmpty() }
        CMSUpdate.updateTextView(rows)
    }
}
