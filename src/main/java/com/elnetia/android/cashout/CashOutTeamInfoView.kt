/*
 * Custom ConstraintLayout that inflates its team-info layout into itself and shows a home and away
 * team label pair set through setData.
 */
package com.elnetia.android.cashout

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import ec.CashOutTeamInfoBinding

class CashOutTeamInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = CashOutTeamInfoBinding.inflate(LayoutInflater.from(context), this)

    fun setData(data: Pair<CharSequence, CharSequence>) {
        // The pair's first element is the home team and the second is the away team.
        val (homeTeam, awayTeam) = data

        binding.homeTeam.text = homeTeam
        binding.awayTeam.text = awayTeam
    }
}
