/*
 * Adapts a nullable list of top-win entries into rows that use the same all-bets layout as
 * MyBetsAdapter. It follows the same create-then-bind path and the same number formatting. Each
 * row also shows the winner's nickname and loads the avatar into the account icon through SgGlide.
 * The image request crops the avatar to a circle and uses one bundled drawable both as the
 * placeholder and as the error image.
 */
package com.velravio.sportyherov2.views.adapter.viewholder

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
import com.velravio.sglibrary.databinding.ShItemAllBetsV2Binding
import com.velravio.sportyherov2.remote.models.TopWinResponseV2

class TopWinsAdapter(private val data: List<TopWinResponseV2>?) : RecyclerView.Adapter<TopWinsAdapter.MyBetsViewHolder>() {

    inner class MyBetsViewHolder(private val binding: ShItemAllBetsV2Binding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(topWin: TopWinResponseV2?) {
            // A zero or missing coefficient shows "--", and a zero or missing payout below shows
            // "0".
            binding.tvCoeff.text = (topWin?.cashoutCoefficient ?: 0.0).let {
                if (it == 0.0) {
                    "--"
                } else {
                    Utility.round(it)
                }
            }
            binding.tvWin.text = (topWin?.payoutAmount ?: 0.0).let {
                if (it == 0.0) {
                    "0"
                } else {
                    Utility.round(it)
                }
            }
            binding.tvBetWin.text = topWin?.stakeAmount?.let { Utility.round(it) } ?: "--"
            binding.tvName.text = topWin?.nickName ?: "--"
            // Visibility is set on every bind, so the icon is visible regardless of its state in
            // the inflated layout.
            binding.accountIcon.visibility = View.VISIBLE
            // Glide is started from the icon's own context.
            binding.accountIcon.context.run {
                // A null avatar is replaced with an empty string before loading.
                // DiskCacheStrategy.ALL caches both the source and the transformed image, and HIGH
                // priority puts these avatar loads ahead of lower-priority requests.
                SgGlide.with(this).load(topWin?.avatar ?: "").apply(
                    RequestOptions()
                        .circleCrop()
                        .placeholder(R.drawable.nav_female_account)
                        .error(R.drawable.nav_female_account)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .priority(Priority.HIGH)
                ).into(binding.accountIcon)
            }
        }
    }

    override fun getItemCount(): Int {
        return data?.size ?: 0
    }

    override fun onBindViewHolder(holder: MyBetsViewHolder, position: Int) {
        holder.bind(data?.get(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyBetsViewHolder {
        val binding = ShItemAllBetsV2Binding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MyBetsViewHolder(binding)
    }
}
