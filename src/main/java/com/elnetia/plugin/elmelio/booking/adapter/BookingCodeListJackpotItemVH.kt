/*
 * Binds one jackpot booking-code item into its row: title, content, avatar, a non-scrolling
 * preview list, share text and a badge-styled editor button. Every tap is reported to the caller
 * as a `JackpotItemAction` through `listener`. The badge supplies both the editor's look and its
 * click handling, and it also receives the listener, the item and the holder position. Instances
 * come only from `create`.
 */
package com.elnetia.plugin.elmelio.booking.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import avatar.AvatarData
import com.renvato.app.android.R
import com.elnetia.plugin.elmelio.booking.listener.JackpotItemAction
import com.elnetia.plugin.elmelio.booking.model.BookingCodeItem
import databinding.BookingCodeListJackpotItemBinding
import image.ImageService
import mode.DisplayMode

class BookingCodeListJackpotItemVH private constructor(
    private val binding: BookingCodeListJackpotItemBinding,
    private val imageService: ImageService,
    private val listener: (JackpotItemAction) -> Unit,
) : BaseBookingCodeVH(binding.root) {

    /**
     * One preview adapter per holder, reused across binds, with its list replaced on each bind.
     */
    private val adapter = JackpotPreviewAdapter(imageService)

    init {
        binding.previewList.swapAdapter(adapter, true)
        // Vertical scrolling is switched off so the preview list does not scroll on its own inside
        // the outer list.
        binding.previewList.layoutManager = object : LinearLayoutManager(itemView.context) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
    }

    override fun bind(
        data: BookingCodeItem,
        displayMode: DisplayMode,
    ) {
        // Items of any other type are ignored, which leaves whatever the views last showed.
        val item = data as? BookingCodeItem.JackpotItem ?: return

        // Title, content and avatar share this one handler, so all three report the same
        // `TitleClick`.
        val titleClick = { v: View ->
            listener(JackpotItemAction.TitleClick(item.detail))
        }

        binding.content.title.text = item.detail.title
        binding.content.title.setOnClickListener(titleClick)

        binding.content.socialContent.text = item.detail.content
        // The content is hidden when it is null or empty.
        binding.content.socialContent.isVisible =
            !item.detail.content.isNullOrEmpty()
        binding.content.socialContent.setOnClickListener(titleClick)

        binding.content.avatar.set(item.detail.avatar ?: AvatarData.Placeholder())
        binding.content.avatar.setOnClickListener(titleClick)

        adapter.submitList(item.previews)
        // The editor is only shown in editable mode, but it is still styled by the badge below in
        // either case.
        binding.editor.visibility = if (displayMode.editable) View.VISIBLE else View.GONE

        // Listeners are set again on every bind so that they capture the current item and not one
        // from an earlier bind of this recycled holder.
        binding.detailButton.setOnClickListener {
            listener(JackpotItemAction.DetailClick(item))
        }
        binding.deleteButton.setOnClickListener {
            listener(JackpotItemAction.DeleteClick)
        }

        item.badge.apply {
            binding.editor.setBackgroundResource(backgroundRes)
            binding.editor.setImageResource(iconRes)
            binding.editor.backgroundTintList = ContextCompat.getColorStateList(
                binding.editor.context,
                backgroundTint,
            )
            binding.editor.imageTintList =
                ContextCompat.getColorStateList(binding.editor.context, iconTint)

            binding.editor.setOnClickListener {
                // `layoutPosition` is read when the click happens, not when the item is bound.
                onClick(listener, item, layoutPosition)
            }
        }

        binding.shareText.text = itemView.context.getString(
            R.string.jackpot__share_prediction_name,
            item.shareName,
        )

        binding.badgeBackground.backgroundTintList = ContextCompat.getColorStateList(
            itemView.context,
            item.badge.badgeColor,
        )

        binding.infoButton.setOnClickListener {
            listener(JackpotItemAction.InfoClick(data, layoutPosition))
        }
    }

    companion object {
        fun create(
            parent: ViewGroup,
            imageService: ImageService,
            listener: (JackpotItemAction) -> Unit,
        ): BookingCodeListJackpotItemVH {
            // Inflated with `attachToParent` set to false, because the `RecyclerView` attaches the
            // row itself.
            return BookingCodeListJackpotItemVH(
                binding = BookingCodeListJackpotItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false,
                ),
                imageService = imageService,
                listener = listener,
            )
        }
    }
}
