package com.velravio.soldevo.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.velravio.commons.utils.AmountFormat
import com.velravio.sglibrary.databinding.SgSoldeVoNumberBoardBinding
import com.velravio.soldevo.model.local.LocalGameDetailsEntity
import com.velravio.soldevo.util.SoldeVoConstants
import com.velravio.soldevo.viewmodel.SoldeVoViewModel

/**
 * Spin-to-win's number board: a tile per number 1-36 in its colour, with the stake on it. A tap selects the tile
 * (the chips then go on it); a bet button's numbers can be lit ([glowNumberBoardBgBy]).
 */
class SoldeVoNumberBoard @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    val binding = SgSoldeVoNumberBoardBinding.inflate(LayoutInflater.from(context), this, true)
    private val tiles: List<TextView> = with(binding) {
        listOf(tv1, tv2, tv3, tv4, tv5, tv6, tv7, tv8, tv9, tv10, tv11, tv12, tv13, tv14, tv15, tv16, tv17, tv18,
            tv19, tv20, tv21, tv22, tv23, tv24, tv25, tv26, tv27, tv28, tv29, tv30, tv31, tv32, tv33, tv34, tv35, tv36)
    }
    private var numbers: List<LocalGameDetailsEntity> = emptyList()
    private var viewModel: SoldeVoViewModel? = null
    private var fbgApplied = false

    fun setViewModel(viewModel: SoldeVoViewModel) {
        this.viewModel = viewModel
    }

    fun setFbgApplied(applied: Boolean) {
        fbgApplied = applied
    }

    /** The number tiles with their stakes. */
    fun setNumberBoardData(numbers: List<LocalGameDetailsEntity>?, allBetAmountsList: ArrayList<Double>?) {
        this.numbers = numbers.orEmpty()
        numbers?.forEach { draw(it) }
    }

    /** The number tiles with no stake shown. */
    fun clearNumberBoard(numbers: List<LocalGameDetailsEntity>?, chipList: ArrayList<Double>?) {
        this.numbers = numbers.orEmpty()
        tiles.forEachIndexed { i, tile -> tile.text = (i + 1).toString() }
        numbers?.forEach { tile(it)?.setBackgroundResource(SoldeVoConstants.getBgColorByColor(it.color)) }
        hideAllGlows()
    }

    fun updateSingleBoardTile(entity: LocalGameDetailsEntity?, chipList: ArrayList<Double>?, from: String = "normal") {
        entity?.let { draw(it) }
    }

    /**
     * A tap on a tile: while a free-bet gift is on the board only its tile can be picked ([onOnlyOneMarket] tells
     * so); otherwise a tile whose first chip the table refuses ([checkNewChips] false) is not picked.
     */
    fun numberBoardClickListener(
        onClick: (LocalGameDetailsEntity?, View) -> Unit,
        onOnlyOneMarket: () -> Unit,
        checkNewChips: (LocalGameDetailsEntity?) -> Boolean,
    ) {
        tiles.forEachIndexed { i, tile ->
            tile.setOnClickListener { view ->
                val entity = numbers.firstOrNull { it.value == i + 1 } ?: return@setOnClickListener
                if (fbgApplied && (entity.betAmount ?: 0.0) <= 0.0) {
                    onOnlyOneMarket()
                } else if (checkNewChips(entity)) {
                    hideAllGlows()
                    glow(tile, true)
                    onClick(entity, view)
                }
            }
        }
    }

    fun hideAllGlows() = tiles.forEach { glow(it, false) }

    /** Lights the numbers that the bet button [tag] covers. */
    fun glowNumberBoardBgBy(tag: LocalGameDetailsEntity?) {
        val type = tag?.betType ?: return
        numbers.forEach { n ->
            val v = n.value ?: return@forEach
            val covered = when (tag.category) {
                "COLOUR" -> n.color == type
                "EVEN_ODD" -> if (type == "EVEN") v % 2 == 0 else v % 2 != 0
                "HIGH_LOW" -> if (type == "LOW") v <= 18 else v > 18
                "HIGH_LOW_COLOUR" -> (if (type.startsWith("LOW")) v <= 18 else v > 18) && type.endsWith(n.color ?: "-")
                "DOZEN" -> n.dozen == type
                "SECTOR" -> n.sector == type
                else -> false
            }
            tile(n)?.let { glow(it, covered) }
        }
    }

    private fun tile(entity: LocalGameDetailsEntity): TextView? = entity.value?.let { tiles.getOrNull(it - 1) }

    private fun draw(entity: LocalGameDetailsEntity) {
        val tile = tile(entity) ?: return
        tile.setBackgroundResource(SoldeVoConstants.getBgColorByColor(entity.color))
        val stake = entity.betAmount ?: 0.0
        tile.text = if (stake > 0.0) "${entity.value}\n${AmountFormat.amountDisplay(stake)}" else entity.value.toString()
    }

    private fun glow(tile: TextView, on: Boolean) {
        tile.alpha = if (on) 0.6f else 1f
        tile.isSelected = on
    }
}
