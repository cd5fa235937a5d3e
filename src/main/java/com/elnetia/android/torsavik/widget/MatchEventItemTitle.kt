package com.elnetia.android.torsavik.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.elnetia.android.service.ImageService
import tr.MatchEventItem

/** A match row's title in the event list: the home team's logo, both teams' names and the away team's logo. */
class MatchEventItemTitle @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private val homeLogo = ImageView(context).also { addView(it, LOGO, LOGO) }
    private val teams = TextView(context).also(::addView)
    private val awayLogo = ImageView(context).also { addView(it, LOGO, LOGO) }

    fun bind(item: MatchEventItem, imageService: ImageService) {
        teams.text = "${item.homeTeamName.orEmpty()} - ${item.awayTeamName.orEmpty()}"
        imageService.loadImageInto(item.homeLogoUrl, homeLogo)
        imageService.loadImageInto(item.awayLogoUrl, awayLogo)
    }

    private companion object {
        const val LOGO = 48
    }
}
