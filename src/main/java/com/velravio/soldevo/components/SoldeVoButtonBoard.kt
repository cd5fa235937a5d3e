/*
 * Draws and handles the twenty bet buttons of the spin-to-win board, each keyed by a bet type
 * string. setButtonBoardData stores the tile entities and draws each one's background, title and
 * stake, and updateSingleBoardTile redraws one. buttonBoardClickListener wires every tile to look
 * up its entity at tap time, so data set later still applies. While fbgApplied is set, a tap on a
 * button with no stake reports onOnlyOneMarket instead of selecting it. Selection is shown by
 * alpha, and hideAllGlows clears it.
 */
package com.velravio.soldevo.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.velravio.commons.utils.AmountFormat
import com.velravio.sglibrary.databinding.SgSoldeVoButtonBoardBinding
import com.velravio.soldevo.model.local.LocalGameDetailsEntity
import com.velravio.soldevo.util.SoldeVoConstants
import com.velravio.soldevo.viewmodel.SoldeVoViewModel

/**
 * Spin-to-win's bet buttons: colours, even/odd, low/high, the dozens, the sectors A-F and low/high with a colour, each
 * with its title and the stake on it. A tap selects the button (the chips then go on it).
 */
class SoldeVoButtonBoard @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    /**
     * Attached to this FrameLayout at construction, so the views exist before any setter runs.
     */
    val binding = SgSoldeVoButtonBoardBinding.inflate(LayoutInflater.from(context), this, true)

    /** A button: its tile, its title and the stake shown on it. */
    private class Button(val tile: ConstraintLayout, val title: TextView, val amount: TextView)

    /**
     * Keys must match entity.betType exactly; an entity whose type is missing here is neither
     * drawn nor tappable.
     */
    private val buttons: Map<String, Button> = with(binding) {
        mapOf(
            "RED" to Button(tvRed, numberRed, chipAmountRed),
            "BLACK" to Button(tvBlack, numberBlack, chipAmountBlack),
            "GREEN" to Button(tvGreen, numberGreen, chipAmountGreen),
            "EVEN" to Button(tvEven, numberEven, chipAmountEven),
            "ODD" to Button(tvOdd, numberOdd, chipAmountOdd),
            "LOW" to Button(tvLow, numberLow, chipAmountLow),
            "HIGH" to Button(tvHigh, numberHigh, chipAmountHigh),
            "1-12" to Button(tv112, number112, chipAmount112),
            "13-24" to Button(tv1324, number1324, chipAmount1324),
            "25-36" to Button(tv2536, number2536, chipAmount2536),
            "A" to Button(tvA, numberA, chipAmountA),
            "B" to Button(tvB, numberB, chipAmountB),
            "C" to Button(tvC, numberC, chipAmountC),
            "D" to Button(tvD, numberD, chipAmountD),
            "E" to Button(tvE, numberE, chipAmountE),
            "F" to Button(tvF, numberF, chipAmountF),
            "LOW_RED" to Button(tvLowRed, numberLowRed, chipAmountLowRed),
            "LOW_BLACK" to Button(tvLowBlack, numberLowBlack, chipAmountLowBlack),
            "HIGH_RED" to Button(tvHighRed, numberHighRed, chipAmountHighRed),
            "HIGH_BLACK" to Button(tvHighBlack, numberHighBlack, chipAmountHighBlack),
        )
    }
    /**
     * Replaced whole by each set or clear call; the click listeners read it at tap time.
     */
    private var entities: List<LocalGameDetailsEntity> = emptyList()
    private var viewModel: SoldeVoViewModel? = null
    private var fbgApplied = false

    fun setViewModel(viewModel: SoldeVoViewModel) {
        this.viewModel = viewModel
    }

    fun setFbgApplied(applied: Boolean) {
        fbgApplied = applied
    }

    /**
     * Only types present in the list are redrawn; other buttons keep their previous title and
     * stake.
     */
    fun setButtonBoardData(entities: List<LocalGameDetailsEntity>?, allBetAmountsList: ArrayList<Double>?) {
        this.entities = entities.orEmpty()
        entities?.forEach { draw(it) }
    }

    /**
     * Blanks every stake text but keeps backgrounds and titles, then removes any selection.
     */
    fun clearButtonBoard(entities: List<LocalGameDetailsEntity>?, chipList: ArrayList<Double>?) {
        this.entities = entities.orEmpty()
        buttons.values.forEach { it.amount.text = "" }
        hideAllGlows()
    }

    /**
     * A null entity leaves the board as it is.
     */
    fun updateSingleBoardTile(entity: LocalGameDetailsEntity?, chipList: ArrayList<Double>?, from: String = "normal") {
        entity?.let { draw(it) }
    }

    /** A tap on a button, as on the number board (see SoldeVoNumberBoard.numberBoardClickListener). */
    fun buttonBoardClickListener(
        onClick: (LocalGameDetailsEntity?, View) -> Unit,
        onOnlyOneMarket: () -> Unit,
        checkNewChips: (LocalGameDetailsEntity?) -> Boolean,
    ) {
        // A tap on a button with no matching entity does nothing.
        buttons.forEach { (type, button) ->
            button.tile.setOnClickListener { view ->
                val entity = entities.firstOrNull { it.betType == type } ?: return@setOnClickListener
                // A null stake counts as 0.0, so with fbgApplied set a button with no chips calls
                // onOnlyOneMarket and is not selected.
                if (fbgApplied && (entity.betAmount ?: 0.0) <= 0.0) {
                    onOnlyOneMarket()
                } else if (checkNewChips(entity)) {
                    // Clearing the old marks first leaves only the tapped button at 0.6 alpha.
                    hideAllGlows()
                    button.tile.alpha = 0.6f
                    onClick(entity, view)
                }
            }
        }
    }

    fun hideAllGlows() = buttons.values.forEach { it.tile.alpha = 1f }

    private fun draw(entity: LocalGameDetailsEntity) {
        // Unknown or null bet types are skipped.
        val button = buttons[entity.betType] ?: return
        button.tile.setBackgroundResource(SoldeVoConstants.getBgColorByBetType(entity.betType))
        button.title.text = entity.localizedTitle.orEmpty()
        val stake = entity.betAmount ?: 0.0
        // A stake of 0 or less shows blank; 5.0 shows AmountFormat.amountDisplay(5.0).
        button.amount.text = if (stake > 0.0) AmountFormat.amountDisplay(stake) else ""
    }
}
