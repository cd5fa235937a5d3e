/*
 * Fills the note row at the top of the gift list with text from getCmsText, given a CMS string key
 * and a local string resource.
 */
package com.velravio.quamera.views.fbg.dialog

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.velravio.aggregator.R
import com.velravio.quamera.utils.getCmsText
import com.velravio.sglibrary.databinding.SgFbgGiftItemNoteBinding

internal class FbgNoteViewHolder(
    val binding: SgFbgGiftItemNoteBinding
) : RecyclerView.ViewHolder(binding.root) {
    fun bind(context: Context) {
        binding.fullRedeemOnlyNotice.text = getCmsText(
            context,
            R.string.fh_gift_will_be_used_in_full_cms,
            R.string.fh_gift_will_be_used_in_full

        )
    }
}
