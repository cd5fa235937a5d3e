/*
 * Holds one chip in a RecyclerView list and turns touches on its button into press and release
 * animations plus a bet callback. setOnTouchListner attaches a single listener. Each time an event
 * arrives, that listener reads amount and loading from this holder and chipEnable from the shared
 * adapter, so the adapter can change those values on rebind without attaching again.
 */
package com.velravio.commons.views.adapters.viewholders

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.velravio.aggregator.R
import com.velravio.commons.views.adapters.ChipListAdapter

class ChipListViewHolder(view : View, private var chipListAdapter: ChipListAdapter) : RecyclerView.ViewHolder(view) {

    /**
     * Each lookup is forced non-null, so a layout without chip_image, number or layout makes
     * construction throw.
     */
    val buttonView : ConstraintLayout = view.findViewById<ConstraintLayout>(R.id.chip_image)!!
    val number : TextView = view.findViewById<TextView>(R.id.number)!!
    val layout : RelativeLayout = view.findViewById<RelativeLayout>(R.id.layout)!!
    /**
     * Set after the first attach; later calls return early, so the first lambda passed stays in
     * use for this holder's whole life.
     */
    private var _onTouchListnerAttach : Boolean = false
    var amount : Double = 0.0
    var loading : Boolean = false
    /**
     * Both animations are loaded once per holder and reused for every touch.
     */
    private var chipPressAnim : Animation = AnimationUtils.loadAnimation(view.context,R.anim.sg_chip_press)
    private var chipReleaseAnim : Animation = AnimationUtils.loadAnimation(view.context, R.anim.sg_chip_release)

    @SuppressLint("ClickableViewAccessibility")
    fun setOnTouchListner( betChipAddListner : (Double) -> Unit){
        if(_onTouchListnerAttach) return
        // The listener returns true for every event, even when the gate below fails, so touches on
        // a disabled or loading chip are consumed rather than passed on.
        buttonView.setOnTouchListener { _, event ->
            if(!loading && buttonView.isClickable && chipListAdapter.chipEnable) {
                when (event?.action) {
                    MotionEvent.ACTION_DOWN -> {
                        // Half-transparent chips are disabled and get no press animation
                        if (buttonView.alpha != .5f) {
                            buttonView.startAnimation(chipPressAnim)
                        }
                    }
                    MotionEvent.ACTION_UP -> {
                        if (buttonView.alpha != .5f) {
                            buttonView.startAnimation(chipReleaseAnim)
                        }
                        // Fires on release only, with amount read at that moment; a holder rebound
                        // to 10.0 reports 10.0 even though the listener was attached while it held
                        // another value.
                        betChipAddListner(amount)
                    }
                    MotionEvent.ACTION_CANCEL -> {
                        // Unlike the other two branches, this one ignores alpha, so a cancelled
                        // touch on a half-transparent chip still plays the release animation.
                        buttonView.startAnimation(chipReleaseAnim)
                    }
                }
            }
            true
        }
        _onTouchListnerAttach = true
    }
}
