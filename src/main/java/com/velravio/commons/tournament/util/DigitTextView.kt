package com.velravio.commons.tournament.util

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** The tournament banner's rank (FragmentTournamentBannerBinding.tvRank): a text view of the player's rank. */
class DigitTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs)
