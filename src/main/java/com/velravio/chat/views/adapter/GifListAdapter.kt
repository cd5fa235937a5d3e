/*
 * Shows a grid of animated GIFs and reports taps to the supplied OnItemClickListener. Each cell
 * loads its item's fixed_width_downsampled URL through SgGlide, showing a placeholder until the
 * GIF arrives.
 */
package com.velravio.chat.views.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.request.RequestOptions
import com.velravio.aggregator.R
import com.velravio.cdnFallback.glide.SgGlide
import com.velravio.chat.remote.models.GifListResponse
import com.velravio.sglibrary.databinding.GifItemBinding

class GifListAdapter(
    private var context: Context,
    private var dataSource: List<GifListResponse.GifList>,
    private var listener: OnItemClickListener
) : RecyclerView.Adapter<GifListViewHolder>() {
    /**
     * Starts at 500 and is replaced by half the parent's measured width each time a holder is
     * created.
     */
    private var width: Int = 500

    override fun getItemCount(): Int {
        return dataSource.size
    }

    override fun onBindViewHolder(viewHolder: GifListViewHolder, position: Int) {
        RequestOptions()

        SgGlide.with(context)
            .asGif()
            .load(dataSource[position].images.fixed_width_downsampled.url)
            .placeholder(R.drawable.gif_placeholder)
            .into(viewHolder.gif)

        // Binding replaces any earlier click listener, so a recycled cell reports only the item it
        // was last bound to.
        viewHolder.gif.setOnClickListener {
            listener.onItemClick(dataSource[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GifListViewHolder {
        val binding: GifItemBinding = GifItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        // The cast assumes the RecyclerView uses a GridLayoutManager; other layout params throw a
        // ClassCastException.
        var layoutParams: ViewGroup.MarginLayoutParams = binding.root.layoutParams as GridLayoutManager.LayoutParams
        // For example, a parent measured at 1080 pixels gives cells 540 pixels tall; an unmeasured
        // parent gives 0.
        layoutParams.height = (parent.measuredWidth / 2)
        binding.root.layoutParams = layoutParams

        width = (parent.measuredWidth / 2)

        return GifListViewHolder(binding)
    }

    /**
     * The parameter is nullable, but this adapter always passes a non-null item.
     */
    interface OnItemClickListener {
        fun onItemClick(gifList: GifListResponse.GifList?)
    }
}
