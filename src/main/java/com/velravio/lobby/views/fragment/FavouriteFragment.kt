/*
 * Runs the favourites tab on a LobbyViewModel. It sets the page size and binds a LobbyAdapter grid
 * to the view model's paged favourites. It follows the favourites LiveData to switch between the
 * list, the no-favourites view and the error view. Pull-to-refresh, retry and a successful removal
 * all go through reload, which swaps in a new data source and observes it again. A removal first
 * shows the tile unfavoured, then either rebuilds the list or restores the heart. A drag ends in
 * moveItem, which sends the whole new order and shows the list that comes back.
 */
package com.velravio.lobby.views.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.LiveData
import androidx.paging.PagedList
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.velravio.commons.remote.model.Status
import com.velravio.commons.views.BaseFragment
import com.velravio.lobby.interfaces.FavouriteClickListener
import com.velravio.lobby.interfaces.LobbyEventListener
import com.velravio.lobby.remote.models.AddFavouriteRequest
import com.velravio.lobby.remote.models.GameDetails
import com.velravio.lobby.remote.models.UpdateFavouriteRequest
import com.velravio.lobby.viewmodels.LobbyViewModel
import com.velravio.lobby.views.adapter.LobbyAdapter
import com.velravio.sglibrary.databinding.SgFragmentLobbyFavouriteBinding
import com.velravio.sglibrary.databinding.SgLobbyItemsBinding

/**
 * The lobby's favourites tab: the signed-in player's favourite games, 20 a page; a heart removes
 * the game from the list, and an empty list shows the no-favourites view. A tile dragged onto
 * another place moves the game there in the player's order.
 */
class FavouriteFragment : BaseFragment<LobbyViewModel, SgFragmentLobbyFavouriteBinding>(), FavouriteClickListener {

    /**
     * Must be set before onViewCreated, which hands it to the adapter; a later call does not reach
     * the adapter.
     */
    private var lobbyEventListener: LobbyEventListener? = null
    private var favouriteAdapter: LobbyAdapter? = null
    /**
     * The paged list from the last reorder, kept so the next reorder can stop observing it.
     */
    private var updatedFavourites: LiveData<PagedList<GameDetails>>? = null

    fun setListener(listener: LobbyEventListener) {
        lobbyEventListener = listener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel?.setFavoriteLimit(LIMIT)
        // View.VISIBLE keeps the hearts showing on this tab; FAVOURITE is the category name used
        // when a tile launches its game.
        favouriteAdapter = LobbyAdapter(requireActivity(), View.VISIBLE, this, lobbyEventListener, FAVOURITE, emptyList())
        binding?.sgFavouriteList?.layoutManager = GridLayoutManager(requireContext(), 2)
        binding?.sgFavouriteList?.adapter = favouriteAdapter
        ItemTouchHelper(DragToReorder()).attachToRecyclerView(binding?.sgFavouriteList)
        binding?.swipeContainer?.setOnRefreshListener { reload() }
        binding?.swipeContainerError?.setOnRefreshListener { reload() }
        binding?.includeLayout?.retryButton?.setOnClickListener { reload() }
        observeFavourites()
    }

    private fun observeFavourites() {
        viewModel?.favPagedData?.observe(viewLifecycleOwner) { list ->
            favouriteAdapter?.submitList(list)
            // The status observer is replaced on each new paged list, so stacked observers never
            // handle one status twice.
            viewModel?.observeFavouriteLiveData()?.removeObservers(viewLifecycleOwner)
            viewModel?.observeFavouriteLiveData()?.observe(viewLifecycleOwner) { state ->
                when (state.status) {
                    Status.SUCCESS -> {
                        lobbyEventListener?.triggerHideShimmerShowPager()
                        markRefreshComplete()
                        // The tab counts as empty only when the answer has no games and the
                        // adapter holds none either.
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
                        // A 403 has the lobby fetch the wallet again, which refreshes the
                        // signed-in state and the pages.
                        if (state.error?.code == 403) lobbyEventListener?.triggerWalletAPI()
                    }
                    Status.RUNNING -> {}
                }
            }
        }
    }

    private fun reload() {
        // The old LiveData's observer is dropped first; otherwise both the old and the new source
        // would feed the adapter.
        viewModel?.favPagedData?.removeObservers(viewLifecycleOwner)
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
        // The tile is shown unfavoured before the answer arrives.
        favouriteAdapter?.changeFavState(index, false)
        // A new map on each call; the check below compares by identity, so two calls with the same
        // game id still tell their answers apart.
        val call = mapOf("gameId" to gameId)
        viewModel?.deleteFavourite(AddFavouriteRequest(gameId), call)
        viewModel?.observeDeleteFavouriteLiveData()?.observe(viewLifecycleOwner) {
            // Only the answer to this call, which carries its extras: not the earlier answer replayed to a new observer.
            if (it.extras !== call) return@observe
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

    override fun moveItem(gameId: String, position: Int) {
        // The back end takes the whole new order and answers with the list in it.
        val ids = favouriteAdapter?.currentList?.mapNotNull { it?.id }?.toMutableList() ?: return
        // A non-numeric id, or a game no longer in the list, ends the move without a request.
        val id = gameId.toIntOrNull() ?: return
        if (!ids.remove(id)) return
        // After the removal the list is one shorter, so the position is clamped to its size.
        // Moving the first of 5 to place 4 removes it, leaving 4, then adds it at index 4, the
        // end.
        ids.add(position.coerceIn(0, ids.size), id)
        viewModel?.updateFavourite(UpdateFavouriteRequest(ids))
        updatedFavourites?.removeObservers(viewLifecycleOwner)
        updatedFavourites = viewModel?.getUpdateFavPagedData()
        // Only the latest reorder's list is observed, so only the latest answer is submitted.
        updatedFavourites?.observe(viewLifecycleOwner) { favouriteAdapter?.submitList(it) }
    }

    /** Drags a tile in any direction; where it is let go, the game is moved to that place. */
    private inner class DragToReorder : ItemTouchHelper.SimpleCallback(
        ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT, 0
    ) {
        private var target = RecyclerView.NO_POSITION

        override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
            // Only remembers the last tile passed over; returning true lets the drag go on, but no
            // item moves in the adapter while dragging.
            this.target = target.bindingAdapterPosition
            return true
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}

        override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
            super.clearView(recyclerView, viewHolder)
            val from = viewHolder.bindingAdapterPosition
            val game = favouriteAdapter?.currentList?.getOrNull(from)
            // A drop on the starting place, or a drag that never passed over another tile, sends
            // nothing.
            if (game?.id != null && target != RecyclerView.NO_POSITION && target != from) moveItem("${game.id}", target)
            // Reset so the next drag starts with no target.
            target = RecyclerView.NO_POSITION
        }
    }

    override fun onDetach() {
        super.onDetach()
        lobbyEventListener = null
    }

    companion object {
        private const val LIMIT = 20
        private const val FAVOURITE = "Favourite"
    }
}
