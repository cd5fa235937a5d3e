/*
 * Shows the cards of a user's history from a mutable list in data, which updateData merges new
 * lists into. A position slides in with an animation only when it is bound beyond the highest
 * position bound so far, so a card animates only the first time it appears. Cards appended during
 * an update whose status is false are kept in lostPositions and drawn at half alpha.
 */
package com.velravio.redblack.views.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.RecyclerView
import com.velravio.aggregator.R
import com.velravio.commons.models.CardDetail
import com.velravio.redblack.remote.models.UserCard
import com.velravio.redblack.views.adapters.viewholders.UserHistoryViewHolder

class UserHistoryAdapter(private var context: Context) :
        RecyclerView.Adapter<UserHistoryViewHolder>() {

    var data: MutableList<UserCard>? = mutableListOf()
    var status:Boolean =false
    /**
     * This is the highest position that has run the slide-in animation. It is never lowered, so
     * rows bound again after scrolling back do not animate.
     */
    private var lastAnimatedPosition = -1
    /** Positions of the cards whose turn was lost; those cards are dimmed. */
    private val lostPositions = mutableSetOf<Int>()

    override fun getItemCount(): Int {
        return data?.size ?: 0
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): UserHistoryViewHolder {
        val view: View = LayoutInflater.from(viewGroup.context).inflate(R.layout.redblack_game_user_history_item, viewGroup, false)
        return UserHistoryViewHolder(view)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateData(list: MutableList<UserCard>?, status: Boolean) {
        this.status=status
        // A null list empties the cards and the dimmed set; the later steps are skipped by their
        // safe calls.
        if (list == null) {
            data = mutableListOf()
            lostPositions.clear()
            notifyDataSetChanged()
        }
        // Entries are replaced or appended by index, then any old cards beyond the list's size
        // are removed.
        list?.forEachIndexed { index, newCard ->
            val card = data?.getOrNull(index)
            if (card == null) {
                data?.add(newCard)
                // Only newly appended positions take the dim state from status; replacing a card
                // at an existing index keeps that position's previous state.
                if (!status) lostPositions.add(index)
            } else {
                data?.set(index,newCard)
            }
        }
        // For example, with 5 old cards and a 3-card list, positions 3 and 4 are cut from data and
        // from lostPositions.
        list?.let { l -> data?.let { d -> if (d.size > l.size) d.subList(l.size, d.size).clear() }; lostPositions.removeAll { it >= l.size } }
        notifyDataSetChanged()
    }



    override fun onBindViewHolder(viewHolder: UserHistoryViewHolder, @SuppressLint("RecyclerView") position: Int) {
        viewHolder.cardView.setCardDraw(CardDetail(data?.get(position)))
        if(position>lastAnimatedPosition) {
            lastAnimatedPosition=position
            val anim: Animation = AnimationUtils.loadAnimation(context, R.anim.animation_left_deck)
            anim.interpolator = AccelerateDecelerateInterpolator()
            viewHolder.cardView.animation=anim
        }
        // A card added by a lost turn (status false) is dimmed; every other card is shown at full
        // alpha, whatever the recycled view had.
        viewHolder.cardView.alpha = if (position in lostPositions) 0.5f else 1f
    }
}
