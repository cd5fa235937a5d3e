/*
 * Holds one chip in a RecyclerView list. It loads the press and release animations once at
 * construction and attaches a touch listener that animates the chip and reports its amount when
 * the finger lifts. Touches are consumed with no effect while loading is set, while the chip view
 * is not clickable, or while the adapter's chipEnable is false. Returning true for every event
 * keeps the view's own click handling from running.
 */
package com.velravio.commons.view.adapters.viewholders

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.velravio.commons.views.adapters.ChipListAdapter
import com.velravio.sglibrary.R

class ChipListViewHolder(
    view: View,
    private var chipListAdapter: ChipListAdapter
) : RecyclerView.ViewHolder(view) {
    val buttonView: ConstraintLayout = view.findViewById(R.id.chip_image)
    val number: TextView = view.findViewById(R.id.number)
    /**
     * This is read when the finger lifts, so updating it on rebind changes the reported value
     * without reattaching the listener.
     */
    var amount: Double = 0.toDouble()
    val layout: RelativeLayout
    private var touchListenerAttached: Boolean = false
    var loading: Boolean = false
    var chipPressAnim: Animation
    var chipReleaseAnim: Animation

    init {
        layout = view.findViewById(R.id.layout)
        chipPressAnim = AnimationUtils.loadAnimation(view.context, R.anim.sg_chip_press)
        chipReleaseAnim = AnimationUtils.loadAnimation(view.context, R.anim.sg_chip_release)
    }

    /**
     * Attaches the chip touch handling only once: press/release animations,
     * and the bet chip callback with the current amount on release.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun setOnTouchListner(betChipAddListner : (amount : Double) -> Unit) {
        // Holders are reused across bindings, so only the first callback passed is attached and
        // any later one is ignored.
        if (touchListenerAttached) return
        buttonView.setOnTouchListener { _, event ->
            if (loading || !buttonView.isClickable || !chipListAdapter.chipEnable)
                return@setOnTouchListener true
            when (event?.action) {
                MotionEvent.ACTION_DOWN -> {
                    // A chip at exactly half alpha skips both animations but still reports its
                    // amount on release.
                    if(buttonView.alpha != 0.5F){
                        buttonView.startAnimation(chipPressAnim)
                    }
                }
                MotionEvent.ACTION_UP -> { // this runs on UI thread
                    // Handle Click
                    if (buttonView.alpha != 0.5F) {
                        buttonView.startAnimation(chipReleaseAnim)
                    }
                    betChipAddListner.invoke(amount)
                }
                MotionEvent.ACTION_CANCEL -> {
                    // A cancelled gesture only plays the release animation and reports nothing.
                    buttonView.startAnimation(chipReleaseAnim)
                }
            }
            return@setOnTouchListener true
        }
        touchListenerAttached = true
    }
}
