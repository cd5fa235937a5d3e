/*
 * Shows market tags in a RecyclerView, with a header of up to four titles, a specifier tag row and
 * an extend switch, and passes taps back to actionListener. submitState turns a BelvaDorListState
 * into adapter items through MaxDisplayMapper, records the selected market, hands the state to
 * BelvaDorSelector, sets up the switch, then submits the list and scrolls. Non-live regular tags
 * and the switch go through BelvaDorSelector, which can swap a market for its extend child before
 * forwarding to itemListener. Live and custom tags go to itemListener directly. BelvaDorSelector
 * only finds markets after submitState has passed it a state.
 */
package com.elnetia.plugin.elmelio.matchlist.ui.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.renvato.app.android.R
import com.elnetia.plugin.elmelio.type.RegularMarketRule
import gp.MarketMode
import hn.DisplayUtils
import jh.SpaceItemDecoration
import mc.MarketExtend
import oh.ViewVisibilityUtils
import tp.ItemBelvaDorTagBinding
import tp.ItemBelvaDorTagCustomBinding
import tp.ItemBelvaDorTagLiveBinding
import tp.ItemBelvaDorTagLiveCustomBinding
import tp.ItemTagEditBinding
import tp.BelvaDorListBinding
import un.BelvaDorStyleable
import v10.BelvaDorListState
import v10.BelvaDorState
import w10.BelvaDorEditListener
import w10.BelvaDorExtendListener
import w10.BelvaDorRuleListener
import w10.BelvaDorSelectListener

/**
 * The styled attributes are read once in init, so live, marketMode, maxDisplay and extendEnabled
 * stay fixed for the life of the view.
 */
class BelvaDorList @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : ConstraintLayout(context, attrs, defStyle) {

    interface BelvaDorActionListener :
        BelvaDorSelectListener,
        BelvaDorEditListener,
        BelvaDorExtendListener,
        BelvaDorRuleListener

    /**
     * Inflating with this as the parent attaches the layout's views directly to this
     * ConstraintLayout.
     */
    private val binding = BelvaDorListBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Adapter and selector callbacks end here and go on to whatever actionListener is set at tap
     * time; taps are dropped while it is null.
     */
    private val itemListener = object : BelvaDorAdapter.ItemActionListener {
        override fun onSelect(belvaDorState: BelvaDorState) {
            actionListener?.onSelect(belvaDorState)
        }

        override fun onEditClick() {
            actionListener?.onEditClick()
        }
    }
    /**
     * Declared after itemListener because property initializers run in order, and the selector
     * needs a non-null listener.
     */
    private val selectionTracker = BelvaDorSelector(itemListener)
    /**
     * Lazy so the adapter is built at its first use in init, after live has been read from the
     * attributes; an eager build would always see live as false.
     */
    private val listAdapter: BelvaDorAdapter by lazy { createAdapter() }
    private val maxDisplay: MaxDisplayMapper
    private val marketMode: MarketMode
    private var extendEnabled = false
    private var live = false
    /**
     * Kept across submitState calls and only replaced when a new selected market with children is
     * found, so a switch toggle may still act on an earlier market.
     */
    private var selectedState: BelvaDorState? = null
    /**
     * Holds the last listener so bindSpecifier can pass it back into SpecifierListener.obtain on
     * the next bind.
     */
    private var specifierListener: SpecifierListener? = null

    /**
     * Recomputed on every read from the mapper and the fixed market mode.
     */
    val maxDisplaySize: Int
        get() = maxDisplay.maxSize(marketMode)

    var actionListener: BelvaDorActionListener? = null

    init {
        val array =
            context.obtainStyledAttributes(
                attrs,
                BelvaDorStyleable.BelvaDorList
            )

        // The numbers are indices into the BelvaDorStyleable.BelvaDorList array; each read
        // supplies its own default.
        live = array.getBoolean(1, false)
        binding.specifierTags.setLive(live)

        marketMode = MarketMode.from(array.getInt(3, MarketMode.CLASSIC.code))
        maxDisplay = MaxDisplayMapper.from(array.getInt(2, MaxDisplayMapper.Mode.DEFAULT.code))
        extendEnabled = array.getBoolean(0, false)
        // The TypedArray must be recycled once all values are read, and before nothing else uses
        // it.
        array.recycle()

        binding.recyclerView.adapter = listAdapter
        // Adds 4dp as the first spacing argument and zero for the other three.
        binding.recyclerView.addItemDecoration(
            SpaceItemDecoration(
                DisplayUtils.dp(context, 4),
                0,
                0,
                0
            )
        )
        binding.header.root.setBackgroundColor(Color.TRANSPARENT)

        // CompoundButton also calls this listener when isChecked is set in code and the value
        // changes, so submitState can trigger a select as well.
        binding.switchExtendMarket.setOnCheckedChangeListener { compoundButton, checked ->
            onCheckedChanged(compoundButton, checked)
        }
    }

    /**
     * In CLASSIC mode the row becomes INVISIBLE and keeps its layout space, so the header does not
     * shift. Other modes make it GONE, which removes the space.
     */
    fun hideSpecifierByMode() {
        binding.specifierTags.setVisibilityAndClear(
            if (marketMode == MarketMode.CLASSIC) INVISIBLE else GONE
        )
    }

    fun hideSpecifier() {
        binding.specifierTags.setVisibilityAndClear(
            GONE
        )
    }

    /**
     * The callback runs after the list diff is applied and receives the scrolled-to position, or
     * -1 when no item matched.
     */
    fun submitState(
        belvaDorListState: BelvaDorListState,
        callback: ((position: Int) -> Unit)? = null,
    ) {
        val items = maxDisplay.toItems(belvaDorListState, marketMode)
        // Finds the first edit item or selected market. For example, [BelvaDor(a), BelvaDor(b,
        // selected), EditItem] gives 1, and a list with nothing selected and no edit item gives
        // -1.
        val position = items.indexOfFirst {
            it == BelvaDorAdapter.BelvaDorItem.EditItem ||
                (it is BelvaDorAdapter.BelvaDorItem.BelvaDor && it.belvaDorState.selected)
        }
        // remember the selected state if we have a 'checked' market
        var notEmpty = belvaDorListState.markets.isNotEmpty() && position in belvaDorListState.markets.indices
        if (position > -1 && notEmpty && belvaDorListState.markets[position].children.any()) {
            selectedState = belvaDorListState.markets[position]
        } else {
            // A selected market without children also counts as empty here, so the switch stays
            // hidden for it.
            notEmpty = false
        }

        // need to inject the state into the selector
        selectionTracker.setState(belvaDorListState)

        // bind extend switch
        val selected = selectedState
        // The switch is only shown outside live mode, and only for a market selected by this call
        // that has children.
        if (selected != null && notEmpty && !live) {
            // Uses the first child whose rule id MarketExtend.find recognises. If no child is
            // recognised, the switch is hidden.
            val marketExtend = selected.children
                .firstNotNullOfOrNull { child -> MarketExtend.find(child.rule.id) }

            if (marketExtend != null) {
                // The thumb is chosen before isChecked is set, from both the extend type and the
                // market's current extend flag.
                binding.switchExtendMarket.setThumbResource(MarketExtendThumb.resolve(marketExtend, selected.extend))
                ViewVisibilityUtils.show(binding.switchExtendMarket)
                binding.switchExtendMarket.isChecked = selected.extend
            } else {
                ViewVisibilityUtils.hide(binding.switchExtendMarket)
            }
        } else {
            ViewVisibilityUtils.hide(binding.switchExtendMarket)
        }

        // Scrolling waits for the diff to commit; otherwise the target position could refer to the
        // old list.
        listAdapter.submitList(items) {
            scrollAndNotify(position, callback)
        }
    }

    /**
     * Only works after submitState has given the selector a state; before that it does nothing.
     */
    fun selectExtend(extend: MarketExtend) {
        selectionTracker.selectExtend(extend)
    }

    fun setMarketRule(marketRule: RegularMarketRule) {
        binding.header.apply {
            val items = marketRule.titles
            // Title i goes into the i-th header view. With two titles, market3 and market4 are
            // hidden, and titles after the fourth are never shown.
            listOf(
                market1,
                market2,
                market3,
                market4,
            ).forEachIndexed { i, tv ->
                items.getOrNull(i).let {
                    if (it == null) {
                        ViewVisibilityUtils.hide(tv)
                    } else {
                        tv.text = it
                        ViewVisibilityUtils.show(tv)
                    }
                }
            }

            if (marketRule.hasSpecifier()) {
                specifier.text = marketRule.specifierTitle
                ViewVisibilityUtils.show(specifier)
            } else {
                ViewVisibilityUtils.hide(specifier)
            }
        }
    }

    fun bindSpecifier(marketRule: RegularMarketRule) {
        binding.specifierTags.apply {
            when {
                // With no specifier, the row keeps its space only in CLASSIC mode with extend
                // enabled; otherwise it is removed.
                !marketRule.hasSpecifier() -> setVisibilityAndClear(
                    if (marketMode == MarketMode.CLASSIC && extendEnabled) INVISIBLE else GONE,
                )
                else -> {
                    setVisible(marketRule)
                    // Passes the previous listener and the current actionListener in, and keeps
                    // the result for the next bind.
                    val listener = SpecifierListener.obtain(specifierListener, actionListener, marketRule)
                    specifierListener = listener
                    setListener(listener)
                }
            }
        }
    }

    fun setMarketHeaderVisible(visible: Boolean) {
        binding.header.root.apply {
            if (visible) ViewVisibilityUtils.show(this) else ViewVisibilityUtils.hide(this)
        }
    }

    private fun onCheckedChanged(
        button: CompoundButton,
        checked: Boolean
    ) {
        // Does nothing until submitState has recorded a selected market.
        selectionTracker
            .select(
                selectedState ?: return,
                checked,
            )
    }

    private fun createAdapter(): BelvaDorAdapter {
        return BelvaDorAdapter(live, itemListener, selectionTracker)
    }

    /**
     * A negative position skips the scroll, but the callback is still called with it.
     */
    private fun scrollAndNotify(
        position: Int,
        callback: ((position: Int) -> Unit)? = null
    ) {
        if (position > -1) {
            binding.recyclerView.scrollToPosition(position)
        }
        callback?.invoke(position)
    }

    /**
     * Turns a plain tag tap into a tap on the market's extend child when that market has been
     * flagged as extended. The flags in selectedMap are keyed by rule id and survive setState
     * calls.
     */
    class BelvaDorSelector(
        private val actionListener: BelvaDorAdapter.ItemActionListener
    ) : BelvaDorAdapter.ItemActionListener {
        private val selectedMap = mutableMapOf<String, Boolean>()
        private var state: BelvaDorListState? = null

        fun select(
            belvaDorState: BelvaDorState,
            isSelected: Boolean
        ) {
            // Records the switch state for this market before forwarding, so onSelect below can
            // see the new flag.
            selectedMap[belvaDorState.rule.id] = isSelected
            onSelect(belvaDorState)
        }

        fun selectExtend(extend: MarketExtend) {
            // Picks the first market with a child whose rule id equals extend.id, flags it as
            // extended and forwards it. onSelect then resolves the child again through
            // MarketExtend.contains.
            state?.markets?.find { market ->
                market.children.any { it.rule.id == extend.id }
            }?.also {
                selectedMap[it.rule.id] = true
                onSelect(it)
            }
        }

        fun setState(state: BelvaDorListState) {
            this.state = state
        }

        /**
         * Example: market m has children c1 and c2, and MarketExtend.contains accepts only c2's
         * id. After select(m, true), this forwards c2; after select(m, false), it forwards m. With
         * no stored state or no matching child, it forwards the original.
         */
        override fun onSelect(belvaDorState: BelvaDorState) {
            // an extended market forwards its extend child instead of itself
            val extendedState = if (selectedMap[belvaDorState.rule.id] == true) {
                state?.markets?.find { it.rule.id == belvaDorState.rule.id }
                    ?.children?.find { MarketExtend.contains(it.rule.id) }
            } else {
                null
            }
            actionListener.onSelect(extendedState ?: belvaDorState)
        }

        override fun onEditClick() {
            actionListener.onEditClick()
        }
    }

    /**
     * Regular non-live tags report through specialTypeActionListener, the selector. Live tags,
     * custom tags and the edit item report through actionListener.
     */
    class BelvaDorAdapter(
        private val live: Boolean,
        private val actionListener: ItemActionListener,
        private val specialTypeActionListener: BelvaDorSelector
    ) : ListAdapter<BelvaDorAdapter.BelvaDorItem, BelvaDorAdapter.BelvaDorViewHolder>(BelvaDorAdapter.ItemDiffCallback()) {

        interface ItemActionListener : BelvaDorSelectListener, BelvaDorEditListener

        /**
         * Returns layout ids as view types so onCreateViewHolder can switch on them. The edit
         * item's id is not listed there and falls to its else branch.
         */
        override fun getItemViewType(position: Int): Int {
            return when (getItem(position)) {
                is BelvaDorItem.BelvaDor -> {
                    if (live) R.layout.item_quick_market_tag_live else R.layout.item_quick_market_tag
                }
                is BelvaDorItem.CustomizedBelvaDor -> {
                    if (live) R.layout.item_quick_market_tag_live_custom else R.layout.item_quick_market_tag_custom
                }
                BelvaDorItem.EditItem -> R.layout.item_tag_edit
            }
        }

        override fun onBindViewHolder(holder: BelvaDorViewHolder, position: Int) {
            holder.bind(getItem(position))
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): BelvaDorViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            return when (viewType) {
                R.layout.item_quick_market_tag_custom -> {
                    // The same listener serves as both the select and the edit callback.
                    CustomViewHolder(
                        ItemBelvaDorTagCustomBinding.inflate(
                            inflater,
                            parent,
                            false
                        ),
                        actionListener,
                        actionListener,
                    )
                }
                R.layout.item_quick_market_tag -> {
                    MarketViewHolder(
                        ItemBelvaDorTagBinding.inflate(
                            inflater,
                            parent,
                            false
                        ),
                        specialTypeActionListener
                    )
                }
                R.layout.item_quick_market_tag_live -> {
                    LiveMarketViewHolder(
                        ItemBelvaDorTagLiveBinding.inflate(
                            inflater,
                            parent,
                            false
                        ),
                        actionListener,
                    )
                }
                R.layout.item_quick_market_tag_live_custom -> {
                    LiveCustomViewHolder(
                        ItemBelvaDorTagLiveCustomBinding.inflate(
                            inflater,
                            parent,
                            false
                        ),
                        actionListener,
                        actionListener,
                    )
                }
                else -> {
                    // The edit item's holder has nothing to bind, so its single click listener is
                    // set up once here.
                    ItemTagEditBinding.inflate(
                        inflater,
                        parent,
                        false
                    ).also {
                        it.root.setOnClickListener { view -> onMoreClicked(view) }
                    }.let { EmptyViewHolder(it) }
                }
            }
        }

        private fun onMoreClicked(view: View) {
            actionListener.onEditClick()
        }

        /**
         * EditItem is a single object, so it is always equal to itself in diffs, and a
         * CustomizedBelvaDor with a null state is drawn as the edit icon.
         */
        sealed interface BelvaDorItem {

            object EditItem : BelvaDorItem

            data class BelvaDor(val belvaDorState: BelvaDorState) : BelvaDorItem

            data class CustomizedBelvaDor(
                val belvaDorState: BelvaDorState?,
            ) : BelvaDorItem
        }

        abstract class BelvaDorViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            abstract fun bind(itemData: BelvaDorItem)
        }

        private class EmptyViewHolder(binding: ItemTagEditBinding) : BelvaDorViewHolder(binding.root) {

            override fun bind(itemData: BelvaDorItem) = Unit
        }

        private class LiveMarketViewHolder(
            private val binding: ItemBelvaDorTagLiveBinding,
            private val onClickBelvaDorListener: BelvaDorSelectListener,
        ) : BelvaDorViewHolder(binding.root) {

            override fun bind(itemData: BelvaDorItem) {
                // A holder given any other item type is left unchanged.
                val itemMarket: BelvaDorItem.BelvaDor = itemData as? BelvaDorItem.BelvaDor ?: return
                itemMarket.belvaDorState.let { state ->
                    binding.root.apply {
                        // Selection comes from the state at bind time. A tap on an already
                        // selected tag does nothing.
                        isSelected = state.selected
                        text = state.rule.name

                        setOnClickListener {
                            if (!isSelected) {
                                // Marks the tag as selected at once, before the next submitState
                                // rebinds it.
                                isSelected = true
                                onClickBelvaDorListener.onSelect(state)
                            }
                        }
                    }
                }
            }
        }

        private class MarketViewHolder(
            private val binding: ItemBelvaDorTagBinding,
            private val onClickBelvaDorListener: BelvaDorSelectListener,
        ) : BelvaDorViewHolder(binding.root) {

            /**
             * Same pattern as the live holder, but taps go through BelvaDorSelector, so an
             * extended market may be reported as its extend child.
             */
            override fun bind(itemData: BelvaDorItem) {
                val itemMarket: BelvaDorItem.BelvaDor = itemData as? BelvaDorItem.BelvaDor ?: return
                itemMarket.belvaDorState.let { state ->
                    binding.root.apply {
                        isSelected = state.selected
                        text = state.rule.name

                        setOnClickListener {
                            if (!isSelected) {
                                isSelected = false
                                onClickBelvaDorListener.onSelect(state)
                            }
                        }
                    }
                }
            }
        }

        private class CustomViewHolder(
            private val binding: ItemBelvaDorTagCustomBinding,
            private val onClickBelvaDorListener: BelvaDorSelectListener,
            private val onClickEditBelvaDorListener: BelvaDorEditListener,
        ) : BelvaDorViewHolder(binding.root) {

            /**
             * Click listeners are attached once in init, while holders are recycled. This field is
             * refreshed on every bind so a tap reports the item shown now.
             */
            private var state: BelvaDorState? = null

            init {
                binding.tagCustomMarketIcon.setOnClickListener(::onClick)
                binding.tagCustomMarketText.setOnClickListener(::onClick)
            }

            /**
             * The icon is only visible when the state is null, and a tap on it opens editing. The
             * text reports the bound state.
             */
            private fun onClick(v: View) {
                if (v == binding.tagCustomMarketIcon) {
                    onClickEditBelvaDorListener.onEditClick()
                } else if (v == binding.tagCustomMarketText) {
                    state?.let {
                        onClickBelvaDorListener.onSelect(it)
                    }
                }
            }

            override fun bind(itemData: BelvaDorItem) {
                val itemCustom: BelvaDorItem.CustomizedBelvaDor = itemData as? BelvaDorItem.CustomizedBelvaDor ?: return
                // Stored even when null, so a text tap after rebinding to the icon form forwards
                // nothing.
                state = itemCustom.belvaDorState
                itemCustom.belvaDorState?.also {
                    ViewVisibilityUtils.hide(binding.tagCustomMarketIcon)
                    ViewVisibilityUtils.show(binding.tagCustomMarketText)
                    binding.tagCustomMarketText.text = it.rule.name
                    binding.tagCustomMarketText.isSelected = it.selected
                } ?: run {
                    ViewVisibilityUtils.show(binding.tagCustomMarketIcon)
                    ViewVisibilityUtils.hide(binding.tagCustomMarketText)
                }
            }
        }

        /**
         * Same behaviour as CustomViewHolder, bound to the live layout's views.
         */
        private class LiveCustomViewHolder(
            private val binding: ItemBelvaDorTagLiveCustomBinding,
            private val onClickBelvaDorListener: BelvaDorSelectListener,
            private val onClickEditBelvaDorListener: BelvaDorEditListener,
        ) : BelvaDorViewHolder(binding.root) {

            /**
             * Refreshed on every bind for the same recycling reason as in CustomViewHolder.
             */
            private var state: BelvaDorState? = null

            init {
                binding.tagCustomMarketIcon.setOnClickListener(::onClick)
                binding.tagCustomMarketText.setOnClickListener(::onClick)
            }

            private fun onClick(v: View) {
                if (v == binding.tagCustomMarketIcon) {
                    onClickEditBelvaDorListener.onEditClick()
                } else if (v == binding.tagCustomMarketText) {
                    state?.let {
                        onClickBelvaDorListener.onSelect(it)
                    }
                }
            }

            /**
             * A null state shows the edit icon; otherwise the text shows the rule name and
             * selection.
             */
            override fun bind(itemData: BelvaDorItem) {
                val itemCustom: BelvaDorItem.CustomizedBelvaDor = itemData as? BelvaDorItem.CustomizedBelvaDor ?: return
                state = itemCustom.belvaDorState
                itemCustom.belvaDorState?.also {
                    ViewVisibilityUtils.hide(binding.tagCustomMarketIcon)
                    ViewVisibilityUtils.show(binding.tagCustomMarketText)
                    binding.tagCustomMarketText.text = it.rule.name
                    binding.tagCustomMarketText.isSelected = it.selected
                } ?: run {
                    ViewVisibilityUtils.show(binding.tagCustomMarketIcon)
                    ViewVisibilityUtils.hide(binding.tagCustomMarketText)
                }
            }
        }

        private class ItemDiffCallback : DiffUtil.ItemCallback<BelvaDorItem>() {
            override fun areItemsTheSame(
                oldItem: BelvaDorItem,
                newItem: BelvaDorItem
            ): Boolean {
                // Items count as the same when they share a rule id. Two custom items with null
                // states also match, since null equals null, and different item kinds never match.
                return when {
                    oldItem is BelvaDorItem.BelvaDor
                        && newItem is BelvaDorItem.BelvaDor -> { // same if the market id matches, even if children vary
                        // Only the market id is compared, so a market whose children change is
                        // updated in place rather than removed and re-added.
                        oldItem.belvaDorState.rule.id == newItem.belvaDorState.rule.id
                    }
                    oldItem is BelvaDorItem.CustomizedBelvaDor
                        && newItem is BelvaDorItem.CustomizedBelvaDor -> oldItem.belvaDorState?.rule?.id == newItem.belvaDorState?.rule?.id
                    else -> oldItem is BelvaDorItem.EditItem && newItem is BelvaDorItem.EditItem
                }
            }

            override fun areContentsTheSame(
                oldItem: BelvaDorItem,
                newItem: BelvaDorItem
            ): Boolean {
                // Uses data class equality, so any change in the wrapped state, such as selected
                // or children, rebinds the holder.
                return oldItem == newItem
            }
        }
    }
}
