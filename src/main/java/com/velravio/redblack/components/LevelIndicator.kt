package com.velravio.redblack.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.velravio.redblack.views.adapters.LevelAdapter
import com.velravio.sglibrary.databinding.RedblackLevelIndicatorBinding

/** The five turns of a red-black round, the ones played marked done. */
class LevelIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs) {

    /** One turn of the round and whether it has been played. */
    data class TurnDetail(val turn: Int, var isDone: Boolean = false)

    private val binding = RedblackLevelIndicatorBinding.inflate(LayoutInflater.from(context), this, true)
    private val adapter = LevelAdapter(context, ArrayList((1..TURNS).map { TurnDetail(it) }))

    init {
        binding.indicatorList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.indicatorList.adapter = adapter
    }

    /** Marks the turns up to [turn] done (none when null). */
    fun setCurrentTurn(turn: Int?) = adapter.updateCurrentTurn(turn ?: 0)

    /** 1 while a bet is being placed: every turn blinks; 0 shows the turns again. */
    fun updateProgress(progress: Int) = adapter.setProgressAnim(progress)

    companion object {
        const val TURNS = 5
    }
}
