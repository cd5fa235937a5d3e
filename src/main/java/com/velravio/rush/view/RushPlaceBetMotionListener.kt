/*
 * Keeps the bet buttons in step with where the place-bet MotionLayout settles. At the end state
 * the place and auto bet buttons are hidden and the red auto bet button is shown, and at the start
 * state the reverse. Only completion is handled.
 */
package com.velravio.rush.view

import android.view.View
import androidx.constraintlayout.motion.widget.MotionLayout
import com.velravio.aggregator.R

class RushPlaceBetMotionListener(
    val fragment: RushFragment
): MotionLayout.TransitionListener {
    override fun onTransitionStarted(motionLayout: MotionLayout, startId: Int, endId: Int) {

    }

    override fun onTransitionChange(
        motionLayout: MotionLayout,
        startId: Int,
        endId: Int,
        progress: Float
    ) {

    }

    override fun onTransitionCompleted(motionLayout: MotionLayout, currentId: Int) {
        // A completion at any other state changes nothing.
        if(motionLayout.currentState == motionLayout.endState) {
            // Toggle from normal mode to auto bet mode
            val cEnd = fragment.binding?.placeBetMotionLayout?.getConstraintSet(R.id.end)
            // The set held by the layout is edited, so the change persists for later transitions
            // into this state, and applyTo also shows it at once.
            cEnd?.setVisibility(R.id.place_bet_btn, View.INVISIBLE)
            cEnd?.applyTo(fragment.binding?.placeBetMotionLayout)

            // The same end set is fetched again, so after the third apply it holds all three
            // visibility changes.
            val cEnd2 = fragment.binding?.placeBetMotionLayout?.getConstraintSet(R.id.end)
            cEnd2?.setVisibility(R.id.auto_bet_btn, View.INVISIBLE)
            cEnd2?.applyTo(fragment.binding?.placeBetMotionLayout)

            val cEnd3 = fragment.binding?.placeBetMotionLayout?.getConstraintSet(R.id.end)
            cEnd3?.setVisibility(R.id.auto_bet_red_btn, View.VISIBLE)
            cEnd3?.applyTo(fragment.binding?.placeBetMotionLayout)
        } else if(motionLayout.currentState == motionLayout.startState) {
            // Toggle from auto bet mode to normal mode
            val cStart = fragment.binding?.placeBetMotionLayout?.getConstraintSet(R.id.start)
            // This restores the start set's visibilities, so a later transition back to start
            // shows the normal buttons.
            cStart?.setVisibility(R.id.place_bet_btn, View.VISIBLE)
            cStart?.applyTo(fragment.binding?.placeBetMotionLayout)

            val cStart2 = fragment.binding?.placeBetMotionLayout?.getConstraintSet(R.id.start)
            cStart2?.setVisibility(R.id.auto_bet_btn, View.VISIBLE)
            cStart2?.applyTo(fragment.binding?.placeBetMotionLayout)

            val cStart3 = fragment.binding?.placeBetMotionLayout?.getConstraintSet(R.id.start)
            cStart3?.setVisibility(R.id.auto_bet_red_btn, View.INVISIBLE)
            // After this apply the red auto bet button stays hidden until the layout reaches its
            // end state again.
            cStart3?.applyTo(fragment.binding?.placeBetMotionLayout)
        }
    }

    override fun onTransitionTrigger(
        motionLayout: MotionLayout,
        triggerId: Int,
        positive: Boolean,
        progress: Float
    ) {

    }
}
