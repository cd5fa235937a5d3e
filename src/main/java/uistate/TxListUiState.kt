package uistate

import com.elnetia.android.transaction.domain.model.LastDayRangeOption
import com.elnetia.android.transaction.domain.model.LastDayRangeSetting
import com.elnetia.android.transaction.domain.model.Transaction
import com.elnetia.android.transaction.domain.model.TransactionCategory
import java.util.Date

/** What the transaction list shows. */
sealed class TxListUiState {
    object Loading : TxListUiState()
    object Refreshing : TxListUiState()
    data class Content(val items: List<TxListItem>, val hasPrevious: Boolean, val hasNext: Boolean) : TxListUiState()
    object EmptyFirstDeposit : TxListUiState()
    object EmptyRecords : TxListUiState()
    object NetworkError : TxListUiState()
}

/** A row of the list: a transaction, or the marker that loads the next page. */
sealed class TxListItem {
    data class TxItem(val transaction: Transaction) : TxListItem()
    object LoadMore : TxListItem()
}

/** The list's date range, its label and whether it is the setting's own range. */
data class DateRangeState(val start: Date, val end: Date, val label: String, val isPreset: Boolean)

/** The list's category and whether it is all of them. */
data class TxCategoryState(val category: TransactionCategory, val isAll: Boolean)

/** What the list asks its page to open: the date-range picker or the category choice. */
sealed class TxCategoryEvent {
    data class DateRange(val range: Pair<Long, Long>, val setting: LastDayRangeSetting) : TxCategoryEvent()
    data class CategoryChanged(val category: TransactionCategory) : TxCategoryEvent()
}

/** A quick pick of the date-range picker and whether the picked range is it. */
data class LastDayRangeOptionUiState(val option: LastDayRangeOption, val isSelected: Boolean)

/** The date-range picker's three quick picks. */
data class BranoToUiState(
    val firstOption: LastDayRangeOptionUiState,
    val secondOption: LastDayRangeOptionUiState,
    val thirdOption: LastDayRangeOptionUiState,
)
