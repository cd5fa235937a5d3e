/*
 * Fills a code card and its selection rows from list items. Each constructor takes one binding
 * type and picks the matching row view, so a card's rows are always of its own kind. The display
 * card has three buttons whose visibility follows the mode; the screenshot card has none.
 */
package com.elnetia.plugin.personal.ui.widget

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.elnetia.android.R

/**
 * Fills a code card: the code, its total odds, its count of selections and next match, and a row per selection (the
 * card's own kind of row); with the mode, which buttons show.
 */
class ImpressiveItemBinder private constructor(
    private val code: TextView,
    private val odds: TextView,
    private val info: TextView,
    private val selectionList: LinearLayout,
    private val buttons: List<View>,
    private val newRow: (Context) -> ImpressiveSelectionView,
) {
    /**
     * Buttons are kept in the order primary, secondary, third, which is the order bindItemMode
     * indexes them by.
     */
    constructor(binding: ImpressiveItemDisplayBinding) : this(
        binding.codeText, binding.oddsText, binding.infoText, binding.selectionList,
        listOf(binding.primaryButton, binding.secondaryButton, binding.thirdButton), ::ImpressiveSelectionDisplayView,
    )

    /**
     * With no buttons, bindItemMode has nothing to change for this card.
     */
    constructor(binding: ImpressiveItemScreenShotBinding) : this(
        binding.codeText, binding.oddsText, binding.infoText, binding.selectionList, emptyList(),
        ::ImpressiveSelectionScreenShotView,
    )

    fun bindItem(item: ImpressiveListItem.Item) {
        val context = code.context
        code.text = item.code.personalCode
        odds.text = item.code.odds
        info.text = context.getString(R.string.impressive_item_info, item.code.selections, item.code.nextMatch)
        // Old rows are removed first, so rebinding a reused card does not stack rows; each bind
        // builds new row views.
        selectionList.removeAllViews()
        item.selections.forEach { selection ->
            selectionList.addView(newRow(context).apply { setSelection(selection) }.root)
        }
    }

    fun bindItemMode(item: ImpressiveListItem.Item, mode: ImpressiveMode) {
        // Only the third button shows in Edit, and only the first two show in Default. For
        // example, in Default the primary and secondary buttons are VISIBLE and the third is GONE.
        buttons.forEachIndexed { index, button ->
            button.visibility = if ((index == 2) == (mode == ImpressiveMode.Edit)) View.VISIBLE else View.GONE
        }
    }
}

/** Fills a selection row: the match, the pick and its odds. */
class ImpressiveSelectionBinder private constructor(
    private val match: TextView,
    private val pick: TextView,
    private val odds: TextView,
) {
    /**
     * Both constructors read the same three views, so either kind of row binds the same way.
     */
    constructor(binding: ImpressiveSelectionDisplayBinding) : this(binding.matchText, binding.pickText, binding.oddsText)

    constructor(binding: ImpressiveSelectionScreenShotBinding) : this(binding.matchText, binding.pickText, binding.oddsText)

    fun bindSelection(item: ImpressiveSelectionItem) {
        match.text = item.match
        pick.text = item.pick
        odds.text = item.odds
    }
}
