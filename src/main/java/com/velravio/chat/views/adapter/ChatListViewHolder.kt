/*
 * Holds references to the child views of one chat list row, each looked up once when the holder is
 * built so that binding code can set them directly. Every lookup ends in !!, so inflating a layout
 * that lacks any of these ids throws a NullPointerException at construction rather than failing
 * later during binding.
 */
package com.velravio.chat.views.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.velravio.aggregator.R

class ChatListViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * All lookups search the same view that is passed to the superclass, so every id must be
     * present inside that row's layout.
     */
    val userImage: ImageView = view.findViewById<ImageView>(R.id.user_image)!!
    val image: ImageView = view.findViewById<ImageView>(R.id.image)!!
    val botImage: ImageView = view.findViewById<ImageView>(R.id.bot_image)!!
    val botName: TextView = view.findViewById<TextView>(R.id.bot_name)!!
    val cashedOutText: TextView = view.findViewById<TextView>(R.id.cashed_out_text)!!
    val winText: TextView = view.findViewById<TextView>(R.id.win_text)!!
    val roundText: TextView = view.findViewById<TextView>(R.id.round_text)!!
    val betText: TextView = view.findViewById<TextView>(R.id.bet_text)!!
    val botMessage: TextView = view.findViewById<TextView>(R.id.bot_message)!!
    val userName: TextView = view.findViewById<TextView>(R.id.user_name)!!
    val coefficient: TextView = view.findViewById<TextView>(R.id.coefficient)!!
    val winAmount: TextView = view.findViewById<TextView>(R.id.win_amount)!!
    val round: TextView = view.findViewById<TextView>(R.id.round)!!
    val betAmount: TextView = view.findViewById<TextView>(R.id.bet_amount)!!
    val fairness: ImageView = view.findViewById<ImageView>(R.id.fairness)!!
    /**
     * The generic findViewById casts to the declared type, so a view with this id that is not a
     * CardView fails with a ClassCastException here.
     */
    val jsonLayout: CardView = view.findViewById<CardView>(R.id.json_layout)!!
    /**
     * Unlike the other fields, this is a ConstraintLayout container, not a single text or image
     * view.
     */
    val gifTextTayout: ConstraintLayout = view.findViewById<ConstraintLayout>(R.id.gif_text_layout)!!
    val name: TextView = view.findViewById<TextView>(R.id.name)!!
    val gif: ImageView = view.findViewById<ImageView>(R.id.gif_item)!!
    /**
     * The three background fields share one rule: each id must resolve to a LinearLayout, or
     * construction fails.
     */
    val backgroundHeader: LinearLayout = view.findViewById<LinearLayout>(R.id.background_header)!!
    val backgroundBody: LinearLayout = view.findViewById<LinearLayout>(R.id.background_body)!!
    val backgroundHeaderProfile: LinearLayout = view.findViewById<LinearLayout>(R.id.background_header_profile)!!
}
