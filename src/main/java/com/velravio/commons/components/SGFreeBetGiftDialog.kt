/*
 * Shows the user's free-bet gifts in a full-height bottom sheet that cannot be dragged or
 * cancelled by touch, and lets them pick one to use. A caller builds it with newInstance and calls
 * openDialog, which shows the sheet and stores the shown, use and close callbacks. The caller then
 * calls setGiftItems once the view exists, because that method writes to the binding and hands the
 * stored use callback to the adapter. setGiftItems clamps the bet into the allowed range, turns
 * each GiftItem into a GiftItemExtend with display strings and a full or partial use mode, and
 * binds them to the list.
 */
package com.velravio.commons.components

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.velravio.aggregator.R
import com.velravio.cms.utils.CMSUpdate
import com.velravio.commons.models.GiftItem
import com.velravio.commons.models.enums.GiftUseType
import com.velravio.commons.utils.AmountFormat
import com.velravio.commons.utils.Utility
import com.velravio.commons.viewmodels.SoundViewModel
import com.velravio.commons.views.adapters.SGFreeBetGiftAdapter
import com.velravio.sglibrary.databinding.SgFreeBetGiftDialogBinding
import java.util.Locale

class SGFreeBetGiftDialog : BottomSheetDialogFragment() {

    /**
     * Set only through newInstance; while it is null, setGiftItems builds no adapter.
     */
    private var gameViewModel: SoundViewModel? = null
    lateinit var binding: SgFreeBetGiftDialogBinding
    /**
     * These three are recorded by setGiftItems on every call, before the list is rebuilt.
     */
    private var minAmount: Double? = null
    private var maxAmount: Double? = null
    private var betAmount: Double? = null
    lateinit var adapter: SGFreeBetGiftAdapter
    /**
     * Both callbacks are lateinit and assigned in openDialog. The close callback is guarded with
     * isInitialized, but the use callback is read unguarded in setGiftItems, so openDialog must
     * run before setGiftItems.
     */
    private lateinit var onCloseClick: () -> Unit
    private lateinit var onGiftUseClick: (giftItem: GiftItem, _freeBetAmount: Double) -> Unit
    /**
     * Defaults to a no-op so onViewCreated can call it even when openDialog never replaced it.
     */
    var onDialogShown: () -> Unit = {}

    companion object {
        fun newInstance(gameViewModel: SoundViewModel): SGFreeBetGiftDialog {
            return SGFreeBetGiftDialog().apply {
                this.gameViewModel = gameViewModel
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomSheetStyle)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        if (dialog is BottomSheetDialog) {
            // With skipCollapsed set, hiding the sheet skips the collapsed state, and the sheet
            // opens expanded from the start.
            dialog.behavior.skipCollapsed = true
            dialog.behavior.state =
                BottomSheetBehavior.STATE_EXPANDED
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = SgFreeBetGiftDialogBinding.inflate(inflater, container, false)
        updateTextView()
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // The fragment's view sits inside the bottom-sheet container, and BottomSheetBehavior.from
        // needs that container, not the content view.
        val parent = requireView().parent as View
        val bottomSheetBehavior = BottomSheetBehavior.from(parent)
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        // The peek height matches the full sheet height, so even a collapsed state shows all the
        // content.
        bottomSheetBehavior.peekHeight = parent.height
        bottomSheetBehavior.isDraggable = false
        // With cancelling and outside touches off, the close icon and closeDialog are the only
        // shown ways to dismiss the sheet.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.closeIcon.setOnClickListener {
            // The sheet is dismissed first, and the caller is notified only if openDialog supplied
            // a close callback.
            dismiss()
            if (::onCloseClick.isInitialized) onCloseClick()
        }
        onDialogShown()
    }

    fun setGiftItems(
        giftList: MutableList<GiftItem>,
        maxAmount: Double,
        minAmount: Double,
        betAmount: Double
    ) {
        this.maxAmount = maxAmount
        this.betAmount = betAmount
        this.minAmount = minAmount
        // The bet is kept when it lies inside [minAmount, maxAmount], otherwise the maximum is
        // used. For example, min 10 and max 100 give 50 for a bet of 50, and 100 for a bet of 5 or
        // 150.
        val maxPossibleFreeBetAmount = getMaxCalculatedAmount(
            maxAmount = maxAmount,
            minAmount = minAmount,
            betAmount = betAmount
        )
        val listGiftItems : MutableList<GiftItemExtend> = ArrayList()
        // The list position becomes itemIndex, so items get 0, 1, 2 and so on in the order given.
        giftList.forEachIndexed { index, giftItem ->
            listGiftItems.add(
                giftItem.toGiftItemExtend(
                    index.toLong(),
                    selectedAmount = maxPossibleFreeBetAmount
                )
            )
        }
        (binding.giftItemList.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = true
        // A fresh layout manager is set on every call, so repeated calls rebuild the list rather
        // than append to it.
        binding.giftItemList.layoutManager = LinearLayoutManager(context)
        var giftAdapter: SGFreeBetGiftAdapter? = null
        // An adapter is created only while the fragment is attached to a context and holds a view
        // model. Otherwise giftAdapter stays null and the non-null assertion below throws.
        if (context != null) {
            gameViewModel?.let { viewModel ->
                giftAdapter = SGFreeBetGiftAdapter(
                    recyclerView = binding.giftItemList,
                    requireActivity(),
                    viewModel,
                    listGiftItems.toMutableList(),
                    ::smoothScrollToPosition,
                    onGiftUseClick
                )
            }
        }
        adapter = giftAdapter!!
        // The watermark is shown only when there is exactly one gift. Zero gifts or two or more
        // hide it.
        if (listGiftItems.size == 1) {
            binding.waterMark.visibility = View.VISIBLE
        } else {
            binding.waterMark.visibility = View.GONE
        }
        binding.giftItemList.adapter = adapter
    }

    /**
     * Passed to the adapter so it can scroll to a row and run code once the scroll settles.
     */
    private fun smoothScrollToPosition(position: Int, onScrollEnd: () -> Unit) {
        binding.giftItemList.smoothScrollToPosition(position)
        binding.giftItemList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    onScrollEnd()
                    // The listener removes itself at the first idle state, so each call fires
                    // onScrollEnd at most once.
                    binding.giftItemList.removeOnScrollListener(this)
                }
            }
        })
    }

    /**
     * Returns the amount each gift is measured against; see the example in setGiftItems.
     */
    private fun getMaxCalculatedAmount(
        maxAmount: Double,
        minAmount: Double,
        betAmount: Double
    ): Double {
        var calculatedAmount = maxAmount
        if (betAmount >= minAmount && betAmount <= maxAmount) {
            calculatedAmount = betAmount
        }
        return calculatedAmount
    }

    /**
     * Per-row UI state for the adapter. giftUseType and selectedGiftType start with the same
     * value, and expand starts false.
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
        var giftUseType: GiftUseType = GiftUseType.FULL,
        var isAllDisable: Boolean = false,
        var maxPartialAmount: Double,
        var partialTextPlaceHolder: String,
        var selectedGiftType: GiftUseType,
    )

    private fun GiftItem.toGiftItemExtend(
        giftItemIndex: Long,
        selectedAmount: Double
    ): GiftItemExtend {
        /**
         * The partial cap is the smaller of the gift balance and the selected amount. A balance of
         * 80 against 50 gives 50, marked PARTIAL with isAllDisable true. A balance of 30 against
         * 50 gives 30, marked FULL.
         */
        val maxPartialAmount : Double = if (this.curBal.compareTo(selectedAmount) > 0) selectedAmount else this.curBal

        return GiftItemExtend(
            giftItem = this,
            itemIndex = giftItemIndex,
            currency = this.currency.uppercase(Locale.ROOT),
            expand = false,
            currentBalanceText = getString(
                R.string.fbg_gift_amount_text,
                CMSUpdate.getCurrencySymbol(this.currency)
                    .uppercase(Locale.ROOT),
                AmountFormat.amountDisplay(this.curBal)
            ),
            availableText = if (this.curBal != this.initBal) {
                // Runs only when the gift has been partly spent. The CMS lookup gets a locally
                // formatted fallback plus currency and amount tokens built from the original
                // balance. An unspent gift gets an empty string.
                CMSUpdate.findValue(
                    getString(R.string.original_amount_text_cms),
                    getString(
                        R.string.fbg_available_text,
                        CMSUpdate.getCurrencySymbol(this.currency)
                            .uppercase(Locale.ROOT),
                        AmountFormat.amountDisplay(this.initBal)
                    ),
                    hashMapOf(
                        getString(R.string.currency_cms) to CMSUpdate.getCurrencySymbol(this.currency).uppercase(Locale.ROOT),
                        getString(R.string.amount_cms) to AmountFormat.amountDisplay(this.initBal)
                    )
                )
            } else {
                ""
            },
            expiryText = getExpiry(
                expireTime = this.expireTime
            ),
            giftAmount = getGiftAmount(this.initBal, this.curBal),
            isAllDisable = this.curBal.compareTo(selectedAmount) > 0,
            giftUseType = when {
                (this.curBal.compareTo(selectedAmount) > 0) -> {
                    // PARTIAL applies only when the balance is strictly greater than the selected
                    // amount, so an equal balance stays FULL.
                    GiftUseType.PARTIAL
                }
                else -> {
                    GiftUseType.FULL
                }
            },
            partialTextPlaceHolder = "${
                CMSUpdate.findValue(
                    getString(R.string.max_text_fbg_cms),
                    getString(R.string.max),
                    null
                )
            } ${
                getString(
                    R.string.fbg_gift_partial_text_placeholder,
                    CMSUpdate.getCurrencySymbol(this.currency)
                        .uppercase(Locale.ROOT),
                    AmountFormat.amountDisplay(maxPartialAmount)
                )
            }",
            maxPartialAmount = maxPartialAmount,
            selectedGiftType = if (this.curBal.compareTo(selectedAmount) > 0) GiftUseType.PARTIAL else GiftUseType.FULL
        )
    }

    /**
     * Joins the formatted current balance with a CMS word. The "left" word is used when the
     * balance differs from the initial one, and the "off" word is used otherwise.
     */
    private fun getGiftAmount(initBal: Double, curBal: Double): String {
        return "${getString(R.string.fbg_gift_amount, AmountFormat.amountDisplay(curBal))} ${
            if (curBal != initBal) {
                CMSUpdate.findValue(
                    getString(R.string.left_text_cms),
                    getString(R.string.left),
                    null
                )
            } else {
                CMSUpdate.findValue(
                    getString(R.string.off_text_fbg_cms),
                    getString(R.string.off_text),
                    null
                )
            }
        }"
    }

    /**
     * The expiry is formatted as dd/MM/yy twice: once inside the fallback text, and once as the
     * {date} token for the CMS string.
     */
    private fun getExpiry(expireTime: Long): String {
        return CMSUpdate.findValue(
            getString(R.string.use_before_text_cms),
            getString(
                R.string.fbg_expiry_text,
                Utility.getDateFormatted(expireTime, "dd/MM/yy")
            ),
            hashMapOf(
                "{date}" to Utility.getDateFormatted(expireTime, "dd/MM/yy")
            )
        )
    }
    /**
     * Hands the title view to CMSUpdate from onCreateView, once the binding exists.
     */
    private fun updateTextView() {
        val availableCmsKeyValuePair = mutableListOf(
            binding.title
        )
        CMSUpdate.updateTextView(availableCmsKeyValuePair, null)
    }

    fun openDialog(
        fragManager: FragmentManager,
        shownDialog: () -> Unit,
        giftUseClick: (GiftItem, Double) -> Unit,
        closeClick: () -> Unit
    ) {
        // The callbacks are assigned right after show is requested. onViewCreated reads
        // onDialogShown, so it must already be set by the time the view is created.
        show(fragManager, "TAG")
        onDialogShown = shownDialog
        onGiftUseClick = giftUseClick
        onCloseClick = closeClick
    }

    /**
     * Dismisses without calling the close callback, unlike the close icon.
     */
    fun closeDialog() {
        dismiss()
    }

}
