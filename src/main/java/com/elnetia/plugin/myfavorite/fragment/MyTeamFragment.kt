/*
 * Draws the team page and sends each pick, search and league change to the view model for its
 * type. The view model answers through liveResult with one of two shapes. A TeamSelection is drawn
 * as a flat team list. A TeamState is drawn as league tabs over either the league's teams or the
 * search results. The last TeamState is kept so the search box can tell whether a search stands.
 * Reset sends a single CLEAR, and apply saves through submit and the shared showFavoriteSaveState.
 */
package com.elnetia.plugin.myfavorite.fragment

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.dorrimex.android.common_ui.widgets.LoadingViewNew
import com.elnetia.android.fragment.BaseFragment
import com.elnetia.plugin.myfavorite.util.MyFavoriteTypeEnum
import com.elnetia.plugin.myfavorite.viewmodel.BaseFavoriteViewModel
import com.elnetia.plugin.myfavorite.viewmodel.MyFavoriteViewModelFactory
import com.elnetia.plugin.myfavorite.widget.BottomLayout
import com.renvato.app.android.R
import ek.FavoriteEvent
import ek.TeamState
import favoriteedit.TeamSelection
import hk.FavoriteAction
import lk.FavoriteItem
import ub.ErrorState
import ub.FavoriteResult
import ub.LoadingState2
import ub.ResultSuccess

/**
 * The favourite teams page of MyFavoriteBaseActivity ("favorite_type" SEARCH_TEAM or TEAM): teams found by name
 * (MyFavoriteEditSearchTeamViewModel), or the favourite leagues as tabs with the teams of the one shown and a search
 * (MyFavoriteEditTeamViewModel), to pick, reset and apply; its host hears of a save through
 * [MyFavoriteTabBaseFragment.Callback].
 */
class MyTeamFragment : BaseFragment(), BottomLayout.CallBackListener {

    private lateinit var type: MyFavoriteTypeEnum
    private lateinit var viewModel: BaseFavoriteViewModel
    private lateinit var list: LinearLayout
    private lateinit var leagueTabs: LinearLayout
    private lateinit var loadingView: LoadingViewNew
    private var teamState: TeamState? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The arguments come from newInstance. Without them requireArguments throws, and a missing
        // type fails the cast.
        type = requireArguments().getSerializable("favorite_type") as MyFavoriteTypeEnum
        viewModel = MyFavoriteViewModelFactory.create(requireActivity(), type)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_my_team, container, false)
        list = view.findViewById<LinearLayout>(R.id.favorite_list)!!
        leagueTabs = view.findViewById<LinearLayout>(R.id.league_tabs)!!
        loadingView = view.findViewById<LoadingViewNew>(R.id.loading)!!
        view.findViewById<BottomLayout>(R.id.bottom_layout)!!.setCallBackListener(this)
        val searchInput = view.findViewById<EditText>(R.id.search_input)!!
        searchInput.setOnEditorActionListener { _, actionId, _ ->
            val keyword = searchInput.text.toString()
            // With text typed, or an empty box while no search stands, SEARCH is sent with the
            // text. On the SEARCH_TEAM page teamState stays null, so an empty box there still
            // sends SEARCH with an empty keyword.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // an emptied search box on the TEAM page goes back to the league's teams
                if (keyword.isEmpty() && !teamState?.searchKeyword.isNullOrEmpty()) send(FavoriteAction.CLEAR_KEYWORD, null)
                else send(FavoriteAction.SEARCH, keyword)
            }
            // Only the search action is consumed; other editor actions go on to the default
            // handling.
            actionId == EditorInfo.IME_ACTION_SEARCH
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are tied to the view's lifecycle, and stopLoaders is called only after both
        // are attached.
        viewModel.liveResult.observe(viewLifecycleOwner) { showResult(it) }
        viewModel.saveState.observe(viewLifecycleOwner) { showFavoriteSaveState(it, loadingView, type) }
        viewModel.stopLoaders()
    }

    private fun showResult(result: FavoriteResult) {
        when (result) {
            is LoadingState2 -> loadingView.showLoading()
            is ErrorState -> loadingView.showError(getString(R.string.common_feedback__something_went_wrong_please_try_again_later_thank_you))
            is ResultSuccess<*> -> {
                loadingView.hideLoading()
                // The data's class picks how it is drawn; any other shape leaves the page as it
                // was.
                when (val data = result.data) {
                    is TeamSelection -> showRows(data.teamItems, FavoriteAction.SELECT, FavoriteAction.UN_SELECT)
                    is TeamState -> showLeagues(data)
                }
            }
        }
    }

    /** The leagues as tabs with their picked-team counts; the teams found while a search term stands, else the league's. */
    private fun showLeagues(state: TeamState) {
        // Kept so the search box can check searchKeyword.
        teamState = state
        leagueTabs.removeAllViews()
        state.leagueItems.forEach { league ->
            leagueTabs.addView(TextView(requireContext()).apply {
                // Each tab shows the league name and then its teamCount in brackets.
                text = "${league.name} (${league.teamCount})"
                setPadding(24, 16, 24, 16)
                // The selected league's tab is bold. Tapping any tab sends SELECT_LEAGUE with the
                // whole league item.
                setTypeface(null, if (league.selected) Typeface.BOLD else Typeface.NORMAL)
                setOnClickListener { send(FavoriteAction.SELECT_LEAGUE, league) }
            })
        }
        // A null or empty keyword shows the league's teams with SELECT and UN_SELECT. A standing
        // keyword shows searchItems, whose rows send SELECT_SEARCH and UN_SELECT_SEARCH instead.
        if (state.searchKeyword.isNullOrEmpty()) showRows(state.competitorItems, FavoriteAction.SELECT, FavoriteAction.UN_SELECT)
        else showRows(state.searchItems, FavoriteAction.SELECT_SEARCH, FavoriteAction.UN_SELECT_SEARCH)
    }

    /**
     * A null list empties the page and adds no rows.
     */
    private fun showRows(items: List<FavoriteItem>?, select: FavoriteAction, unSelect: FavoriteAction) {
        list.removeAllViews()
        items?.forEach { item ->
            list.addView(CheckBox(requireContext()).apply {
                text = item.name
                isChecked = item.selected
                setOnClickListener {
                    // The toggled state is written into the item before the event goes out, so the
                    // item already matches the box.
                    item.selected = isChecked
                    send(if (isChecked) select else unSelect, item)
                }
            })
        }
    }

    private fun send(action: FavoriteAction, data: Any?) {
        viewModel.handleEvent(FavoriteEvent(action, data))
    }

    override fun onReset() {
        // Reset sends one CLEAR with no payload, whatever league or search is shown.
        send(FavoriteAction.CLEAR, null)
    }

    override fun onApply() {
        // submit sets saveState to Loading and then carries the server's answer to the saveState
        // observer.
        viewModel.submit()
    }

    companion object {
        @JvmStatic
        fun newInstance(type: MyFavoriteTypeEnum): MyTeamFragment = MyTeamFragment().apply {
            // The type goes under the key that onCreate reads.
            arguments = Bundle().apply { putSerializable("favorite_type", type) }
        }
    }
}
