package uistate

import com.elnetia.android.data.QuickInputItem

/** A quick-pick amount and whether the typed amount is it. */
data class QuickInputItemUiState(val selected: Boolean, val item: QuickInputItem)
