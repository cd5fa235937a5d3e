/*
 * Shows one outright event's markets, each followed by its outcomes with their odds. onCreate
 * binds the views, starts collecting the view model's event state, then asks the view model to
 * fetch the event named in the intent. Every state goes through render, and a Success rebuilds the
 * market list from scratch through show and addMarket. The market id and specifier from the intent
 * pick the market that is listed first and set in bold.
 */
package com.elnetia.plugin.elmelio.ixdalor.detail

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.app.ActivityCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.elnetia.android.activity.BaseActivity2
import com.elnetia.plugin.elmelio.data.Event
import com.elnetia.plugin.elmelio.data.Market
import com.renvato.app.android.R
import io.OutrightUseCase
import kotlinx.coroutines.launch
import usecase.OutrightDetailUseCase
import v7.Resource

/**
 * The outright detail: an outright event's markets with their outcomes and odds, the market the screen was opened
 * on first (the bet slip opens it on an outright selection's market).
 */
class IxdalorActivity : BaseActivity2() {

    /**
     * The extra keys that start writes and that onCreate and show read back.
     */
    companion object {
        private const val KEY_EVENT_ID = "key_event_id"
        private const val KEY_MARKET_ID = "key_market_id"
        private const val KEY_SPECIFIER = "key_specifier"
        private const val KEY_SPORT_ID = "key_sport_id"

        @JvmStatic
        fun start(context: Context, eventId: String, marketId: String, specifier: String, sportId: String) {
            context.startActivity(
                Intent(context, IxdalorActivity::class.java)
                    .putExtra(KEY_EVENT_ID, eventId)
                    .putExtra(KEY_MARKET_ID, marketId)
                    .putExtra(KEY_SPECIFIER, specifier)
                    .putExtra(KEY_SPORT_ID, sportId)
            )
        }
    }

    /**
     * viewModels keeps a single view model across configuration changes, and the factory only runs
     * when none exists yet.
     */
    private val viewModel: OutrightViewModel by viewModels {
        viewModelFactory { initializer { OutrightViewModel(OutrightUseCase(), OutrightDetailUseCase()) } }
    }

    private lateinit var title: TextView
    private lateinit var message: TextView
    private lateinit var progress: ProgressBar
    private lateinit var markets: LinearLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ixdalor)
        title = ActivityCompat.requireViewById(this, R.id.outrightTitle)
        message = ActivityCompat.requireViewById(this, R.id.outrightMessage)
        progress = ActivityCompat.requireViewById(this, R.id.outrightProgress)
        markets = ActivityCompat.requireViewById(this, R.id.outrightMarkets)
        ActivityCompat.requireViewById<View>(this, R.id.outrightBack).setOnClickListener { finish() }

        lifecycleScope.launch {
            // Collection stops when the screen drops below STARTED and starts again when it comes
            // back, so render only touches the views while they are on screen.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.eventState.collect(::render)
            }
        }
        // A missing event id is sent as an empty string, not as null.
        viewModel.fetchOutrightDetailFlow(intent.getStringExtra(KEY_EVENT_ID).orEmpty())
    }

    private fun render(state: Resource<Event>) {
        // Loading shows only the progress bar and Error shows only the message. Success hides
        // both.
        progress.visibility = if (state is Resource.Loading) View.VISIBLE else View.GONE
        message.visibility = if (state is Resource.Error) View.VISIBLE else View.GONE
        when (state) {
            is Resource.Success -> show(state.data)
            is Resource.Error -> message.text = state.message ?: getString(R.string.common_feedback__something_went_wrong_tip)
            else -> Unit
        }
    }

    private fun show(event: Event) {
        title.text = event.homeTeamName
        val marketId = intent.getStringExtra(KEY_MARKET_ID)
        val specifier = intent.getStringExtra(KEY_SPECIFIER)
        // the market the screen was opened on comes first
        val list = event.markets.orEmpty().sortedBy { !(it.id == marketId && it.specifier.orEmpty() == specifier.orEmpty()) }
        viewModel.addMarkets(list.map(::MarketItem))
        // Clearing the container first keeps a second Success from adding the same rows twice.
        markets.removeAllViews()
        list.forEach { addMarket(it, it.id == marketId && it.specifier.orEmpty() == specifier.orEmpty()) }
    }

    private fun addMarket(market: Market, opened: Boolean) {
        markets.addView(TextView(this).apply {
            text = market.desc
            // Passing the current typeface keeps its family and only changes the style, which is
            // bold for the opened market.
            setTypeface(typeface, if (opened) Typeface.BOLD else Typeface.NORMAL)
            setPadding(0, 24, 0, 8)
        })
        market.outcomes.forEach { outcome ->
            markets.addView(TextView(this).apply {
                text = getString(R.string.outright_outcome_odds, outcome.desc.orEmpty(), outcome.odds.orEmpty())
                // An outcome row is enabled only when isActive is exactly 1, and any other value
                // shows it disabled.
                isEnabled = outcome.isActive == 1
            })
        }
    }
}
