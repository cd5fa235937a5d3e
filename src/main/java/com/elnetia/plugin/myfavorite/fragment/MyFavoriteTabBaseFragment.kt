/*
 * Draws one favourite type's edit list and turns taps into events for that type's view model.
 * onCreate reads the type and gets the view model. onViewCreated observes liveResult and
 * saveState, and keeps each successful result in shown. showRows then redraws the page from
 * scratch, choosing by which of three data shapes the result is. Row taps, tab taps, reset and
 * apply all go back to the view model through send or submit, and its next result redraws the
 * page. showFavoriteSaveState, also used by MyTeamFragment, turns a save's state into the spinner,
 * the host callback or a toast.
 */
package com.elnetia.plugin.myfavorite.fragment

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import com.dorrimex.android.common_ui.widgets.LoadingViewNew
import com.elnetia.android.fragment.BaseFragment
import com.elnetia.plugin.myfavorite.util.MyFavoriteTypeEnum
import com.elnetia.plugin.myfavorite.viewmodel.BaseFavoriteViewModel
import com.elnetia.plugin.myfavorite.viewmodel.MyFavoriteViewModelFactory
import com.elnetia.plugin.myfavorite.widget.BottomLayout
import com.renvato.app.android.R
import di.ToastUtils
import ek.FavoriteEvent
import ek.FavoriteSEI
import favoriteedit.LeagueSelection
import favoriteedit.MarketSelection
import hk.FavoriteAction
import lk.FavoriteItem
import lk.SelectedItem
import ub.ErrorState
import ub.FavoriteResult
import ub.LoadingState2
import ub.ResultSuccess
import uistate.Failure
import uistate.Loading
import uistate.Success
import uistate.UiState

/**
 * The favourite sports, leagues or markets page of MyFavoriteBaseActivity ("favorite_type"): the rows of its edit
 * view model (MyFavoriteEditSport/League/MarketViewModel) to pick, reset and apply; its host hears of a save through
 * [Callback].
 */
class MyFavoriteTabBaseFragment : BaseFragment(), BottomLayout.CallBackListener {

    interface Callback {
        fun onFavoriteSaved(type: MyFavoriteTypeEnum)
    }

    private lateinit var type: MyFavoriteTypeEnum
    private lateinit var viewModel: BaseFavoriteViewModel
    private lateinit var list: LinearLayout
    private lateinit var sportTabs: LinearLayout
    private lateinit var loadingView: LoadingViewNew
    private var shown: Any? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The arguments come from newInstance. Without them requireArguments throws, and a missing
        // type fails the cast.
        type = requireArguments().getSerializable("favorite_type") as MyFavoriteTypeEnum
        viewModel = MyFavoriteViewModelFactory.create(requireActivity(), type)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_my_favorite_tab_base, container, false)
        list = view.findViewById<LinearLayout>(R.id.favorite_list)!!
        sportTabs = view.findViewById<LinearLayout>(R.id.sport_tabs)!!
        loadingView = view.findViewById<LoadingViewNew>(R.id.loading)!!
        view.findViewById<BottomLayout>(R.id.bottom_layout)!!.setCallBackListener(this)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner stops the observers when the view is destroyed. It
        // also keeps them from piling up when the view is recreated while the fragment lives on.
        viewModel.liveResult.observe(viewLifecycleOwner) { showResult(it) }
        viewModel.saveState.observe(viewLifecycleOwner) { showFavoriteSaveState(it, loadingView, type) }
        // This is called once both observers are attached, so whatever it posts is drawn.
        viewModel.stopLoaders()
    }

    private fun showResult(result: FavoriteResult) {
        when (result) {
            is LoadingState2 -> loadingView.showLoading()
            is ErrorState -> loadingView.showError(getString(R.string.common_feedback__something_went_wrong_please_try_again_later_thank_you))
            is ResultSuccess<*> -> {
                loadingView.hideLoading()
                // The data is kept for showRows and for onReset, which clears according to the
                // shape shown.
                shown = result.data
                showRows()
            }
        }
    }

    private fun showRows() {
        // Both containers are emptied first, so each result rebuilds the whole page. sportTabs
        // gets views only on the markets page.
        list.removeAllViews()
        sportTabs.removeAllViews()
        when (val data = shown) {
            is FavoriteSEI -> data.sportItems?.forEach { addRow(it, null, data.selectedIds.contains(it.id)) }
            is LeagueSelection -> data.sports.forEach { sport ->
                addHeader("${sport.name} (${data.tournamentCounts[sport.id] ?: 0})")
                // League rows carry their sport's id, so a pick knows its sport. A sport with no
                // league list gets only its header, and a sport missing from tournamentCounts
                // shows 0, as in "Name (0)".
                data.leagueItems[sport.id]?.forEach { addRow(it, sport.id, it.selected) }
            }
            is MarketSelection -> {
                data.sports.forEach { sport ->
                    sportTabs.addView(TextView(requireContext()).apply {
                        text = sport.name
                        setPadding(24, 16, 24, 16)
                        // The current sport's tab is bold. Tapping a tab sends SELECT_SPORT with
                        // its id, and the view model's next result redraws the rows.
                        setTypeface(null, if (sport.id == data.currentSportId) Typeface.BOLD else Typeface.NORMAL)
                        setOnClickListener { send(FavoriteAction.SELECT_SPORT, sport.id) }
                    })
                }
                data.marketItems?.forEach {
                    // Each market row's data must be a MyFavoriteMarket, or the cast throws.
                    val market = it.data as com.elnetia.plugin.elmelio.data.MyFavoriteMarket
                    // A market is checked only when its sport has an entry in selectedMarkets
                    // whose marketIds contain it. A missing entry or a null list gives null, and
                    // == true turns that into unchecked.
                    addRow(it, market.sportId, data.selectedMarkets[market.sportId]?.marketIds?.contains(market.marketId) == true)
                }
            }
        }
    }

    private fun addHeader(title: String) {
        list.addView(TextView(requireContext()).apply {
            text = title
            setTypeface(null, Typeface.BOLD)
            setPadding(0, 24, 0, 8)
        })
    }

    private fun addRow(item: FavoriteItem, sportId: String?, checked: Boolean) {
        list.addView(CheckBox(requireContext()).apply {
            text = item.name
            isChecked = checked
            setOnClickListener {
                // The click has already toggled the box, so isChecked is the new state: checked
                // sends SELECT and unchecked sends UN_SELECT. The sport id is null on the sports
                // page.
                send(if (isChecked) FavoriteAction.SELECT else FavoriteAction.UN_SELECT, SelectedItem(sportId, item))
            }
        })
    }

    private fun send(action: FavoriteAction, data: Any?) {
        // Every user action reaches the view model as one FavoriteEvent of an action and its
        // payload.
        viewModel.handleEvent(FavoriteEvent(action, data))
    }

    /** Clears the picks shown: every sport's on the sports and leagues pages, the sport shown on the markets page. */
    override fun onReset() {
        // Before any result has arrived, shown is null and reset sends nothing.
        when (val data = shown) {
            is FavoriteSEI -> send(FavoriteAction.CLEAR, null)
            is LeagueSelection -> data.sports.map { it.id }.forEach { send(FavoriteAction.CLEAR, it) }
            is MarketSelection -> send(FavoriteAction.CLEAR, data.currentSportId)
        }
    }

    override fun onApply() {
        // submit sets saveState to Loading and sends the edited list. The answer comes back
        // through the saveState observer.
        viewModel.submit()
    }

    companion object {
        @JvmStatic
        fun newInstance(type: MyFavoriteTypeEnum): MyFavoriteTabBaseFragment = MyFavoriteTabBaseFragment().apply {
            // The type goes under the key that onCreate reads.
            arguments = Bundle().apply { putSerializable("favorite_type", type) }
        }
    }
}

/** A favourites page's save: loading while it runs; saved, its host ([MyFavoriteTabBaseFragment.Callback]) hears of it; refused, the toast. */
internal fun BaseFragment.showFavoriteSaveState(state: UiState, loadingView: LoadingViewNew, type: MyFavoriteTypeEnum) {
    when (state) {
        is Loading -> loadingView.showLoading()
        is Success -> {
            // On success the host hears of the save only if the activity implements Callback.
            // Otherwise only the spinner is hidden.
            loadingView.hideLoading()
            (activity as? MyFavoriteTabBaseFragment.Callback)?.onFavoriteSaved(type)
        }
        is Failure -> {
            loadingView.hideLoading()
            // A refused or failed save shows the generic error as a toast. Any other state just
            // hides the spinner.
            ToastUtils.showToast(R.string.common_feedback__something_went_wrong_please_try_again_later_thank_you)
        }
        else -> loadingView.hideLoading()
    }
}
