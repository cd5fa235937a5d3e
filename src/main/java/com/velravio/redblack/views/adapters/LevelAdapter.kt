/*
 * Shows one indicator image per turn, in one of two modes chosen by the progress field. While
 * progress is 1, as it is from construction, every row shows the done image and blinks. Any other
 * value shows each turn as done or pending from its isDone flag and stops the blink.
 * setProgressAnim sets the mode and redraws all rows, while updateCurrentTurn leaves the blink
 * mode and recomputes every flag.
 */
package com.velravio.redblack.views.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.velravio.aggregator.R
import com.velravio.redblack.components.LevelIndicator
import java.util.ArrayList

class LevelAdapter(
    private val context: Context,
    private val dataSource: ArrayList<LevelIndicator.TurnDetail>
) :
    RecyclerView.Adapter<LevelAdapter.ViewHolder>() {

    // Gets the number of turns in the list
    override fun getItemCount(): Int {
        return dataSource.size
    }

    /**
     * 1 selects the all-done blinking mode; updateCurrentTurn sets it to 0.
     */
    private var progress  = 1

    // Inflates the cell layout from xml when needed
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.redblack_list_item_level, viewGroup, false)
        return ViewHolder(view)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setProgressAnim(progress: Int) {
        this.progress =  progress
        notifyDataSetChanged()
    }

    fun updateCurrentTurn(turn : Int) {
        progress = 0
        dataSource.forEachIndexed { index, _ ->
            dataSource[index].isDone = dataSource[index].turn <= turn
            notifyItemChanged(index)
        }
    }

    // Binds each turn in the ArrayList to a view
    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        if (progress == 1) {
            viewHolder.imageView.setImageDrawable(
                ResourcesCompat.getDrawable(
                    viewHolder.imageView.resources,
                    R.drawable.redblack_done_turn,
                    null
                )
            )
            manageBlinkEffect(viewHolder.imageView)
        } else {
            viewHolder.imageView.setImageDrawable(
                ResourcesCompat.getDrawable(
                    viewHolder.imageView.resources,
                    if (dataSource[position].isDone) R.drawable.redblack_done_turn else R.drawable.redblack_pending_turn,
                    null
                )
            )
            // This clears any blink left on a recycled view from the all-done mode.
            viewHolder.imageView.clearAnimation()
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        // Holds the imageView to be reused as views are created
        var imageView: ImageView = view.findViewById<View>(R.id.indicator_item) as ImageView
    }

    private fun manageBlinkEffect(view: ImageView) {
        // The animation is loaded anew on each call, so each row runs its own instance.
        val anim: Animation = AnimationUtils.loadAnimation(context, R.anim.blink)
        view.startAnimation(anim)
    }


}
