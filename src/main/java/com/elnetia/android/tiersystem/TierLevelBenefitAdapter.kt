/*
 * Binds the tier guide's cards in a ListAdapter that diffs each new list by header title, then by
 * content. Every card reserves as many benefit rows as the card given to setLargestItem, so all
 * cards line up whatever their own count. The item decoration sets each card's width and the gaps
 * around it.
 */
package com.elnetia.android.tiersystem

import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.renvato.app.android.R
import databinding.ItemTierLevelBenefitCardBinding
import tierguidedata.TierBenefitCardData

/** The guide's tier cards; every card keeps room for as many benefits as the largest one has. */
class TierLevelBenefitAdapter :
    ListAdapter<TierBenefitCardData, TierLevelBenefitAdapter.ViewHolder>(DIFF) {

    private var largestItem: TierBenefitCardData? = null

    /**
     * Takes effect only at the next bind: no refresh is triggered, so call it before submitting
     * the list.
     */
    fun setLargestItem(item: TierBenefitCardData) {
        largestItem = item
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemTierLevelBenefitCardBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        val binding = holder.binding
        val resources = binding.root.resources
        binding.cardIcon.text = item.icon.resolve(resources)
        binding.cardHeaderTitle.text = item.headerTitle.resolve(resources)
        // The header gradient runs left to right; its first colour also tints the benefits below.
        binding.cardHeader.background = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, item.headerBgGradientColors)
        binding.cardStatus.text = item.status.resolve(resources)
        binding.cardStatus.visibility = if (item.isCurrent) View.VISIBLE else View.GONE
        binding.root.alpha = if (item.isEnabled) 1f else 0.6f
        val color = ContextCompat.getColor(binding.root.context, R.color.text_type1_primary)
        // The reserved count is the largest card's benefits plus perks. For example, if the
        // largest has 4 + 2 and this card 3 + 0, it still reserves 6. With no largest card set,
        // the card uses its own count.
        binding.cardBenefits.setData(
            item.benefits + item.perks,
            highestLevelBenefits = emptyList(),
            benefitCount = largestItem?.let { it.benefits.size + it.perks.size } ?: (item.benefits.size + item.perks.size),
            boldBenefit = false,
            textColor = color,
            tintColor = item.headerBgGradientColors.first(),
        )
    }

    class ViewHolder(val binding: ItemTierLevelBenefitCardBinding) : RecyclerView.ViewHolder(binding.root)

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<TierBenefitCardData>() {
            override fun areItemsTheSame(oldItem: TierBenefitCardData, newItem: TierBenefitCardData) =
                oldItem.headerTitle == newItem.headerTitle

            override fun areContentsTheSame(oldItem: TierBenefitCardData, newItem: TierBenefitCardData) =
                oldItem == newItem
        }
    }
}

/** Gives each card of the guide's list its width, and the space between cards. */
class TierLevelBenefitItemDecoration(private val cardWidth: Int, private val spacing: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        view.layoutParams.width = cardWidth
        val position = parent.getChildAdapterPosition(view)
        // Outer edges get the full spacing, inner edges half, so neighbours together leave one
        // full spacing. With spacing 16, the outer edges are 16 and the space between cards is 8 +
        // 8.
        outRect.left = if (position == 0) spacing else spacing / 2
        outRect.right = if (position == (parent.adapter?.itemCount ?: 0) - 1) spacing else spacing / 2
    }
}
