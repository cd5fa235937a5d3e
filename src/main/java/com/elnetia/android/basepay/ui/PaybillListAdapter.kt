/*
 * Drives an expandable list of payment rows. Each TitleItem is a level-0 expandable entry, and its
 * DetailItem sub-items are inserted below it when it is expanded. The click listener in init keeps
 * only one title open through clicks: it collapses the previously expanded title before expanding
 * the new one, and it tracks that title in lastExpandPosition. convert dispatches on the sealed
 * item type to a cached view holder. The title holder binds the icon and arrow state. The detail
 * holder binds an optional offers box and step text that holds one tappable span.
 */
package com.elnetia.android.basepay.ui

import android.text.method.LinkMovementMethod
import android.view.View
import androidx.annotation.DrawableRes
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.AbstractExpandableItem
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.renvato.app.android.R
import com.dorrimex.android.common.extensions.hide
import com.dorrimex.android.common.extensions.resolveColor
import com.dorrimex.android.common.extensions.show
import databinding.PaybillDetailItemBinding
import databinding.PaybillTitleItemBinding
import spannable.SpannableBuilder
import util.DimenUtils

class PaybillListAdapter : BaseMultiItemQuickAdapter<PaybillListAdapter.PaybillItem, BaseViewHolder>(null) {

    /**
     * The ordinals of these values are the view-type ids that init registers and that getItemType
     * returns.
     */
    enum class ItemType {
        TITLE,
        DETAIL
    }

    /**
     * Because the interface is sealed, convert can match every item kind without an else branch.
     */
    sealed interface PaybillItem : MultiItemEntity {

        /**
         * Extending AbstractExpandableItem lets the base adapter expand and collapse this item's
         * sub-items, and level 0 marks it as a top-level entry.
         */
        class TitleItem(val title: String, @DrawableRes val iconRes: Int) :
            AbstractExpandableItem<MultiItemEntity>(), PaybillItem {
            override fun getLevel() = 0
            override fun getItemType() = ItemType.TITLE.ordinal
        }

        /**
         * A detail row has no sub-items of its own, so the click listener ignores clicks on it.
         */
        class DetailItem(
            val steps: String,
            val exclusiveOffers: ExclusiveOffersLayout.ExclusiveOffersInfo?,
            val onClick: ((String) -> Unit)?,
        ) : PaybillItem {
            override fun getItemType() = ItemType.DETAIL.ordinal
        }
    }

    /**
     * Data position, without headers, of the title last expanded by a click. It is -1 until the
     * first expansion, so the first click finds no earlier item to collapse.
     */
    private var lastExpandPosition = -1

    init {
        addItemType(ItemType.TITLE.ordinal, R.layout.layout_paybill_title_item)
        addItemType(ItemType.DETAIL.ordinal, R.layout.layout_paybill_detail_item)
        setOnItemClickListener { _, _, position ->
            val item = getItem(position)
            // Only titles expand, so a click on a detail row does nothing.
            if (item !is AbstractExpandableItem<*>) return@setOnItemClickListener
            // if clicked item is expanded, collapse it
            if (item.isExpanded) {
                // getItem takes a data position, while expand and collapse take adapter positions,
                // so headerLayoutCount is added.
                collapse(position + headerLayoutCount)
                return@setOnItemClickListener
            }
            // otherwise, collapse last expand item
            var expandPosition = position
            val lastExpand = getItem(lastExpandPosition) as? AbstractExpandableItem<*>
            if (lastExpand != null) {
                if (lastExpand.isExpanded) {
                    collapse(lastExpandPosition + headerLayoutCount)
                    // the collapsed item sat before the clicked one, so the clicked position moves up by one
                    if (lastExpandPosition < expandPosition) {
                        expandPosition--
                    }
                }
            }
            expand(expandPosition + headerLayoutCount)
            // The position is saved after any shift, so the next click collapses the right item.
            lastExpandPosition = expandPosition
        }
    }

    override fun convert(helper: BaseViewHolder, item: PaybillItem) {
        when (item) {
            is PaybillItem.TitleItem -> {
                // The view holder wrapper is stored in the view's tag, so its binding is created
                // once per view and reused when the row is recycled.
                val holder = helper.itemView.tag as? TitleViewHolder
                    ?: TitleViewHolder(helper.itemView).also {
                        helper.itemView.tag = it
                    }
                holder.bind(item)
            }

            is PaybillItem.DetailItem -> {
                val holder = helper.itemView.tag as? DetailViewHolder
                    ?: DetailViewHolder(helper.itemView).also {
                        helper.itemView.tag = it
                    }
                holder.bind(item)
            }
        }
    }

    private class TitleViewHolder(itemView: View) : BaseViewHolder(itemView) {

        private val binding = PaybillTitleItemBinding.bind(itemView)

        fun bind(itemEntity: PaybillItem.TitleItem) {
            binding.icon.setImageResource(itemEntity.iconRes)
            binding.title.text = itemEntity.title
            // An expanded title shows the drop arrow and hides the divider line; a collapsed title
            // shows the more arrow and the divider.
            if (itemEntity.isExpanded) {
                binding.arrow.setImageResource(R.drawable.ic_drop)
                binding.line.hide()
            } else {
                binding.arrow.setImageResource(R.drawable.ic_more)
                binding.line.show()
            }
        }
    }

    private class DetailViewHolder(itemView: View) : BaseViewHolder(itemView) {

        private val binding = PaybillDetailItemBinding.bind(itemView)

        fun bind(itemEntity: PaybillItem.DetailItem) {

            // Views are reused, so the offers box must be hidden explicitly when an item has no
            // offers.
            if (itemEntity.exclusiveOffers == null) {
                binding.exclusiveOffersLayout.hide()
            } else {
                binding.exclusiveOffersLayout.setExclusiveOffersInfo(itemEntity.exclusiveOffers)
                binding.exclusiveOffersLayout.show()
            }

            val context = itemView.context
            val stepsSpannable = SpannableBuilder()
            val leadingMargin =
                DimenUtils.dp(context, context.resources.getInteger(R.integer.spannable_paragraph_leading_margin))
            // Only the first '*' and the first '#' count. The text between them, markers included,
            // becomes the tappable span.
            val start = itemEntity.steps.indexOf('*')
            val end = itemEntity.steps.indexOf('#')
            // If either marker is missing, or '#' comes before '*', the whole text is shown as a
            // single paragraph with a leading space.
            if (start == -1 || end == -1 || start == end || end < start) {
                stepsSpannable.appendParagraph(" " + itemEntity.steps, leadingMargin)
            } else {
                // Example: for "Dial *123# now", start is 5 and end is 9, so ends is "Dial ",
                // clickable is "*123#" and starts is " now".
                val ends = itemEntity.steps.substring(0, start)
                val clickable = itemEntity.steps.substring(start, end + 1)
                val starts = itemEntity.steps.substring(end + 1)

                stepsSpannable
                    .appendParagraph(ends, leadingMargin)
                    .appendClickable(
                        clickable,
                        itemView.resolveColor(R.color.sporty_green)
                    ) {
                        // The callback receives the span's text with both markers included, and
                        // when onClick is null the tap does nothing.
                        itemEntity.onClick?.invoke(clickable)
                    }
                    .appendParagraph(starts, leadingMargin)
            }

            binding.steps.text = stepsSpannable
            // Without LinkMovementMethod the clickable span would not respond to taps.
            binding.steps.movementMethod = LinkMovementMethod.getInstance()
        }
    }
}
