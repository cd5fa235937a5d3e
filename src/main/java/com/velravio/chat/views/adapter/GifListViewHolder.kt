/*
 * Wraps one inflated GIF item for GifListAdapter, exposing its gif_item image; the !! fails
 * construction if that id is missing.
 */
package com.velravio.chat.views.adapter

import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.velravio.aggregator.R
import com.velravio.sglibrary.databinding.GifItemBinding

class GifListViewHolder(gifItemBinding: GifItemBinding) : RecyclerView.ViewHolder(gifItemBinding.root) {
    val gif: ImageView = gifItemBinding.root.findViewById<ImageView>(R.id.gif_item)!!
}
