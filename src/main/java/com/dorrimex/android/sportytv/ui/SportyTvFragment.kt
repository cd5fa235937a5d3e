/*
 * Runs the TV tab. It asks ProgramPageViewModel for the config, turns the config's dates into tabs
 * and plays its stream URL, then loads the programme list of the selected date tab. The layout's
 * loading veil and error message follow the observed states. Each programme row forwards subscribe
 * and unsubscribe by id to MyProgramListViewModel. One ExoPlayer is built on first play and
 * released with the view, while the list adapter is kept by the fragment and reattached to each
 * new view.
 */
package com.dorrimex.android.sportytv.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelLazy
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import com.dorrimex.android.common.extensions.hide
import com.dorrimex.android.common.extensions.show
import com.dorrimex.android.sportyfm.databinding.SpmFragmentSportyTvBinding
import com.dorrimex.android.sportytv.data.Program
import com.dorrimex.android.sportytv.viewmodel.MyProgramListViewModel
import com.dorrimex.android.sportytv.viewmodel.ProgramPageViewModel
import com.elnetia.android.R
import com.google.android.material.tabs.TabLayout
import com.xwray.groupie.Section
import programitems.ShortcutItem
import v7.Resource2

/** The TV tab: the live stream and the programme of the day picked from the configured dates. */
class SportyTvFragment : BaseSportyTvFragment<SpmFragmentSportyTvBinding>(SportyTvBindingInflater) {

    /**
     * Created once on first use without locking, and shared by the store getter and the creation
     * extras so both resolve the same owner.
     */
    private val ownerLazy = lazy(LazyThreadSafetyMode.NONE) { ViewModelStoreOwnerProvider(FragmentProvider(this)).invoke() }

    private val viewModel: ProgramPageViewModel by ViewModelLazy(
        ProgramPageViewModel::class,
        ViewModelStoreGetter(ownerLazy),
        { defaultViewModelProviderFactory },
        CreationExtrasProvider(null, ownerLazy),
    )

    /**
     * Built by the same default factory, which makes a MyProgramListViewModel with its own data
     * store.
     */
    private val reminders: MyProgramListViewModel by viewModels()

    /**
     * Computed once per fragment and reused for the config request and every programme list
     * request.
     */
    private val timeZone: String by lazy(TimeZoneOffsetFormatter)

    /**
     * As a fragment field, the same adapter and its items outlive a destroyed view until
     * showPrograms replaces them.
     */
    private val adapter by lazy(NewInstanceProvider)

    /**
     * Null until the first stream URL arrives, and again after onDestroyView.
     */
    private var player: ExoPlayer? = null

    private val itemListener = object : ShortcutItem.Listener {
        override fun onItemClick(item: View) = Unit

        override fun onSubscribe(id: String, itemPosition: Int) = reminders.subscribe(id)

        override fun onUnsubscribe(id: String, itemPosition: Int) = reminders.unsubscribe(id)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.programList.adapter = adapter
        binding.dateTabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // The tag is the date string set when the tab was added, so the chosen date is what
            // gets loaded.
            override fun onTabSelected(tab: TabLayout.Tab) = viewModel.loadProgramList(timeZone, tab.tag.toString())
            override fun onTabUnselected(tab: TabLayout.Tab) = Unit
            override fun onTabReselected(tab: TabLayout.Tab) = Unit
        })
        viewModel.config.observe(viewLifecycleOwner) { state ->
            when (state) {
                is Resource2.Success -> {
                    // Tabs are cleared first so a repeated config does not duplicate them. Adding
                    // the first tab to an empty TabLayout selects it, which fires the listener
                    // above and loads that date's programmes.
                    binding.dateTabs.removeAllTabs()
                    state.data?.dates.orEmpty().forEach { date ->
                        binding.dateTabs.addTab(binding.dateTabs.newTab().setText(date).setTag(date))
                    }
                    // A null stream URL leaves the player unbuilt.
                    state.data?.streamUrl?.let(::play)
                    // A null or empty date list shows the no-content message, since no tab exists
                    // to trigger a load.
                    if (state.data?.dates.isNullOrEmpty()) showError(getString(R.string.sporty_tv_no_list_content))
                }
                is Resource2.Error -> showError(getString(R.string.sporty_tv_temporary_unavailable))
                is Resource2.Loading -> Unit
            }
        }
        viewModel.programs.observe(viewLifecycleOwner) { state ->
            if (state is Resource2.Loading) binding.loadingView.root.show() else binding.loadingView.root.hide()
            // Success with null data is shown as an empty list.
            when (state) {
                is Resource2.Success -> showPrograms(state.data.orEmpty())
                is Resource2.Error -> showError(getString(R.string.sporty_tv_temporary_unavailable))
                is Resource2.Loading -> Unit
            }
        }
        // Called after the tab listener and observers are in place.
        viewModel.loadConfig(timeZone)
    }

    private fun showPrograms(programs: List<Program>) {
        binding.errorView.root.hide()
        // The adapter is cleared before the new Section goes in, so each date replaces the list
        // rather than adding to it.
        adapter.clear()
        adapter.submit(Section(programs.map { ShortcutItem(it, true, itemListener) }))
        // For example, a date with zero programmes hides the error, empties the list, then shows
        // the no-content message again.
        if (programs.isEmpty()) showError(getString(R.string.sporty_tv_no_list_content))
    }

    private fun showError(message: String) {
        binding.errorView.message.text = message
        binding.errorView.root.show()
    }

    private fun play(url: String) {
        // The first call builds the player, adds the AnalyticsLogger listener and hands it to the
        // PlayerView; later calls reuse it and only swap the media item.
        val exoPlayer = player ?: ExoPlayer.Builder(requireContext()).build().also {
            it.addAnalyticsListener(AnalyticsLogger())
            player = it
            binding.playerView.player = it
        }
        exoPlayer.setMediaItem(MediaItem.fromUri(url))
        // prepare makes the player start loading the item just set; without it the new URL would
        // not load.
        exoPlayer.prepare()
    }

    override fun onDestroyView() {
        // Released before super nulls the binding. Clearing the field makes the next view's first
        // play build a new player.
        player?.release()
        player = null
        super.onDestroyView()
    }
}
