/*
 * Shows the search history as a list of keyword strings, diffed by value. Each bound row calls
 * onKeyword with its own text when tapped.
 */
package com.elnetia.plugin.elmelio.search

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/** The search history's rows: a tap searches the keyword again. */
class SollaNorConfig(private val onKeyword: (String) -> Unit) :
    ListAdapter<String, SollaNorConfig.KeywordViewHolder>(DIFF) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = KeywordViewHolder(
        LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false) as TextView
    )

    override fun onBindViewHolder(holder: KeywordViewHolder, position: Int) {
        val keyword = getItem(position)
        holder.text.text = keyword
        // The listener captures the keyword at bind time, so a recycled row gets a new listener
        // with its new text.
        holder.text.setOnClickListener { onKeyword(keyword) }
    }

    class KeywordViewHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    private companion object {
        /**
         * A row's identity and its content are both its text, so an equal keyword counts as the
         * same row, and a reordered history moves rows instead of redrawing them.
         */
        val DIFF = object : DiffUtil.ItemCallback<String>() {
            override fun areItemsTheSame(oldItem: String, newItem: String) = oldItem == newItem
            override fun areContentsTheSame(oldItem: String, newItem: String) = oldItem == newItem
        }
    }
}
