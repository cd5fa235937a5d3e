/*
 * Shows top wins in a RecyclerView using the same bet-row layout as the user's own bets. Each row
 * shows the nickname instead of a round id and loads the player's avatar into the icon. A null
 * list gives zero rows, and a null entry binds placeholder text. Its inner holder shares a name
 * with MyBetsAdapter's holder but is a separate class nested in this adapter.
 */
package com.velravio.sportyherov1.views.adapter.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.velravio.aggregator.R
import com.velravio.cdnFallback.glide.SgGlide
import com.velravio.commons.utils.Utility
import com.velravio.sglibrary.databinding.ShItemAllBetsBinding
import com.velravio.sportyherov2.remote.models.TopWinResponseV2

class TopWinsAdapter(private val data: List<TopWinResponseV2?>?) : RecyclerView.Adapter<TopWinsAdapter.MyBetsViewHolder>() {

    inner class MyBetsViewHolder(private val binding: ShItemAllBetsBinding) :
            RecyclerView.ViewHolder(binding.root) {
        fun bind(item: TopWinResponseV2?) {
            // A null or zero coefficient shows "--", and a null or zero payout shows "0". The
            // stake shows "--" only when it is null, so a zero stake is still rounded.
            val cashoutCoefficient = item?.cashoutCoefficient ?: 0.0
            binding.tvCoeff.text = if (cashoutCoefficient == 0.0) "--" else Utility.round(cashoutCoefficient)

            val payoutAmount = item?.payoutAmount ?: 0.0
            binding.tvWin.text = if (payoutAmount == 0.0) "0" else Utility.round(payoutAmount)

            binding.tvBetWin.text = item?.stakeAmount?.let { Utility.round(it) } ?: "--"

            binding.tvName.text = item?.nickName ?: "--"
            // Rows are recycled, so the icon's visibility is set on every bind rather than relying
            // on the inflated default.
            binding.accountIcon.visibility = View.VISIBLE
            // A null avatar is passed as an empty string rather than null. The same drawable
            // serves as placeholder while loading and as the image on failure. The result is
            // cropped to a circle, cached on disk in both source and transformed forms, and
            // requested at high priority.
            SgGlide.with(binding.accountIcon.context)
                .load(item?.avatar?:"")
                .apply(
                    RequestOptions()
                        .circleCrop()
                        .placeholder(R.drawable.nav_female_account)
                        .error(R.drawable.nav_female_account)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .priority(Priority.HIGH))
                .into(binding.accountIcon)
        }

    }

    override fun getItemCount(): Int {
        return this.data?.size ?: 0
    }

    override fun onBindViewHolder(holder: MyBetsViewHolder, position: Int) {
        // The list is non-null whenever this runs, because getItemCount returns 0 for a null list.
        holder.bind(this.data?.get(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyBetsViewHolder {
        return MyBetsViewHolder(
            ShItemAllBetsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }
}
