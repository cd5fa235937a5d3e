/*
 * Shows ten placeholder category cards, each with a shimmer line that slides across in an endless
 * loop. Each bind first clears any job left on the recycled view. It then launches a coroutine
 * tied to the view being attached, which runs the animation until the coroutine is cancelled.
 */
package com.velravio.lobby.views.adapter

import android.animation.ObjectAnimator
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.velravio.aggregator.R
import com.velravio.commons.utils.ViewExtensions.cancelAllJob
import com.velravio.commons.utils.ViewExtensions.launchWhenAttached
import com.velravio.sglibrary.databinding.SgCategoryItemsShimmerBinding
import kotlinx.coroutines.suspendCancellableCoroutine

class CategoryShimmerAdapter : RecyclerView.Adapter<CategoryShimmerAdapter.LobbyViewHolder>() {

    override fun onBindViewHolder(holder: LobbyViewHolder, position: Int) {
        holder.card.setBackgroundResource(R.drawable.shimmer_light_bg_category)
        // Clears work from an earlier bind before launching a new one, because holders are reused
        // across positions.
        holder.shimmerLine.cancelAllJob()
        holder.shimmerLine.launchWhenAttached {
            startLineAnimation(this)
        }
    }

    // Runs the shimmer line animation until the coroutine is cancelled
    private suspend fun startLineAnimation(shimmerLine: ImageView?) : Unit = suspendCancellableCoroutine {

        val offset = 70f
        // Falls back to 70 when the view has no width yet, such as before layout, so the line
        // still slides 70 px.
        val width = shimmerLine?.width?.takeIf { it != 0 }?.toFloat() ?: offset

        shimmerLine?.pivotX = 0f
        val translationAnimator = ObjectAnimator.ofFloat(shimmerLine, "translationX",0f,width).apply {
            duration = 1600L
            interpolator = LinearInterpolator()
            repeatCount = ObjectAnimator.INFINITE
        }
        translationAnimator.start()

        // The continuation is never resumed, so the coroutine stays suspended; cancelling it is
        // the only way out, and that also stops the animator.
        it.invokeOnCancellation {
            translationAnimator?.cancel()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LobbyViewHolder {
        val binding = SgCategoryItemsShimmerBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return LobbyViewHolder(binding)
    }

    override fun getItemCount(): Int {
        // Fixed count: ten placeholders are always shown, whatever the data.
        return 10
    }

    class LobbyViewHolder(view: SgCategoryItemsShimmerBinding) :
        RecyclerView.ViewHolder(view.root) {
        val shimmerLine: ImageView = view.shimmerBlackLine
        val card: CardView = view.card
    }
}
