/*
 * Shows the round's bets in a RecyclerView, one row per TopBets entry, with nickname, stake,
 * cash-out coefficient and payout. The adapter keeps the mutable list it was given, and setBetList
 * replaces that list's contents in place through DiffUtil. Binding reads each row directly from
 * the shared list and highlights rows whose userId matches the current user from VelraVioManager.
 */
package com.velravio.sportyherov2.views.adapter

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.velravio.aggregator.R
import com.velravio.commons.VelraVioManager
import com.velravio.commons.utils.AmountFormat
import com.velravio.sportyherov2.remote.models.TopBets
import com.velravio.sportyherov2.utils.TopBetsDiffUtilCallback

class RoundBetAdapter(
    private val context: Context,
    private val dataSource: MutableList<TopBets>?,
) : RecyclerView.Adapter<RoundBetAdapter.ViewHolder>() {

    override fun getItemCount(): Int {
        return this.dataSource?.size ?: 0
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): ViewHolder {

        val itemView: View =
            LayoutInflater.from(viewGroup.context).inflate(R.layout.sh_item_all_bets_v2, viewGroup, false)
        return ViewHolder(itemView)
    }

    /**
     * The diff must be computed before the list is cleared, because the callback reads the same
     * list object. The updates are dispatched only after the list is replaced, so item counts
     * already match the new data. If dataSource is null, nothing changes and no update is sent.
     */
    fun setBetList(updatedUserList: List<TopBets>) {
        val differenceResults: DiffUtil.DiffResult? = this.dataSource?.let {
            // Passing true turns on move detection, so reordered bets animate as moves rather than
            // as a removal and an insertion.
            DiffUtil.calculateDiff(
                TopBetsDiffUtilCallback(
                    it,
                    updatedUserList
                ), true
            )
        }
        this.dataSource?.clear()
        this.dataSource?.addAll(updatedUserList)
        differenceResults?.dispatchUpdatesTo(this)
    }

    override fun onBindViewHolder(
        viewHolder: ViewHolder, i: Int
    ) {
        // Any exception during binding is printed, and the row is left partly filled instead of
        // crashing the list.
        try {
            val context: Context = context ?: return
            // The icon is hidden on every bind because holders are recycled, so a reused row never
            // keeps it visible.
            viewHolder.youImage.setVisibility(View.GONE)

            viewHolder.name.text = this.dataSource?.get(i)?.nickName
            viewHolder.bet.text = this.dataSource?.get(i)?.let { AmountFormat.trailingOneDecimalZero(it.stakeAmount) }

            val params = viewHolder.name.layoutParams
            if (params is ViewGroup.MarginLayoutParams) {
                // This is 3 dp, converted to pixels for the screen density. At density 2.0, for
                // example, it gives a 6 px bottom margin.
                val pixel = 3f
                val px =
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, pixel, viewHolder.name.context.resources.displayMetrics).toInt()
                params.bottomMargin = px
                viewHolder.name.layoutParams = params
            }

            val coeff = this.dataSource?.get(i)?.cashoutCoefficient

            // Only a non-empty cash-out coefficient gets a coefficient and payout shown. Otherwise
            // the row shows "--" and a win of 0.
            if (coeff != null && coeff.isNotEmpty()) {
                viewHolder.coeff.text = context.getString(R.string.coeff, coeff)
                val payoutAmount = this.dataSource!![i].payoutAmount
                viewHolder.win.text = AmountFormat.trailingOneDecimalZero(payoutAmount)
            } else {
                viewHolder.coeff.text = "--"
                viewHolder.win.text = "0"
            }

            if (this.dataSource?.get(i)?.userId == VelraVioManager.getInstance().userId) {
                viewHolder.topLayout.background = context.getDrawable(R.drawable.sh_bg_user_bets)
            } else {
                viewHolder.topLayout.background = context.getDrawable(R.drawable.sh_bg_all_bets_v2)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val topLayout: LinearLayout = itemView.findViewById(R.id.top_most_layout)
        var name: TextView = itemView.findViewById(R.id.tv_name)
        var youImage: ImageView = itemView.findViewById(R.id.account_icon)
        var bet: TextView = itemView.findViewById(R.id.tv_bet_win)
        var coeff: TextView = itemView.findViewById(R.id.tv_coeff)
        var win: TextView = itemView.findViewById(R.id.tv_win)
    }
}
