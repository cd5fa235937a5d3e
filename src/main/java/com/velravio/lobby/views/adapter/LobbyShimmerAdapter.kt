/*
 * Provides ten fixed placeholder cells for a lobby grid while the real content loads. Each cell is
 * given a height of half the parent's width. On every bind, the cell's card gets a light shimmer
 * background. Its line image is then slid sideways in an endless loop by a coroutine launched
 * through ViewExtensions, and cancelling that coroutine stops the animator.
 */
package com.velravio.lobby.views.adapter

import android.animation.ObjectAnimator
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velravio.aggregator.R
import com.velravio.commons.utils.ViewExtensions
import com.velravio.sglibrary.databinding.SgLobbyItemsShimmerBinding
import kotlinx.coroutines.suspendCancellableCoroutine

/** Shimmer placeholder adapter for the lobby grid */
class LobbyShimmerAdapter : RecyclerView.Adapter<LobbyShimmerAdapter.LobbyViewHolder>() {

    class LobbyViewHolder(view: SgLobbyItemsShimmerBinding) : RecyclerView.ViewHolder(view.root) {
        val shimmerLine: ImageView = view.shimmerBlackLine.apply { tag }
        val shimmerCard: CardView = view.card
    }

    /** Start moving line to show shimmer animation */
    private suspend fun startLineAnimation(view: ImageView?) = suspendCancellableCoroutine<Unit> {
        // Falls back to 300 when the view is missing or not yet measured; a 200-pixel-wide view
        // slides from 0 to 200.
        val width = view?.width?.takeUnless { it == 0 }?.toFloat() ?: 300f
        view?.pivotX = 0f
        val animation =
            ObjectAnimator.ofFloat(view, "translationX", 0f, width).apply {
                // set time duration of animation
                duration = 1800
                // linear interpolator keeps the line moving at a constant speed
                interpolator = LinearInterpolator()
                // loop the animation indefinitely
                repeatCount = ObjectAnimator.INFINITE
            }
        animation.start()
        // The coroutine never resumes, so it stays suspended until cancelled, and only then is the
        // infinite animator stopped.
        it.invokeOnCancellation { animation.cancel() }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LobbyViewHolder {

        val inflater = LayoutInflater.from(parent.context)
        val binding = SgLobbyItemsShimmerBinding.inflate(inflater, parent, false)

        // The cast throws ClassCastException unless the RecyclerView uses a GridLayoutManager.
        val layoutParams = binding.root.layoutParams as GridLayoutManager.LayoutParams
        // A parent measured at 1080 pixels wide gives rows 540 pixels high.
        layoutParams.height = parent.measuredWidth / 2
        binding.root.layoutParams = layoutParams
        return LobbyViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return 10
    }

    override fun onBindViewHolder(holder: LobbyViewHolder, position: Int) {
        holder.shimmerCard.setBackgroundResource(R.drawable.shimmer_light_bg_lobby)

        // This runs before the new launch, so work left from an earlier bind of this recycled
        // holder is cancelled first.
        with(ViewExtensions) { holder.shimmerLine.cancelAllJob() }

        with(ViewExtensions) { holder.shimmerLine.launchWhenAttached { startLineAnimation(this) } }
    }
}
