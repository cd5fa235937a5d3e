/*
 * A RecyclerView adapter for the round's bets over a list it does not own: setBetList replaces
 * that list's contents in place and sends DiffUtil changes, and each row shows nickname, stake,
 * cash-out coefficient and payout. The current user's rows get their own background. A null list
 * gives zero rows, and setBetList then does nothing.
 */
package com.velravio.sportyherov1.views.adapter

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.velravio.aggregator.R
import com.velravio.commons.VelraVioManager
import com.velravio.commons.utils.AmountFormat
import com.velravio.sportyherov2.remote.models.TopBets
import com.velravio.sportyherov2.utils.TopBetsDiffUtilCallback

class RoundBetAdapter(private val context: Context, private val dataSource: MutableList<TopBets>?) :
    RecyclerView.Adapter<RoundBetAdapter.ViewHolder>() {

    override fun getItemCount(): Int {
        return if (dataSource != null) dataSource!!.size else 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.sh_item_all_bets, parent, false)
        return ViewHolder(view)
    }

    fun setBetList(updatedUserList: List<TopBets>) {
        // The diff is calculated against the old contents before they are cleared, with move
        // detection on; it is dispatched after the new items are in, so the adapter sees the final
        // list.
        val diffResult = dataSource?.let { TopBetsDiffUtilCallback(it, updatedUserList) }
            ?.let { DiffUtil.calculateDiff(it, true) }
        dataSource?.clear()
        dataSource?.addAll(updatedUserList)
        diffResult?.dispatchUpdatesTo(AdapterListUpdateCallback(this))

    }


    /**
     * Any exception while binding is caught and printed, so one bad row does not stop the list,
     * though that row may be left partly bound.
     */
    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        try {
            viewHolder.youImage.visibility = View.GONE
            viewHolder.name.text = dataSource?.get(position)?.nickName
            viewHolder.bet.text = dataSource?.get(position)?.stakeAmount?.let { AmountFormat.trailingOneDecimalZero(it) }

            // 3 dp is converted to pixels for the current density; at density 2.0 it gives a 6 px
            // bottom margin.
            val layoutParams =
                viewHolder.name.layoutParams as? ViewGroup.MarginLayoutParams
            if (layoutParams != null) {
                layoutParams.bottomMargin = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    3f, // Set bottom margin to 3dp
                    viewHolder.name.context.resources.displayMetrics
                ).toInt()
                viewHolder.name.layoutParams = layoutParams
            }

            val coeff = dataSource?.get(position)?.cashoutCoefficient
            // An empty or missing coefficient means no cash-out, so the row shows "--" and a win
            // of "0".
            if (coeff != null && coeff.isNotEmpty()) {
                viewHolder.coeff.text = context.getString(R.string.coeff, coeff)
                val amount: Double = dataSource!![position].payoutAmount
                viewHolder.win.text = AmountFormat.trailingOneDecimalZero(amount)
            } else {
                viewHolder.coeff.text = "--"
                viewHolder.win.text = "0"
            }
            // Rows whose userId matches the signed-in user get the user-bets background, and every
            // other row gets the all-bets one.
            if (dataSource?.get(position)?.userId ==
                    VelraVioManager.getInstance().getUserId()
            ) {
                viewHolder.topLayout.background = context.getDrawable(R.drawable.sh_bg_user_bets)
            } else {
                viewHolder.topLayout.background = context.getDrawable(R.drawable.sh_bg_all_bets)
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Each view is looked up once, when the holder is created; !! makes a layout without one
         * of these ids fail right there.
         */
        val topLayout: LinearLayout = view.findViewById<LinearLayout>(R.id.top_most_layout)!!
        var name: TextView = view.findViewById<TextView>(R.id.tv_name)!!
        var youImage: ImageView = view.findViewById<ImageView>(R.id.account_icon)!!
        var bet: TextView = view.findViewById<TextView>(R.id.tv_bet_win)!!
        var coeff: TextView = view.findViewById<TextView>(R.id.tv_coeff)!!
        var win: TextView = view.findViewById<TextView>(R.id.tv_win)!!
    }

}
