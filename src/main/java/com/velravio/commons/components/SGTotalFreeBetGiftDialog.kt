/*
 * Shows a non-dismissable bottom sheet that lists free-bet gifts, turning each GiftItem into a row
 * model with pre-formatted currency, balance, original-amount and expiry texts for
 * SGTotalFreeBetGiftAdapter. The host must call openDialog before the view is created, because
 * onViewCreated, the close icon and setGiftItems all read the callbacks it stores. setGiftItems
 * must run after onCreateView, because it uses binding. It builds the adapter and gives it a
 * callback that scrolls a chosen row to the top of the list. enableBet1, enableBet2 and
 * updateMinMaxAmount only forward to that adapter, so they do nothing until setGiftItems has
 * created it.
 */
package com.velravio.commons.components

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.velravio.aggregator.R
import com.velravio.cms.utils.CMSUpdate
import com.velravio.commons.models.GiftItem
import com.velravio.commons.models.enums.TotalGiftUseType
import com.velravio.commons.utils.AmountFormat
import com.velravio.commons.utils.Utility
import com.velravio.commons.views.adapters.SGTotalFreeBetGiftAdapter
import com.velravio.sglibrary.databinding.SgFreeBetGiftDialogBinding

class SGTotalFreeBetGiftDialog : BottomSheetDialogFragment() {

    /**
     * Passed to the adapter on each setGiftItems call; openDialog sets it to true unless told
     * otherwise.
     */
    private var isChildListEnable = false
    lateinit var binding: SgFreeBetGiftDialogBinding
    /**
     * These three lateinit callbacks come only from openDialog; reading one before that call
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var onCloseClick: () -> Unit
    private lateinit var onErrorClick: (String, Int) -> Unit
    private lateinit var onGiftUseClick: (GiftItem, Boolean) -> Unit
    var adapter: SGTotalFreeBetGiftAdapter? = null
    var onDialogShown: () -> Unit = {}
    /**
     * Holds the listener still waiting for its target row, so a newer scroll request can remove it
     * first.
     */
    private var pendingScrollListener: RecyclerView.OnScrollListener? = null

    /**
     * Gives CMSUpdate.findValue a key, a fallback text already holding the date, and a "{date}"
     * map entry with the same dd/MM/yy date.
     */
    private fun getExpiry(expireTime: Long): String {
        return CMSUpdate.findValue(getString(R.string.use_before_text_cms), getString(
            R.string.fbg_expiry_text,
            Utility.getDateFormatted(expireTime, "dd/MM/yy")),
            hashMapOf("{date}" to Utility.getDateFormatted(expireTime, "dd/MM/yy"))
        )
    }

    /**
     * Appends the "left" text when any of the balance is used and the "off" text otherwise; for
     * example, initBal 10.0 with curBal 4.0 gives "left". The check is an exact Double equality.
     */
    private fun getGiftAmount(initBal: Double, curBal: Double): String =
        "${getString(
            R.string.fbg_gift_amount,
            AmountFormat.amountDisplay(curBal))
        } ${
            if (!curBal.equals(initBal))
                CMSUpdate.findValue(getString(R.string.left_text_cms), getString(R.string.left), null)
            else CMSUpdate.findValue(getString(R.string.off_text_fbg_cms), getString(R.string.off_text), null)
        }"

    /**
     * When the row's view exists, it scrolls by that view's top offset in one step, so the row
     * lands at the top of the list; a top of 240 gives scrollBy(0, 240).
     */
    private fun smoothScrollToPosition(position: Int) {
        // Drops any earlier pending listener so two requests never both adjust the list.
        pendingScrollListener?.let { binding.giftItemList.removeOnScrollListener(it) }
        pendingScrollListener = null
        val smoothScroller = binding.giftItemList.layoutManager?.findViewByPosition(
            position)?.top
        if (smoothScroller != null) {
            binding.giftItemList.scrollBy(0, smoothScroller)
            return
        }
        // The target row may not be laid out yet, so the list is scrolled to it and this listener
        // waits until that row's view holder exists, then aligns its top and removes
        // itself so it fires only once.
        val listener = object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val stickyView = recyclerView.findViewHolderForAdapterPosition(
                    position)?.itemView
                if (stickyView != null) {
                    val scrollDelta = stickyView.top
                    recyclerView.scrollBy(0, scrollDelta)
                    recyclerView.removeOnScrollListener(this)
                    // Clears the field only if no later call has replaced it with another
                    // listener.
                    if (pendingScrollListener === this) pendingScrollListener = null
                }
            }
        }
        pendingScrollListener = listener
        binding.giftItemList.addOnScrollListener(listener)
        // The listener is added before the jump so it receives the scroll callbacks that the jump
        // causes.
        binding.giftItemList.scrollToPosition(position)
    }

    /**
     * Forwards to the adapter; before setGiftItems this has no effect.
     */
    fun enableBet1(enable: Boolean) {
        adapter?.enableAllGiftUse(enable)
    }

    fun enableBet2(enable: Boolean) {
        adapter?.enablePartialGiftUse(enable)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View = SgFreeBetGiftDialogBinding.inflate(inflater, container, false).apply {
        // Stored here so that later methods can use it; anything touching binding before this
        // point would throw.
        binding = this
    }.root

    override fun onStart() {
        super.onStart()
        // The fragment's view sits inside the bottom sheet container, and setting peekHeight to
        // that container's height makes the sheet open at full size.
        val bottomSheet = requireView().parent as View
        val behavior = BottomSheetBehavior.from(bottomSheet)
        behavior.peekHeight = bottomSheet.height
        behavior.isDraggable = false
        // With dragging, the back key and outside taps all disabled, the close icon is the only
        // dismissal path in this class.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = with(binding) {
        super.onViewCreated(view, savedInstanceState)
        CMSUpdate.updateTextView(listOf(title), null)
        closeIcon.setOnClickListener {
            // The sheet is dismissed before the host's close callback runs.
            this@SGTotalFreeBetGiftDialog.dismiss()
            onCloseClick()
        }
        // Called after the close listener is wired, so the host's code runs once the sheet's view
        // is ready.
        onDialogShown()
    }

    fun openDialog(
            shownDialog: () -> Unit,
            giftUseClick: (GiftItem, Boolean) -> Unit,
            closeClick: () -> Unit,
            errorClick: (String, Int) -> Unit,
            isChildListEnable: Boolean = true
    ) {
        onDialogShown = shownDialog
        onGiftUseClick = giftUseClick
        onCloseClick = closeClick
        onErrorClick = errorClick
        this.isChildListEnable = isChildListEnable
    }

    /**
     * Uppercases the currency symbol for every text on the row. availableText stays empty unless
     * the balance has changed, and each row starts with BET1 selected.
     */
    private fun GiftItem.toGiftItemExtend(
            minBetAmount1: Double,
            minBetAmount2: Double?,
            maxBetAmount1: Double,
            maxBetAmount2: Double?,
            itemIndex: Long
    ) = GiftItemExtend(
        giftItem = this,
        itemIndex = itemIndex,
        currency = CMSUpdate.getCurrencySymbol(this.currency).uppercase(),
        currentBalanceText = getString(
            R.string.fbg_gift_amount_text,
            CMSUpdate.getCurrencySymbol(this.currency).uppercase(),
            AmountFormat.amountDisplay(this.curBal)
        ),
        availableText = if (!this.curBal.equals(this.initBal)) {
            CMSUpdate.findValue(getString(R.string.original_amount_text_cms),
                getString(R.string.fbg_available_text,
                    CMSUpdate.getCurrencySymbol(this.currency).uppercase(),
                    AmountFormat.amountDisplay(this.initBal)),
                hashMapOf(
                    getString(R.string.currency_cms) to CMSUpdate.getCurrencySymbol(this.currency).uppercase(),
                    getString(R.string.amount_cms) to AmountFormat.amountDisplay(this.initBal))
            )
        } else "",
        expiryText = getExpiry(expireTime),
        giftAmount = getGiftAmount(initBal, curBal),
        minBetAmount1 = minBetAmount1,
        minBetAmount2 = minBetAmount2,
        maxBetAmount1 = maxBetAmount1,
        maxBetAmount2 = maxBetAmount2,
        selectedGiftType = TotalGiftUseType.BET1
    )

    fun setGiftItems(
            giftList: List<GiftItem>,
            minBetAmount1: Double,
            minBetAmount2: Double?,
            maxBetAmount1: Double,
            maxBetAmount2: Double?
    ) {
        // Each row's itemIndex is its position in giftList, stored as a Long.
        val list = giftList.mapIndexed { index, giftItem ->
            giftItem.toGiftItemExtend(
                minBetAmount1 = minBetAmount1,
                minBetAmount2 = minBetAmount2,
                maxBetAmount1 = maxBetAmount1,
                maxBetAmount2 = maxBetAmount2,
                itemIndex = index.toLong()
            )
        }
        (binding.giftItemList.itemAnimator as androidx.recyclerview.widget.SimpleItemAnimator).supportsChangeAnimations = true
        // A fresh layout manager and adapter replace the old ones on each call, so earlier row
        // state is not kept.
        binding.giftItemList.layoutManager = LinearLayoutManager(context)
        // Without a context (a detached fragment), the adapter stays null, so the list is empty
        // and the forwarding methods do nothing.
        adapter = if (context != null) SGTotalFreeBetGiftAdapter(
            binding.giftItemList,
            requireActivity(),
            list.toMutableList(),
            { position ->
                smoothScrollToPosition(position)
            },
            onGiftUseClick,
            onErrorClick,
            isChildListEnable
        ) else null
        // The watermark shows only when there is exactly one gift.
        if (giftList.isNotEmpty() && giftList.size == 1) binding.waterMark.visibility = View.VISIBLE
        else binding.waterMark.visibility = View.GONE
        binding.giftItemList.adapter = adapter
    }

    /**
     * Takes non-null second amounts, although the row model allows nulls for them.
     */
    fun updateMinMaxAmount(
            minBetAmount1: Double,
            minBetAmount2: Double,
            maxBetAmount1: Double,
            maxBetAmount2: Double
    ) {
        adapter?.updateAmount(
            minBetAmount1, minBetAmount2, maxBetAmount1, maxBetAmount2
        )
    }

    /**
     * Per-row model held by the adapter. expand, giftUseType and the bet limits are mutable so the
     * adapter can change a row in place.
     */
    data class GiftItemExtend(
            val giftItem: GiftItem,
            val itemIndex: Long,
            val currency: String,
            val currentBalanceText: String,
            val availableText: String,
            val expiryText: String,
            val giftAmount: String,
            var expand: Boolean = false,
            var giftUseType: TotalGiftUseType = TotalGiftUseType.BET1,
            var selectedGiftType: TotalGiftUseType,
            var minBetAmount1: Double,
            var minBetAmount2: Double?,
            var maxBetAmount1: Double,
            var maxBetAmount2: Double?
    )
}
