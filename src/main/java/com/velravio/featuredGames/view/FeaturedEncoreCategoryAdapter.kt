/*
 * Binds each FeaturedResponse as a text-only category row and keeps one selected position,
 * starting at 0, which bind uses to choose the selected or unselected style.
 * enableDisableCategoryUI is the single place that sets the background drawable and text colour,
 * so rows styled by bind and rows restyled by updateCategorySelected look the same. A tap posts
 * the bound position to categorySelectedPosition and sends an analytics event without changing the
 * selection.
 */
package com.velravio.featuredGames.view

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.velravio.aggregator.R
import com.velravio.cms.utils.CMSUpdate
import com.velravio.commons.utils.Analytics
import com.velravio.featuredGames.model.FeaturedResponse
import com.velravio.sglibrary.databinding.FeaturedEncoreCategoryItemBinding

class FeaturedEncoreCategoryAdapter(
    private val dataList: List<FeaturedResponse>?,
    private val context: Context,
    private val recyclerView: RecyclerView
) :
    RecyclerView.Adapter<FeaturedEncoreCategoryAdapter.FeaturedCategoryItemViewHolder>() {
    /**
     * Reassigned on each onCreateViewHolder to the newest inflated row; each holder binds through
     * its own binding.
     */
    private lateinit var binding: FeaturedEncoreCategoryItemBinding
    /**
     * Tapped positions arrive here through postValue and are delivered to observers on the main
     * thread.
     */
    var categorySelectedPosition = MutableLiveData<Int>()

    /**
     * Changed only when a position is selected; a deselect call restyles that row but leaves this
     * value as it was.
     */
    private var selectedPosition = 0

    override fun getItemCount(): Int
        = dataList?.size ?: 0

    @SuppressLint("CutPasteId")
    fun updateCategorySelected(selected: Boolean, position: Int) {
        try {
            if (selected) selectedPosition = position
            // When the position has no attached holder, the lookup returns null and the non-null
            // cast throws. The catch prints the trace, so only selectedPosition changes and the
            // row takes its style at its next bind.
            val viewHolder =
                recyclerView.findViewHolderForAdapterPosition(position) as FeaturedCategoryItemViewHolder
            val categoryLayout =
                viewHolder.itemView.findViewById<View>(R.id.featured_game_category_layout) as ConstraintLayout
            val categoryName =
                viewHolder.itemView.findViewById<View>(R.id.featured_game_category_name) as TextView
            enableDisableCategoryUI(selected, categoryLayout, categoryName)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onBindViewHolder(holder: FeaturedCategoryItemViewHolder, position: Int) {
        dataList?.get(position)?.also { holder.bind(it, position) }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): FeaturedCategoryItemViewHolder {
        binding = FeaturedEncoreCategoryItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return FeaturedCategoryItemViewHolder(binding)
    }

    /**
     * Selected rows get the selected background drawable and text colour, others the unselected
     * pair; nothing else about the row is touched.
     */
    private fun enableDisableCategoryUI(
        selected: Boolean,
        categoryLayout: ConstraintLayout,
        categoryName: TextView
    ) {
        categoryLayout.background = if (selected) {
            context.getDrawable(R.drawable.featured_encore_games_category_background_selected)
        } else {
            context.getDrawable(R.drawable.featured_encore_games_category_background_unselected)
        }
        categoryName.setTextColor(
            if (selected) context.getColor(
                R.color.category_encore_selected_text_color
            ) else context.getColor(
                R.color.category_encore_unselected_text_color
            )
        )
    }

    inner class FeaturedCategoryItemViewHolder(private val binding: FeaturedEncoreCategoryItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(data: FeaturedResponse, position: Int) {
            try {

                binding.featuredGameCategoryName.text = data.name
                CMSUpdate.updateTextView(listOf(binding.featuredGameCategoryName), null)
                // Posts the position this row was last bound at, captured when bind set the
                // listener.
                binding.featuredGameCategoryLayout.setOnClickListener {
                    categorySelectedPosition.postValue(position)
                    Analytics.sendEvents(
                        "FeaturedCategoryClicked",
                        null,
                        data.name.toString()
                    )
                }
                // The selected position is bound as selected and every other position as unselected.
                enableDisableCategoryUI(
                    position == selectedPosition,
                    binding.featuredGameCategoryLayout,
                    binding.featuredGameCategoryName
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }
}
