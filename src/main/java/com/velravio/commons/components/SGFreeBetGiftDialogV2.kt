/*
 * A bottom sheet of free-bet gifts. setGiftItems turns each gift into a row model, with its texts,
 * full or partial use and the range a partial use may take. The rows are kept in pendingItems
 * until the view exists, so they can be set before or after openDialog. openDialog stores the
 * three callbacks and then shows the sheet; onViewCreated wires the close icon, reports the sheet
 * as shown and draws any pending rows. A chosen row comes back through onGiftUseClick with the
 * gift, the amount and whether the use is partial.
 */
package com.velravio.commons.components

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.velravio.aggregator.R
import com.velravio.cms.utils.CMSUpdate
import com.velravio.common.ui.AbstractSGFreeBetGiftDialog
import com.velravio.commons.models.GiftItem
import com.velravio.commons.models.enums.GiftUseType
import com.velravio.commons.utils.AmountFormat
import com.velravio.commons.utils.Utility
import com.velravio.commons.views.adapters.SGFreeBetGiftAdapterV2
import com.velravio.sglibrary.databinding.SgFreeBetGiftDialogV2Binding
import java.util.Locale

/**
 * The free-bet gift sheet the games open from their bet panel: one row per gift, each used in full
 * or for part of the bet (within the game's minimum and the bet amount); the chosen gift, the amount
 * it pays and whether it is partial go back to the game.
 */
class SGFreeBetGiftDialogV2 : AbstractSGFreeBetGiftDialog() {

    /**
     * Non-null only between onCreateView and onDestroyView; every use checks it.
     */
    private var binding: SgFreeBetGiftDialogV2Binding? = null
    /**
     * The last rows set, kept so a view created later (or recreated) can draw them.
     */
    private var pendingItems: List<GiftItemExtendV2>? = null
    private var onDialogShown: () -> Unit = {}
    private var onGiftUseClick: (GiftItem, Double, Boolean) -> Unit = { _, _, _ -> }
    private var onCloseClick: () -> Unit = {}

    companion object {
        const val TAG = "SGFreeBetGiftDialogV2"

        fun newInstance(): SGFreeBetGiftDialogV2 = SGFreeBetGiftDialogV2()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate so the style is in place before onCreateDialog builds the dialog.
        setStyle(STYLE_NORMAL, R.style.BottomSheetStyle)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        if (dialog is BottomSheetDialog) {
            // The sheet opens fully expanded and skips the collapsed state when dragged down.
            dialog.behavior.skipCollapsed = true
            dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = SgFreeBetGiftDialogV2Binding.inflate(inflater, container, false)
        this.binding = binding
        CMSUpdate.updateTextView(listOf(binding.title), null)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.closeIcon?.setOnClickListener {
            dismiss()
            onCloseClick()
        }
        // Runs each time the view is created, so a recreated sheet reports being shown again.
        onDialogShown()
        pendingItems?.let { showItems(it) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /** The gifts, the game's bet limits and its current bet (the most a gift pays of it). */
    fun setGiftItems(giftList: List<GiftItem>, maxAmount: Double, minAmount: Double, betAmount: Double) {
        // The bet is used only if it lies within the limits; otherwise the maximum is used. With a
        // minimum of 1 and a maximum of 100, a bet of 20 gives 20, while a bet of 150 or 0.5 gives
        // 100.
        val selectedAmount = if (betAmount in minAmount..maxAmount) betAmount else maxAmount
        val items = giftList.map { it.toGiftItemExtendV2(minAmount, selectedAmount) }
        pendingItems = items
        // Without a view the rows wait in pendingItems for onViewCreated.
        if (binding != null) showItems(items)
    }

    override fun setGiftItemsV2(giftItems: List<GiftItem>, minValue: Double, maxValue: Double, stepValue: Double) {
        // The games pass the gifts, their maximum, minimum and bet amount, in this order.
        setGiftItems(giftItems, minValue, maxValue, stepValue)
    }

    private fun showItems(items: List<GiftItemExtendV2>) {
        // Returns quietly when the view or the activity is gone; the rows stay pending.
        val binding = binding ?: return
        val activity = activity ?: return
        binding.loader.visibility = View.GONE
        binding.giftItemList.layoutManager = LinearLayoutManager(activity)
        // A new adapter is built on each call, so setting the gifts again replaces the whole list.
        // The last two callbacks do nothing.
        binding.giftItemList.adapter = SGFreeBetGiftAdapterV2(
            binding.giftItemList,
            activity,
            items,
            { gift, amount, partial -> onGiftUseClick(gift, amount, partial) },
            {},
            {},
        )
        // The watermark shows only when there is exactly one gift.
        binding.waterMark.visibility = if (items.size == 1) View.VISIBLE else View.GONE
    }

    fun openDialog(
        fragManager: FragmentManager,
        shownDialog: () -> Unit,
        giftUseClick: (GiftItem, Double, Boolean) -> Unit,
        closeClick: () -> Unit,
    ) {
        // The callbacks are stored before show() so that onViewCreated and the close icon find
        // them in place.
        onDialogShown = shownDialog
        onGiftUseClick = giftUseClick
        onCloseClick = closeClick
        show(fragManager, TAG)
    }

    override fun openDialogV2(
        fragmentManager: FragmentManager,
        dialogOpenCallback: () -> Unit,
        onGiftSelectedCallback: (GiftItem, Double, Boolean) -> Unit,
        dialogDismissCallback: () -> Unit,
    ) = openDialog(fragmentManager, dialogOpenCallback, onGiftSelectedCallback, dialogDismissCallback)

    override fun closeDialog() {
        // Dismisses only while the fragment is added, so calling it when the sheet is not open
        // does nothing.
        if (isAdded) dismiss()
    }

    fun dismissDialog() = closeDialog()

    /** A gift row: its texts, and how much of the bet it may pay in part (between the game's minimum and the bet). */
    data class GiftItemExtendV2(
        val giftItem: GiftItem,
        val currency: String,
        val currentBalanceText: String,
        val availableText: String,
        val expiryText: String,
        val giftAmount: String,
        val offOrLeftText: String,
        var giftUseType: GiftUseType,
        var selectedGiftType: GiftUseType,
        val isAllDisable: Boolean,
        val isCardDisable: Boolean,
        val minPartialAmount: Double,
        val maxPartialAmount: Double,
        val partialTextPlaceHolder: String,
        var userInput: String = "",
        var userSelection: Int = 0,
    )

    /**
     * Builds a row from a gift's current balance (curBal) and the bet amount it may pay. A gift
     * worth more than the bet, for example 50 against a bet of 20, is partial-use only: full use
     * is disabled and a partial use may be at most 20. A gift of 20 or less is used in full up to
     * its balance, for example 10 gives a maximum of 10. A balance below the game's minimum, for
     * example 0.5 against 1, disables the whole card. The currency symbol is upper-cased for every
     * amount text.
     */
    private fun GiftItem.toGiftItemExtendV2(minAmount: Double, selectedAmount: Double): GiftItemExtendV2 {
        val symbol = CMSUpdate.getCurrencySymbol(currency).uppercase(Locale.ROOT)
        val maxPartialAmount = if (curBal > selectedAmount) selectedAmount else curBal
        val useType = if (curBal > selectedAmount) GiftUseType.PARTIAL else GiftUseType.FULL
        return GiftItemExtendV2(
            giftItem = this,
            currency = currency.uppercase(Locale.ROOT),
            currentBalanceText = getString(R.string.fbg_gift_amount_text, symbol, AmountFormat.amountDisplay(curBal)),
            availableText = if (curBal != initBal) {
                // The original amount is shown only once the gift has been partly spent; an
                // untouched gift gets an empty text.
                CMSUpdate.findValue(
                    getString(R.string.original_amount_text_cms),
                    getString(R.string.fbg_available_text, symbol, AmountFormat.amountDisplay(initBal)),
                    hashMapOf("{currency}" to symbol, "{amount}" to AmountFormat.amountDisplay(initBal)),
                )
            } else {
                ""
            },
            expiryText = CMSUpdate.findValue(
                getString(R.string.use_before_text_cms),
                getString(R.string.fbg_expiry_text, Utility.getDateFormatted(expireTime, "dd/MM/yy")),
                hashMapOf("{date}" to Utility.getDateFormatted(expireTime, "dd/MM/yy")),
            ),
            giftAmount = getString(R.string.fbg_gift_amount, AmountFormat.amountDisplay(curBal)),
            offOrLeftText = if (curBal != initBal) {
                // A partly spent gift is labelled with the "left" text.
                CMSUpdate.findValue(getString(R.string.left_text_cms), getString(R.string.left))
            } else {
                // An untouched gift is labelled with the "off" text.
                CMSUpdate.findValue(getString(R.string.off_text_fbg_cms), getString(R.string.off_text))
            },
            giftUseType = useType,
            selectedGiftType = useType,
            isAllDisable = curBal > selectedAmount,
            isCardDisable = curBal < minAmount,
            minPartialAmount = minAmount,
            maxPartialAmount = maxPartialAmount,
            partialTextPlaceHolder = "${CMSUpdate.findValue(getString(R.string.max_text_fbg_cms), getString(R.string.max))} " +
                getString(R.string.fbg_gift_partial_text_placeholder, symbol, AmountFormat.amountDisplay(maxPartialAmount)),
        )
    }
}
