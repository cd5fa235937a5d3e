package com.velravio.common.ui

import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.velravio.common.ui.model.GiftItem

/**
 * Bottom sheet that lists free-bet gifts and reports which one the user picks.
 */
abstract class AbstractSGFreeBetGiftDialog : BottomSheetDialogFragment() {
    /**
     *  set gift items
     *  @param giftItems - list of gift item objects
     *  @param minValue - minimum value
     *  @param maxValue - maximum value
     *  @param stepValue - value step
     */
    abstract fun setGiftItemsV2(
        giftItems: List<GiftItem>,
        minValue: Double,
        maxValue: Double,
        stepValue: Double
    )

    /**
     *  opens dialog with callbacks for gift selection
     *  @param fragmentManager
     *  @param dialogOpenCallback - callback dialog open event
     *  @param onGiftSelectedCallback - callback for clicking a gift item
     *  @param dialogDismissCallback - callback for dialog dismiss
     */
    abstract fun openDialogV2(
        fragmentManager: FragmentManager,
        dialogOpenCallback: () -> Unit,
        onGiftSelectedCallback: (GiftItem, Double, Boolean) -> Unit,
        dialogDismissCallback: () -> Unit,
    )

    /**
     * Closes the dialog opened by openDialogV2.
     */
    abstract fun closeDialog()
}
