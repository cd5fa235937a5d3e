package com.elnetia.plugin.personal.ui.widget

import com.elnetia.plugin.personal.domain.PersonalCodeItem

/** A row of ImpressiveListView: a message (the list's empty text), a code card, or the footer after the last card. */
sealed class ImpressiveListItem {
    data class Message(val text: CharSequence) : ImpressiveListItem()

    /** A personal code with the selections its card lists. */
    data class Item(val code: PersonalCodeItem, val selections: List<ImpressiveSelectionItem>) : ImpressiveListItem()

    object Footer : ImpressiveListItem()
}

/** A selection row of a code card: the match, the pick (market and outcome) and its odds. */
data class ImpressiveSelectionItem(val match: String, val pick: String, val odds: String)

/** A tap on one of a code card's three buttons. */
sealed class ImpressiveItemAction {
    abstract val item: ImpressiveListItem.Item

    data class Primary(override val item: ImpressiveListItem.Item) : ImpressiveItemAction()

    data class Secondary(override val item: ImpressiveListItem.Item) : ImpressiveItemAction()

    data class Tertiary(override val item: ImpressiveListItem.Item) : ImpressiveItemAction()
}

/** How the cards show: as the page shows them, or while the page's editor is open (only the third button). */
enum class ImpressiveMode { Default, Edit }

/** A code card. */
interface ImpressiveItemView {
    fun bind(item: ImpressiveListItem.Item, mode: ImpressiveMode)
}

/** A selection row of a code card. */
interface ImpressiveSelectionView {
    val root: android.view.View

    fun setSelection(item: ImpressiveSelectionItem)
}

/** The app component's injection of ImpressiveListView (Hilt_ImpressiveListView asks for it). */
interface ImpressiveListViewInjector {
    fun injectImpressiveListView(view: ImpressiveListView)
}
