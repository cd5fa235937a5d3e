/*
 * Binds chips into RecyclerView rows, giving each holder the chip, the minimum bet, a
 * wallet-capped upper limit and a selected flag. Selection state lives in the adapter, and only
 * toggleSelectedBackground triggers a redraw.
 */
package com.velravio.quamera.views.chips.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.velravio.quamera.views.chips.FHuntChipItemViewHolder
import com.velravio.sglibrary.databinding.FhBetChipItemBinding

import java.util.ArrayList

class FHuntBetChipsAdapter(
    private var selectedAmount: Double = 0.0,
    private var chipList: ArrayList<BetChips>,
    private var minBetAmount: Double,
    private var maxBetAmount: Double,
    private var callback: FHuntDraveNorCallbacks
) : RecyclerView.Adapter<FHuntChipItemViewHolder>() {
    override fun getItemCount(): Int {
        return chipList.size
    }

    private var shouldBgShow = false
    private var userWalletBalance:Double=0.0
    var isChipPressed = true
    /**
     * Redraws only the row at index shows, and other rows keep their old highlight and limit until
     * rebound. A null balance counts as 0.0.
     */
    fun toggleSelectedBackground(shows: Int, shouldBgShow: Boolean, userWalletBalance: Double?) {
        this.shouldBgShow = shouldBgShow
        this.userWalletBalance = userWalletBalance ?:0.0
        notifyItemChanged(shows)
    }

    /**
     * Sends no notify, so the new amount appears only on the next bind.
     */
    fun updateSelectedAmount(selectedAmount: Double) {
        this.selectedAmount = selectedAmount
    }

    override fun onBindViewHolder(holder: FHuntChipItemViewHolder, position: Int) {
        // The limit is min(maxBetAmount, balance): a max of 500 with a balance of 120 gives 120.
        // Before any toggle the balance is 0.0, so the limit is 0.0.
        holder.bind(
            betChip = chipList[position], minBetAmount,
            if (maxBetAmount > userWalletBalance) userWalletBalance else maxBetAmount, (selectedAmount == chipList[position].amount && shouldBgShow)
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FHuntChipItemViewHolder {
        val viewBinding: FhBetChipItemBinding = FhBetChipItemBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
        return FHuntChipItemViewHolder(viewBinding, callback, this)
    }
}
