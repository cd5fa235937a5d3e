/*
 * Lays out quick-input choices in a six-column grid whose arrangement depends only on how many
 * items there are. setData hands a list of QuickInputItemUiState to the inner adapter and redraws
 * every cell. Taps reach the listener set through setOnClickListener, which receives the tapped
 * QuickInputItem. spanSizeLookup decides how many of the six columns each cell spans.
 * SpacingDecoration adds gaps that follow the same row shapes: three per row, two per row, or two
 * cells followed by three for five items.
 */
package com.elnetia.android.basepay.ui

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elnetia.android.data.QuickInputItem
import databinding.QuickInputItemBinding
import uistate.QuickInputItemUiState
import util.DimenUtils

class QuickInputItemListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RecyclerView(context, attrs, defStyleAttr) {

    private val quickInputAdapter = QuickInputAdapter()
    private val spacingDecoration = SpacingDecoration()
    /**
     * Returns the span, out of six, for each cell. More than six items, or a multiple of three,
     * gives span 2 and three cells per row. One item gives span 6 and fills the row. Two or four
     * items give span 3 and two cells per row. Five items give two cells of span 3, then three
     * cells of span 2.
     */
    private val spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            val itemCount = adapter?.itemCount ?: return 0
            return when {
                itemCount > 6 -> 2

                itemCount == 1 -> 6

                itemCount % 3 == 0 -> 2

                itemCount % 2 == 0 -> 3

                // Only odd counts below six that are not 1 or 3 reach this branch, which in
                // practice means five items.
                itemCount != 1 -> {
                    if (position > 1) {
                        2
                    } else {
                        3
                    }
                }

                else -> 2
            }
        }
    }

    init {
        adapter = quickInputAdapter
        // Six columns fit the one, two and three cells per row that the lookup produces.
        layoutManager = GridLayoutManager(context, 6, LinearLayoutManager.VERTICAL, false).apply {
            spanSizeLookup = this@QuickInputItemListView.spanSizeLookup
        }
        addItemDecoration(spacingDecoration)
    }

    fun setData(quickInputItemUiStates: List<QuickInputItemUiState>) {
        quickInputAdapter.setData(quickInputItemUiStates)
        // The adapter's setData does not notify, so this call is what makes the list redraw.
        quickInputAdapter.notifyDataSetChanged()
    }

    /**
     * This overload takes the item listener and leaves View.setOnClickListener for the list itself
     * unchanged.
     */
    fun setOnClickListener(onClickListener: QuickInputAdapter.OnItemClickListener) {
        quickInputAdapter.setOnClickListener(onClickListener)
    }

    class QuickInputAdapter : RecyclerView.Adapter<QuickInputAdapter.QuickInputViewHolder>() {

        private var items: List<QuickInputItemUiState> = emptyList()
        private var onItemClickListener: OnItemClickListener? = null

        fun setOnClickListener(onClickListener: OnItemClickListener?) {
            this.onItemClickListener = onClickListener
        }

        fun setData(data: List<QuickInputItemUiState>) {
            items = data
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuickInputViewHolder {
            val binding = QuickInputItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            val vh = QuickInputViewHolder(binding)
            // The listener is set once per view holder and reads the position at tap time, so it
            // stays correct after rebinding. getOrNull drops taps that arrive while the holder has
            // no position.
            vh.itemView.setOnClickListener {
                onItemClickListener?.onItemClick(
                    items.getOrNull(vh.absoluteAdapterPosition)?.item
                        ?: return@setOnClickListener
                )
            }
            return vh
        }

        override fun onBindViewHolder(holder: QuickInputViewHolder, position: Int) {
            val data = items[position]
            holder.binding.apply {

                // isSelected drives any selected-state drawables of the root view.
                root.isSelected = data.selected
                itemText.text = data.item.text
                buttonText.text = data.item.btnText
            }
        }

        override fun getItemCount(): Int = items.size

        class QuickInputViewHolder(val binding: QuickInputItemBinding) :
            RecyclerView.ViewHolder(binding.root)

        interface OnItemClickListener {
            fun onItemClick(item: QuickInputItem)
        }
    }

    /**
     * Adds 3dp gaps only between cells, never at the grid's outer edges, and follows the same row
     * shapes as the span lookup.
     */
    class SpacingDecoration : ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State,
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            // Falls back to the attached child count when no adapter is set.
            val itemCount = parent.adapter?.itemCount ?: parent.childCount
            // A lone item spans the full width, so it gets no gaps.
            if (itemCount <= 1) {
                outRect.left = 0
                outRect.right = 0
                outRect.top = 0
                outRect.bottom = 0
                return
            }

            val position = parent.getChildLayoutPosition(view)
            val padding = DimenUtils.dp(view.context, 3)

            when {
                itemCount == 3 || itemCount >= 6 -> {
                    // row is the number of rows; for 7 items it is ceil(7/3) = 3.
                    val row = kotlin.math.ceil(itemCount / 3.0).toInt()
                    // The middle column gets padding on both sides, and the outer columns get it
                    // only on their inner side, so neighbouring cells end up 3 + 3 = 6dp apart.
                    val col = position % 3
                    when (col) {
                        0 -> {
                            outRect.left = 0
                            outRect.right = padding
                        }

                        2 -> {
                            outRect.left = padding
                            outRect.right = 0
                        }

                        else -> {
                            outRect.left = padding
                            outRect.right = padding
                        }
                    }

                    // With exactly one row, currentRow 0 matches the first case, and that row gets
                    // no bottom offset.
                    val currentRow = position / 3
                    when (currentRow) {
                        0 -> {
                            outRect.top = 0
                            outRect.bottom = if (row > 1) padding else 0
                        }

                        // For 7 items, position 6 falls in row 2, the last row, so it gets only a
                        // top gap.
                        row - 1 -> {
                            outRect.top = padding
                            outRect.bottom = 0
                        }

                        else -> {
                            outRect.top = padding
                            outRect.bottom = padding
                        }
                    }
                }

                // Only two or four items reach this branch, and they sit two per row. With four
                // items row is 2, so there is no middle row and no else case is needed.
                itemCount % 2 == 0 -> {
                    val row = itemCount / 2
                    if (position % 2 == 0) {
                        outRect.left = 0
                        outRect.right = padding
                    } else {
                        outRect.left = padding
                        outRect.right = 0
                    }

                    val currentRow = position / 2
                    when (currentRow) {
                        0 -> {
                            outRect.top = 0
                            outRect.bottom = if (row > 1) padding else 0
                        }

                        row - 1 -> {
                            outRect.top = padding
                            outRect.bottom = 0
                        }
                    }
                }

                else -> {

                    // This is the five-item case: positions 0 and 1 share the first row at span 3,
                    // and positions 2 to 4 fill the second row at span 2.
                    when (position) {
                        0 -> {
                            outRect.left = 0
                            outRect.right = padding
                            outRect.top = 0
                            outRect.bottom = padding
                        }

                        1 -> {
                            outRect.left = padding
                            outRect.right = 0
                            outRect.top = 0
                            outRect.bottom = padding
                        }

                        2 -> {
                            outRect.left = 0
                            outRect.right = padding
                            outRect.top = padding
                            outRect.bottom = 0
                        }

                        3 -> {
                            outRect.left = padding
                            outRect.right = padding
                            outRect.top = padding
                            outRect.bottom = 0
                        }

                        4 -> {
                            outRect.left = padding
                            outRect.right = 0
                            outRect.top = padding
                            outRect.bottom = 0
                        }
                    }
                }
            }

        }
    }
}
