/*
 * Lists the round's bets in a vertical RecyclerView through RoundBetAdapter. setBets swaps the
 * loader for the data and shows the empty layout when the list has no bets.
 */
package com.velravio.sportyherov1.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.velravio.sglibrary.databinding.ShAllBetListBinding
import com.velravio.sportyherov1.views.adapter.RoundBetAdapter
import com.velravio.sportyherov2.remote.models.TopBets

/** The bets of the running round, everybody's. */
class ShAllBetList @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    val binding: ShAllBetListBinding = ShAllBetListBinding.inflate(LayoutInflater.from(context), this, true)
    val adapter = RoundBetAdapter(context, mutableListOf())

    init {
        binding.recyclerViewBets.layoutManager = LinearLayoutManager(context)
        binding.recyclerViewBets.adapter = adapter
    }

    fun setBets(bets: List<TopBets>) {
        // Any delivery hides the loader, even an empty one, and nothing here shows it again.
        binding.loader.visibility = View.GONE
        adapter.setBetList(bets)
        binding.noBetsLayout.visibility = if (bets.isEmpty()) View.VISIBLE else View.GONE
    }

    /** Grows the list by [percent] of its height (the room the tournament banners left). */
    fun modifyContainerHeight(percent: Float) {
        // Without layout params, as before the view is added to a parent, nothing changes.
        val params = layoutParams ?: return
        if (!percent.isFinite()) return
        // Scales the current height. For example, 800 px with percent 25 gives 1000 px, and a
        // negative percent shrinks it.
        params.height = (height * (1 + percent / 100f)).toInt()
        layoutParams = params
    }
}
