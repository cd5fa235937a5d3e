/*
 * Subclasses supply the list through setupRecyclerView, which may call setSectionAdapter, and the
 * refresh listener. onCreate inflates the binding, wires back and the layout manager, then calls
 * setupRecyclerView before attaching the refresh listener. The factory builds a
 * LiveTournamentViewModel from new repositories and use cases plus the account singleton, for the
 * subclass's viewModel to obtain through the default provider.
 */
package com.elnetia.plugin.elmelio.live.livetournament

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.elnetia.android.activity.BaseActivity2
import com.elnetia.android.auth.AccountHelper
import com.elnetia.plugin.elmelio.belvador.DarkQuickMenuOptionActivity
import com.elnetia.plugin.elmelio.data.Sport
import com.elnetia.plugin.elmelio.databinding.SprActivityLiveTournamentBinding
import com.renvato.app.android.R
import dr.BroadcastRepository
import gn.BaseLiveEventsViewModel
import so.BelvaDorUseCase
import tournament.TournamentSectionAdapter
import uo.BoostInfoRepository
import vn.DefaultFendaNiaUseCase
import vn.LiveSocketUseCase

/**
 * The live tournament page's base: the title bar with the sport, the pull-to-refresh list the page fills
 * ([setupRecyclerView]), its section adapter, the sport from [KEY_SPORT_ID] (football when none), and the quick
 * menu, whose chosen market goes to the list as a tap on its tab would.
 */
abstract class LiveTournamentBaseActivity : BaseActivity2() {

    abstract val viewModel: BaseLiveEventsViewModel

    private lateinit var binding: SprActivityLiveTournamentBinding
    private var sectionAdapter: TournamentSectionAdapter? = null

    /**
     * Registered as a property initializer, before the activity is created, as the result API
     * requires. A result other than RESULT_OK, such as leaving the menu with back, changes
     * nothing.
     */
    private val quickMenu = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode != Activity.RESULT_OK) return@registerForActivityResult
        // If no adapter is set yet the result is dropped, and a missing market extra reaches
        // selectMarket as null.
        sectionAdapter?.selectMarket(result.data?.getStringExtra(DarkQuickMenuOptionActivity.KEY_MARKET_ID))
    }

    /**
     * Each read of the getter builds a new factory, and the initializer runs only when this
     * activity's store holds no view model of that class yet.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = viewModelFactory {
            initializer {
                LiveTournamentViewModel(
                    application,
                    BroadcastRepository(),
                    BoostInfoRepository(),
                    LiveSocketUseCase(),
                    BelvaDorUseCase(application),
                    DefaultFendaNiaUseCase.getInstance(),
                    AccountHelper.getInstance(),
                )
            }
        }

    protected abstract fun setupRecyclerView()

    protected abstract fun onRefreshListener(): SwipeRefreshLayout.OnRefreshListener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding is lateinit, so calling binding() before this line throws.
        binding = SprActivityLiveTournamentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.back.setOnClickListener { finish() }
        // Set before setupRecyclerView, so the subclass finds the list ready for an adapter.
        binding.recycler.layoutManager = LinearLayoutManager(this)
        setupRecyclerView()
        binding.swipeRefresh.setOnRefreshListener(onRefreshListener())
    }

    protected fun binding(): SprActivityLiveTournamentBinding = binding

    protected fun sectionAdapter(): TournamentSectionAdapter? = sectionAdapter

    protected fun setSectionAdapter(adapter: TournamentSectionAdapter) {
        sectionAdapter = adapter
    }

    protected fun sportId(): String = intent.getStringExtra(KEY_SPORT_ID) ?: DEFAULT_SPORT_ID

    /** Shows the sport in the title bar. */
    protected fun updateSport(sport: Sport) {
        binding.title.text = getString(R.string.live_tournament__title, sport.name)
    }

    protected fun quickMenuLauncher(): ActivityResultLauncher<Intent> = quickMenu

    companion object {
        /** The sport the page shows (the live panel's extra). */
        const val KEY_SPORT_ID = "key_sport_id"
        private const val DEFAULT_SPORT_ID = "sr:sport:1"
    }
}
