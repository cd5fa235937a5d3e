/*
 * Shows one recommended game in an exit list. When it is tapped, it closes the current screen,
 * logs the click to three sinks and launches that game. from inflates the item view. bind must run
 * before any tap, since it sets context and installs the click handler, which captures the given
 * GameDetails and OpenTelemetryHelper.
 */
package com.velravio.commons.views.adapters.viewholders

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.velravio.aggregator.R
import com.velravio.cms.utils.CMSUpdate
import com.velravio.commons.utils.Analytics
import com.velravio.commons.utils.CasinoLogger
import com.velravio.commons.utils.GameLauncher
import com.velravio.commons.viewmodels.SoundViewModel
import com.velravio.commons.views.ExitDialogActivity
import com.velravio.commons.views.MainActivity
import com.velravio.lobby.remote.models.GameDetails
import com.velravio.otlp.api.OpenTelemetryHelper
import com.velravio.sglibrary.databinding.ExitGameItemBinding

class ExitGameListViewHolder(val binding: ExitGameItemBinding) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Assigned in bind; as a lateinit property, reading it before then throws.
     */
    lateinit var context: Activity
    lateinit var gameViewModel: SoundViewModel
    private var gameLauncher: GameLauncher = GameLauncher()
    companion object {
        fun from(parent: ViewGroup): ExitGameListViewHolder {
            val binding = ExitGameItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ExitGameListViewHolder(
                binding
            )
        }
    }

    fun bind(position: Int, index: Int?, source: String?, gameDetails: GameDetails, context: Activity, openTelemetryHelper: OpenTelemetryHelper) {
        this.context = context
        // A single image is requested from imageUrl, with the placeholder drawable passed as its
        // fallback.
        CMSUpdate.updateImageViewWithFallback(
            imageViewList = listOf(binding.gameIv),
            imageResourceList = listOf(gameDetails.imageUrl),
            fallbackList = listOf(context.getDrawable(R.drawable.placeholder)),
            context = context
        )
        binding.gameName.text = gameDetails.name
        // A TextView marquee only scrolls while the view is selected, so this lets long names
        // scroll if the layout uses marquee.
        binding.gameName.isSelected = true
        CMSUpdate.updateTextView(
            listOf(binding.gameName),
            null
        )
        // The order is fixed: close the screen, log the click, launch the game. ExitDialogActivity
        // and MainActivity go through onBackPressed so their own back handling runs, while any
        // other activity is simply finished.
        binding.card.setOnClickListener {
            if (context is ExitDialogActivity) {
                context.onBackPressed()
            } else if (context is MainActivity) {
                context.onBackPressed()
            } else {
                context.finish()
            }
            logRecommendationGameClicked(position, index, source, gameDetails, openTelemetryHelper)
            gameLauncher.launchGame(gameDetails, context, null, 0, "All")
        }
    }

    /**
     * Analytics receives the game's own position field, while OpenTelemetry receives the adapter
     * position as gameIndex. Index and source are reported as the exiting game's id and name.
     */
    private fun logRecommendationGameClicked(position: Int, index: Int?, source: String?, game: GameDetails, openTelemetryHelper: OpenTelemetryHelper){
        Analytics.sendEvents(
            eventName = "GameClickOnRecommendation",
            gameName =  game.name,
            position =  game.position.toString()
        )
        // A null source is sent as an empty string, so the map always holds three entries.
        CasinoLogger.logEventToCasino("GameClickOnRecommendation", mapOf("gameName" to (source ?: ""), "gameClicked" to game.name, "Platform" to "ANDROID"))
        openTelemetryHelper.logExitRecommendationGameClicked(gameId = game.id, gameName = game.name, gameIndex = position)
        openTelemetryHelper.logOTLPGameExitEvent(gameId = index, gameName = source)
    }

}
