/*
 * Shows the identity-verification banner as a list of cards: each card takes its title from the
 * item, and its status line is a string chosen by the item's tier status. Updates go through
 * ListAdapter, which compares the old and new lists with Diff, so callers hand over whole lists
 * with submitList rather than changing rows one by one.
 */
package yh

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.elnetia.android.data.KYCBannerItem
import com.renvato.app.android.R
import zh.TierStatus

/** The identity-verification banner's cards: a tier's title and the user's state in it. */
class KycBannerAdapter : ListAdapter<KYCBannerItem, KycBannerAdapter.Holder>(Diff) {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The non-null assertions make a layout without these ids fail as soon as the holder is
         * built, not later during binding.
         */
        val title: TextView = view.findViewById<TextView>(R.id.kyc_banner_title)!!
        val status: TextView = view.findViewById<TextView>(R.id.kyc_banner_status)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.kyc_banner_item, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = getItem(position)
        holder.title.text = item.title
        holder.status.setText(
            when (item.tierStatus) {
                TierStatus.PASSED -> R.string.identity_verification__status_passed
                TierStatus.AVAILABLE -> R.string.identity_verification__status_available
                TierStatus.PENDING -> R.string.identity_verification__status_pending
                TierStatus.FAILED -> R.string.identity_verification__status_failed
            }
        )
    }

    private object Diff : DiffUtil.ItemCallback<KYCBannerItem>() {
        /**
         * Rows are matched by tier, so a tier whose status changes is redrawn in place rather than
         * removed and inserted; content equality relies on KYCBannerItem's equals.
         */
        override fun areItemsTheSame(old: KYCBannerItem, new: KYCBannerItem) = old.tier == new.tier
        override fun areContentsTheSame(old: KYCBannerItem, new: KYCBannerItem) = old == new
    }
}
