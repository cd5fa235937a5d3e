package com.elnetia.plugin.myfavorite.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import com.dorrimex.android.common_ui.widgets.LoadingViewNew
import com.elnetia.android.fragment.BaseFragment
import com.elnetia.plugin.myfavorite.util.MyFavoriteTypeEnum
import com.elnetia.plugin.myfavorite.viewmodel.BaseFavoriteViewModel
import com.elnetia.plugin.myfavorite.viewmodel.MyFavoriteViewModelFactory
import com.elnetia.plugin.myfavorite.widget.BottomLayout
import com.renvato.app.android.R
import ek.FavoriteEvent
import favoriteedit.TeamSelection
import hk.FavoriteAction
import ub.ErrorState
import ub.FavoriteResult
import ub.LoadingState2
import ub.ResultSuccess

/**
 * The favourite teams page of MyFavoriteBaseActivity ("favorite_type" SEARCH_TEAM): teams found by name through its
 * edit view model (MyFavoriteEditSearchTeamViewModel), to pick, reset and apply; its host hears of a save through
 * [MyFavoriteTabBaseFragment.Callback].
 */
class MyTeamFragment : BaseFragment(), BottomLayout.CallBackListener {

    private lateinit var type: MyFavoriteTypeEnum
    private lateinit var viewModel: BaseFavoriteViewModel
    private lateinit var list: LinearLayout
    private lateinit var loadingView: LoadingViewNew

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        type = requireArguments().getSerializable("favorite_type") as MyFavoriteTypeEnum
        viewModel = MyFavoriteViewModelFactory.create(requireActivity(), type)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_my_team, container, false)
        list = view.findViewById<LinearLayout>(R.id.favorite_list)!!
        loadingView = view.findViewById<LoadingViewNew>(R.id.loading)!!
        view.findViewById<BottomLayout>(R.id.bottom_layout)!!.setCallBackListener(this)
        val searchInput = view.findViewById<EditText>(R.id.search_input)!!
        searchInput.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) send(FavoriteAction.SEARCH, searchInput.text.toString())
            actionId == EditorInfo.IME_ACTION_SEARCH
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.liveResult.observe(viewLifecycleOwner) { showResult(it) }
        viewModel.saveState.observe(viewLifecycleOwner) { showFavoriteSaveState(it, loadingView, type) }
    }

    private fun showResult(result: FavoriteResult) {
        when (result) {
            is LoadingState2 -> loadingView.showLoading()
            is ErrorState -> loadingView.showError(getString(R.string.common_feedback__something_went_wrong_please_try_again_later_thank_you))
            is ResultSuccess<*> -> {
                loadingView.hideLoading()
                showRows(result.data as TeamSelection)
            }
        }
    }

    private fun showRows(selection: TeamSelection) {
        list.removeAllViews()
        selection.teamItems?.forEach { item ->
            list.addView(CheckBox(requireContext()).apply {
                text = item.name
                isChecked = item.selected
                setOnClickListener {
                    item.selected = isChecked
                    send(if (isChecked) FavoriteAction.SELECT else FavoriteAction.UN_SELECT, item)
                }
            })
        }
    }

    private fun send(action: FavoriteAction, data: Any?) {
        viewModel.handleEvent(FavoriteEvent(action, data))
    }

    override fun onReset() {
        send(FavoriteAction.CLEAR, null)
    }

    override fun onApply() {
        viewModel.submit()
    }

    companion object {
        @JvmStatic
        fun newInstance(type: MyFavoriteTypeEnum): MyTeamFragment = MyTeamFragment().apply {
            arguments = Bundle().apply { putSerializable("favorite_type", type) }
        }
    }
}
