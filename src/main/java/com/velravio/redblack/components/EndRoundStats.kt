/*
 * A title-less dialog that lists a round's stats through EndRoundStatsAdapter. setAdapter and
 * fullDialog both return the same instance, so callers can chain them, and the close button
 * dismisses it.
 */
package com.velravio.redblack.components

import android.app.Activity
import android.app.Dialog
import android.view.ViewGroup
import android.view.Window
import androidx.recyclerview.widget.LinearLayoutManager
import com.velravio.redblack.remote.models.EndRoundStatsItem
import com.velravio.redblack.views.adapters.EndRoundStatsAdapter
import com.velravio.sglibrary.databinding.RedblackEndRoundStatsDialogBinding

/** The turns of an ended round and what each paid, shown when the round ends. */
class EndRoundStats(private val activity: Activity) : Dialog(activity) {

    private val binding = RedblackEndRoundStatsDialogBinding.inflate(activity.layoutInflater)

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(binding.root)
        binding.rbEndroundClose.setOnClickListener { dismiss() }
        binding.rbEndroundStatsList.layoutManager = LinearLayoutManager(activity)
    }

    /** Shows the dialog over the whole screen. */
    fun fullDialog(): EndRoundStats {
        // Stretches the window to the full screen in both directions, before show. If there is no
        // window, no layout is set.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // Showing a dialog over a finishing activity can throw a window token error, so it is
        // skipped then.
        if (!activity.isFinishing) show()
        return this
    }

    fun setAdapter(stats: List<EndRoundStatsItem>?): EndRoundStats {
        // Null stats become an empty list, and the dialog shows no rows. The mutable copy leaves
        // the caller's list untouched.
        binding.rbEndroundStatsList.adapter = EndRoundStatsAdapter(stats.orEmpty().toMutableList(), activity)
        return this
    }
}
