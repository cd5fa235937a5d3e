/*
 * Shows a note row at position 0 and one row per gift after it, so adapter position p shows
 * giftList[p - 1] and the row count is the gift count plus one. getItemViewType picks the row type
 * from the position, and onCreateViewHolder inflates the matching holder. onBindViewHolder
 * dispatches on the holder class and passes the bet limits and callback to the gift rows.
 */
package com.velravio.quamera.views.fbg.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velravio.commons.models.GiftItem
import com.velravio.quamera.views.fbg.FHuntFbgCallbacks
import com.velravio.sglibrary.databinding.SgFbgGiftItemFullBinding
import com.velravio.sglibrary.databinding.SgFbgGiftItemNoteBinding

/**
 * View types returned by getItemViewType; onCreateViewHolder treats every value except FBG_NOTE as
 * a gift row.
 */
private const val FBG_NOTE = 0
private const val FBG_ITEM = 1

internal class FHuntFbgRecyclerAdapter(
    private var context: Context,
    private var giftList: List<GiftItem>,
    private var minBetAmount: Double,
    private var maxBetAmount: Double,
    private var mCallback: FHuntFbgCallbacks
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    // One extra row for the note shown at position 0
    override fun getItemCount() = giftList.size + 1
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is FbgItemViewHolder -> {
                // The last adapter position equals giftList.size, so only the final gift hides its
                // divider; with 3 gifts, positions 1 and 2 show it and position 3 does not.
                holder.binding.fbgGiftItemDivider.visibility = if (position == giftList.size) {
                    View.INVISIBLE
                } else {
                    View.VISIBLE
                }
                // Subtract one for the note row, so position 1 binds giftList[0].
                holder.bind(
                    giftList[position - 1],
                    context,
                    minBetAmount,
                    maxBetAmount
                )
            }

            is FbgNoteViewHolder -> {
                holder.bind(context)
            }
        }
    }

    override fun onCreateViewHolder(vg: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            FBG_NOTE -> {
                FbgNoteViewHolder(
                    SgFbgGiftItemNoteBinding.inflate(
                        LayoutInflater.from(vg.context),
                        vg,
                        false
                    )
                )
            }

            else -> {
                // The callback goes to each gift row so its clicks can report the chosen gift.
                FbgItemViewHolder(
                    SgFbgGiftItemFullBinding.inflate(
                        LayoutInflater.from(vg.context),
                        vg,
                        false
                    ),
                    mCallback
                )
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) {
            FBG_NOTE
        } else {
            FBG_ITEM
        }
    }
}
