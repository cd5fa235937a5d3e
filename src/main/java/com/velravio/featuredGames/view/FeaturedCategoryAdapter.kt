/*
 * Binds each FeaturedResponse as a category row with a circle-cropped icon and a name, drawn in a
 * selected or unselected style. One selected position is kept, starting at 0. bind reads it
 * whenever a row is bound, and updateCategorySelected changes it and restyles the row already
 * attached at that position with the same sizes, so rebinding and direct restyling agree. A tap
 * only posts the bound position to categoryClicked and sends an analytics event; the selection
 * changes only through updateCategorySelected.
 */
package com.velravio.featuredGames.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.RequestOptions
import com.velravio.aggregator.R
import com.velravio.cdnFallback.glide.SgGlide
import com.velravio.cms.utils.CMSUpdate
import com.velravio.commons.utils.Analytics
import com.velravio.featuredGames.model.FeaturedResponse
import com.velravio.sglibrary.databinding.FeaturedCategoryItemBinding

/**
 * recyclerView must be the list this adapter is attached to, because updateCategorySelected looks
 * up holders in it by adapter position.
 */
class FeaturedCategoryAdapter(private val dataList: List<FeaturedResponse>?, private val context: Context, private val recyclerView: RecyclerView) :
        RecyclerView.Adapter<FeaturedCategoryAdapter.FeaturedCategoryItemViewHolder>() {
    /**
     * Reassigned on every onCreateViewHolder, so it refers only to the most recently inflated row;
     * each holder binds through its own binding.
     */
    private lateinit var binding: FeaturedCategoryItemBinding
    /**
     * Tapped positions arrive here through postValue, so observers receive them on the main
     * thread, and of several quick taps only the latest may be delivered.
     */
    val categoryClicked = MutableLiveData<Int>()
    val selectedCategoryIndex = MutableLiveData<Int>()
    /**
     * Position drawn in the selected style: 0 selects the first row before any call, and -1 means
     * no row is selected.
     */
    private var selectedPosition = 0

    override fun getItemCount(): Int {
        return dataList?.size ?: 0
    }

    /**
     * Treats the receiver as density-independent pixels and returns pixels for this context's
     * display metrics, truncated to Int; at density 2, 18 gives 36. Any exception yields 0.
     */
    fun Int.pxToDp(): Int {
        return try {
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this.toFloat(), context.resources.displayMetrics).toInt()
        } catch (e: Exception) {
            0
        }
    }

    @SuppressLint("CutPasteId")
    fun updateCategorySelected(selected: Boolean, position: Int) {
        // Selecting always moves the selection, but deselecting clears it only if this position
        // holds it. With the selection at 2, the call (false, 2) sets -1, while (false, 3) leaves
        // it at 2.
        if (selected) selectedPosition = position else if (selectedPosition == position) selectedPosition = -1
        // findViewHolderForAdapterPosition finds the attached holder for this adapter position;
        // when none is attached there is nothing on screen to restyle.
        val viewHolder = recyclerView.findViewHolderForAdapterPosition(position) as? FeaturedCategoryItemViewHolder ?: return
        // An exception from any lookup or cast below is caught and ignored, so the row can be left
        // partly restyled; selectedPosition has already been updated by then.
        try {
            // These values must match the selected branch in bind: name shown, background 34 tall,
            // icon fully opaque with a right margin of 4.
            if (selected) {
                viewHolder.itemView.findViewById<View>(R.id.name)!!.visibility = View.VISIBLE
                val layoutParamsIcon = LinearLayout.LayoutParams(18.pxToDp(), 18.pxToDp())
                layoutParamsIcon.gravity = Gravity.CENTER
                layoutParamsIcon.setMargins(0, 0, 4.pxToDp(), 0)
                viewHolder.itemView.findViewById<ImageView>(R.id.category_icon)!!.layoutParams = layoutParamsIcon
                viewHolder.itemView.findViewById<View>(R.id.category_background)!!.background = context.getDrawable(R.drawable.category_dark)
                viewHolder.itemView.findViewById<View>(R.id.category_background)!!.layoutParams.height = 34.pxToDp()
                viewHolder.itemView.findViewById<ImageView>(R.id.category_icon)!!.alpha = 1f
                var params = (viewHolder.itemView.findViewById<View>(R.id.category_image_layout)!!.layoutParams) as ConstraintLayout.LayoutParams
                params.setMargins(0, 0, 0, 4.pxToDp())
            } else {
                // This branch mirrors bind's unselected branch: name gone, unselected drawable 30
                // tall, icon at half opacity with right margin 10 and bottom margin 2, and no
                // bottom margin on the image layout.
                val layoutParamsIconSelected = LinearLayout.LayoutParams(18.pxToDp(), 18.pxToDp())
                layoutParamsIconSelected.gravity = Gravity.CENTER
                layoutParamsIconSelected.setMargins(0, 0, 10.pxToDp(), 2.pxToDp())
                viewHolder.itemView.findViewById<ImageView>(R.id.category_icon)!!.layoutParams = layoutParamsIconSelected
                viewHolder.itemView.findViewById<View>(R.id.name)!!.visibility = View.GONE
                viewHolder.itemView.findViewById<View>(R.id.category_background)!!.background = context.getDrawable(R.drawable.card_category_unselected)
                viewHolder.itemView.findViewById<View>(R.id.category_background)!!.layoutParams.height = 30.pxToDp()
                viewHolder.itemView.findViewById<ImageView>(R.id.category_icon)!!.alpha = 0.5f
                var params = (viewHolder.itemView.findViewById<View>(R.id.category_image_layout)!!.layoutParams) as ConstraintLayout.LayoutParams
                params.setMargins(0, 0, 0, 0)
            }
        } catch (e: Exception) {
        }
    }

    override fun onBindViewHolder(holder: FeaturedCategoryItemViewHolder, position: Int) {
        // getItemCount returns 0 for a null list, so positions are requested only while the list
        // exists.
        dataList?.get(position)?.also { holder.bind(it, position) }
    }

        override fun onCreateViewHolder(
                parent: ViewGroup,
                viewType: Int
        ): FeaturedCategoryItemViewHolder {
        binding = FeaturedCategoryItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return FeaturedCategoryItemViewHolder(binding)
    }

    inner class FeaturedCategoryItemViewHolder(private val binding: FeaturedCategoryItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(data: FeaturedResponse, position: Int) {
            try {
                // Loads the widget image into the icon, cropped to a circle.
                SgGlide.with(context).load(data.widgetImageUrl).apply(
                    RequestOptions.circleCropTransform()
                ).into(binding.categoryIcon)
                binding.name.text = data.name
                CMSUpdate.updateTextView(listOf(binding.name), null)
                // The listener captures the position passed to this bind call, and rebinding
                // replaces it, so the posted value is the position the row had when it was last
                // bound.
                binding.categoryLayout.setOnClickListener {
                    categoryClicked.postValue(position)
                    Analytics.sendEvents(
                        "FeaturedCategoryClicked",
                        null,
                        data.name.toString()
                    )
                }
                // The first item starts in the selected style; later changes go through
                // updateCategorySelected, which records the selected position used here.
                if(position == selectedPosition){
                    binding.name.visibility = View.VISIBLE
                    binding.categoryBackground.background = context.getDrawable(R.drawable.category_dark)
                    val layoutParamsIcon = LinearLayout.LayoutParams(18.pxToDp(), 18.pxToDp())
                    layoutParamsIcon.gravity = Gravity.CENTER
                    layoutParamsIcon.setMargins(0, 0, 4.pxToDp(), 0)
                    binding.categoryIcon.layoutParams = layoutParamsIcon
                    binding.categoryIcon.alpha = 1f
                    binding.categoryBackground.layoutParams.height = 34.pxToDp()
                    var params = (binding.categoryImageLayout.layoutParams) as ConstraintLayout.LayoutParams
                    params.setMargins(0, 0, 0, 4.pxToDp())
                } else {
                    binding.name.visibility = View.GONE
                    binding.categoryIcon.alpha = 0.5f
                    binding.categoryBackground.background = context.getDrawable(R.drawable.card_category_unselected)
                    val layoutParamsIcon = LinearLayout.LayoutParams(18.pxToDp(), 18.pxToDp())
                    layoutParamsIcon.gravity = Gravity.CENTER
                    layoutParamsIcon.setMargins(0, 0, 10.pxToDp(), 2.pxToDp())
                    binding.categoryIcon.layoutParams = layoutParamsIcon
                    binding.categoryBackground.layoutParams.height = 30.pxToDp()
                    var params = (binding.categoryImageLayout.layoutParams) as ConstraintLayout.LayoutParams
                    params.setMargins(0, 0, 0, 0)
                }
            } catch (e: Exception) {
            }
        }

    }
}
