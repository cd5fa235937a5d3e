/*
 * Shows a three-stage registration indicator, with an icon and a label for each stage and two
 * progress views. setStageNames fills the labels from string resource ids. setStates maps each
 * StageState to an icon, a label color and a progress color, and it can be called again as states
 * change. Only INIT is drawn in the muted secondary text color; every other state uses the brand
 * color. StateValue and ActionValue bundle values for callers; nothing in this view reads them.
 */
package com.elnetia.android.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.renvato.app.android.R
import com.elnetia.android.databinding.RegistrationStateViewBinding

class RegistrationStateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Passing this as the parent adds the layout's views straight into this ConstraintLayout.
     */
    private val binding = RegistrationStateViewBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Both colors are resolved once, when the view is built, and reused on every setStates call.
     */
    private val brandColor = ContextCompat.getColor(context, R.color.brand_secondary)
    private val secondaryTextColor = ContextCompat.getColor(context, R.color.text_type1_secondary)

    enum class StageState {
        INIT,
        STARTED,
        COMPLETED
    }

    /**
     * Holds string resource ids, not texts, which setStageNames hands to setText. Equality is by
     * value over all three ids.
     */
    class StageNames(private val stage1Name: Int, private val stage2Name: Int, private val stage3Name: Int) {
        fun getStage1Name(): Int = stage1Name
        fun getStage2Name(): Int = stage2Name
        fun getStage3Name(): Int = stage3Name

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is StageNames) return false

            if (stage1Name != other.stage1Name) return false
            if (stage2Name != other.stage2Name) return false
            if (stage3Name != other.stage3Name) return false

            return true
        }

        override fun hashCode(): Int {
            // Standard 31-multiplier combination. Ids 1, 2 and 3 give (1*31+2)*31+3 = 1026, and
            // large ids simply wrap as Int.
            var result = stage1Name
            result = 31 * result + stage2Name
            result = 31 * result + stage3Name
            return result
        }

        override fun toString(): String {
            return "StageNames(stage1Name=$stage1Name, stage2Name=$stage2Name, stage3Name=$stage3Name)"
        }
    }

    /**
     * Stage and progress states are interleaved. All five default to INIT, so RegistrationStates()
     * draws every icon, label and progress view in its initial look.
     */
    class RegistrationStates(
        private val stage1State: StageState = StageState.INIT,
        private val progress1State: StageState = StageState.INIT,
        private val stage2State: StageState = StageState.INIT,
        private val progress2State: StageState = StageState.INIT,
        private val stage3State: StageState = StageState.INIT,
    ) {
        fun getProgress1State(): StageState = progress1State

        fun getProgress2State(): StageState = progress2State

        fun getStage1State(): StageState = stage1State

        fun getStage2State(): StageState = stage2State

        fun getStage3State(): StageState = stage3State

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is RegistrationStates) return false

            if (stage1State != other.stage1State) return false
            if (progress1State != other.progress1State) return false
            if (stage2State != other.stage2State) return false
            if (progress2State != other.progress2State) return false
            if (stage3State != other.stage3State) return false

            return true
        }

        override fun hashCode(): Int {
            var result = stage1State.hashCode()
            result = 31 * result + progress1State.hashCode()
            result = 31 * result + stage2State.hashCode()
            result = 31 * result + progress2State.hashCode()
            result = 31 * result + stage3State.hashCode()
            return result
        }

        override fun toString(): String {
            return "RegistrationStates(stage1State=$stage1State, progress1State=$progress1State, stage2State=$stage2State, progress2State=$progress2State, stage3State=$stage3State)"
        }
    }

    /** What the widget shows: the stages' names and states. */
    data class StateValue(val stageNames: StageNames, val states: RegistrationStates)

    /** What is offered under the stages: the verification step, or not. */
    data class ActionValue(val showVerification: Boolean)

    fun setStageNames(stageNames: StageNames) {
        binding.stage1Name.setText(stageNames.getStage1Name())
        binding.stage2Name.setText(stageNames.getStage2Name())
        binding.stage3Name.setText(stageNames.getStage3Name())
    }

    /**
     * A stage's state drives both its icon and its label color. The progress views use their own
     * states, so a stage can be COMPLETED while the next progress view stays INIT.
     */
    fun setStates(states: RegistrationStates) {
        applyStageImage(binding.stage1, states.getStage1State())
        applyStageImage(binding.stage2, states.getStage2State())
        applyStageImage(binding.stage3, states.getStage3State())

        applyStageTextColor(binding.stage1Name, states.getStage1State())
        applyStageTextColor(binding.stage2Name, states.getStage2State())
        applyStageTextColor(binding.stage3Name, states.getStage3State())

        applyProgressColor(binding.progress1, states.getProgress1State())
        applyProgressColor(binding.progress2, states.getProgress2State())
    }

    private fun applyStageImage(imageView: AppCompatImageView, state: StageState) {
        // A new StageState value would need its own branch here to get an icon.
        when (state) {
            StageState.INIT -> imageView.setImageResource(R.drawable.registration_state_init)
            StageState.STARTED -> imageView.setImageResource(R.drawable.registration_state_started)
            StageState.COMPLETED -> imageView.setImageResource(R.drawable.registration_state_completed)
        }
    }

    private fun applyStageTextColor(textView: TextView, state: StageState) {
        // STARTED and COMPLETED look the same in text color; only INIT is muted.
        when (state) {
            StageState.INIT -> textView.setTextColor(secondaryTextColor)
            else -> textView.setTextColor(brandColor)
        }
    }

    private fun applyProgressColor(view: View, state: StageState) {
        // Same rule as the labels: INIT is muted and any other state uses the brand color.
        when (state) {
            StageState.INIT -> view.setBackgroundColor(secondaryTextColor)
            else -> view.setBackgroundColor(brandColor)
        }
    }
}
