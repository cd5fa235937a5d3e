package com.velravio.lobby.views.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.velravio.commons.remote.model.Status
import com.velravio.commons.views.BaseFragment
import com.velravio.lobby.interfaces.FavouriteClickListener
import com.velravio.lobby.interfaces.LobbyEventListener
import com.velravio.lobby.remote.models.AddFavouriteRequest
import com.velravio.lobby.viewmodels.LobbyViewModel
import com.velravio.lobby.views.adapter.LobbyAdapter
import com.velravio.sglibrary.databinding.SgFragmentLobbyFavouriteBinding
import com.velravio.sglibrary.databinding.SgLobbyItemsBinding

/**
 * The lobby's favourites tab: the signed-in player's favourite games, 20 a page; a heart removes
 * the game from the list, and an empty list shows the no-favourites view.
 */
class FavouriteFragment : BaseFragment<LobbyViewModel, SgFragmentLobbyFavouriteBinding>(), FavouriteClickListener {

    private var lobbyEventListener: LobbyEventListener? = null
    private var favouriteAdapter: LobbyAdapter? = null

    fun setListener(listener: LobbyEventListener) {
        lobbyEventListener = listener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel?.setFavoriteLimit(LIMIT)
        favouriteAdapter = LobbyAdapter(requireActivity(), View.VISIBLE, this, lobbyEventListener, FAVOURITE, emptyList())
        binding?.sgFavouriteList?.layoutManager = GridLayoutManager(requireContext(), 2)
        binding?.sgFavouriteList?.adapter = favouriteAdapter
        binding?.swipeContainer?.setOnRefreshListener { reload() }
        binding?.swipeContainerError?.setOnRefreshListener { reload() }
        binding?.includeLayout?.retryButton?.setOnClickListener { reload() }
        observeFavourites()
    }

    private fun observeFavourites() {
        viewModel?.favPagedData?.observe(viewLifecycleOwner) { list ->
            favouriteAdapter?.submitList(list)
            viewModel?.observeFavouriteLiveData()?.observe(viewLifecycleOwner) { state ->
                when (state.status) {
                    Status.SUCCESS -> {
                        lobbyEventListener?.triggerHideShimmerShowPager()
                        markRefreshComplete()
                        val empty = state.data.isNullOrEmpty() && (favouriteAdapter?.itemCount ?: 0) == 0
                        binding?.noFavourite?.visibility = if (empty) View.VISIBLE else View.GONE
                        binding?.sgFavouriteList?.visibility = if (empty) View.GONE else View.VISIBLE
                        binding?.swipeContainerError?.visibility = View.GONE
                    }
                    Status.FAILED -> {
                        lobbyEventListener?.triggerHideShimmerShowPager()
                        markRefreshComplete()
                        binding?.sgFavouriteList?.visibility = View.GONE
                        binding?.swipeContainerError?.visibility = View.VISIBLE
                        binding?.includeLayout?.retryButton?.visibility = View.VISIBLE
                        if (state.error?.code == 403) lobbyEventListener?.triggerWalletAPI()
                    }
                    Status.RUNNING -> {}
                }
            }
        }
    }

    private fun reload() {
        viewModel?.invalidateFavDataSource(this, LIMIT)
        observeFavourites()
    }

    private fun markRefreshComplete() {
        binding?.swipeContainer?.isRefreshing = false
        binding?.swipeContainerError?.isRefreshing = false
    }

    override fun favouriteClick(gameId: String, position: Int, lobbyAdapterBinding: SgLobbyItemsBinding) {
        // Every game here is a favourite: its heart removes it, and the list is fetched again.
        val index = favouriteAdapter?.getGameIndex(gameId) ?: return
        favouriteAdapter?.changeFavState(index, false)
        viewModel?.deleteFavourite(AddFavouriteRequest(gameId))
        viewModel?.observeDeleteFavouriteLiveData()?.observe(viewLifecycleOwner) {
            when (it.status) {
                Status.SUCCESS -> {
                    viewModel?.observeDeleteFavouriteLiveData()?.removeObservers(viewLifecycleOwner)
                    afterDelete(index)
                }
                Status.FAILED -> {
                    viewModel?.observeDeleteFavouriteLiveData()?.removeObservers(viewLifecycleOwner)
                    favouriteAdapter?.showError(index, true)
                }
                Status.RUNNING -> {}
            }
        }
    }

    override fun setFavAfter(position: Int) {}

    override fun afterDelete(position: Int) = reload()

    override fun moveItem(gameId: String, position: Int) {}

    override fun onDetach() {
        super.onDetach()
        lobbyEventListener = null
    }

    companion object {
        private const val LIMIT = 20
        private const val FAVOURITE = "Favourite"
    }
}
