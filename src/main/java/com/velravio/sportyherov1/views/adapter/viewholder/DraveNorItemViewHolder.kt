/*
 * Adapts v2's history row to v1 by supplying the fairness action. Both bind and fillDetails
 * forward to the v2 methods of the same name. They pass a callback that turns the id it receives
 * into a Long and opens ShFairness with v1's view model and lifecycle owner.
 */
package com.velravio.sportyherov1.views.adapter.viewholder

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.velravio.sglibrary.databinding.ShDravenorItemBinding
import com.velravio.sportyherov1.components.ShFairness
import com.velravio.sportyherov1.viewmodels.CoefficientViewModel
import com.velravio.sportyherov2.remote.models.DraveNorItem
import com.velravio.sportyherov2.views.adapter.viewholder.DraveNorItemViewHolder as DraveNorRow

/** One row of v1's bet history: v2's row, whose fairness button opens v1's proof of the round. */
class DraveNorItemViewHolder(binding: ShDravenorItemBinding) : DraveNorRow(binding) {

    fun bind(data: DraveNorItem, context: Activity, coefficientViewModel: CoefficientViewModel, viewLifecycleOwner: LifecycleOwner, botId: String, roomId: String) =
        bind(data, context, botId, roomId) { ShFairness(context, coefficientViewModel, viewLifecycleOwner, it.toLong()).fullDialog() }

    fun fillDetails(data: DraveNorItem, context: Activity, coefficientViewModel: CoefficientViewModel, viewLifecycleOwner: LifecycleOwner, botId: String, roomId: String) =
        fillDetails(data, context, botId, roomId) { ShFairness(context, coefficientViewModel, viewLifecycleOwner, it.toLong()).fullDialog() }

    companion object {
        /**
         * Inflates without attaching, because RecyclerView adds the row view itself.
         */
        fun from(parent: ViewGroup): DraveNorItemViewHolder =
            DraveNorItemViewHolder(ShDravenorItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }
}
