/*
 * A RecyclerView row that shows one free-bet gift and lets the user spend it in full or in part.
 * bind stores the GiftItemExtend model, builds a KeyboardUtility wired to this holder's callbacks,
 * fills the views and attaches the click and text listeners. useTypeChange records the full or
 * partial choice on the model, and the apply button turns that choice into either the gift's
 * curBal or the typed partial amount for onGiftUseClick. The expand and cancel actions change
 * dataItem.expand and pass the item to closeAllGiftBox. bind must run before anything else,
 * because dataItem, context and keyboardUtility are lateinit.
 */
package com.velravio.commons.views.adapters.viewholders

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.velravio.aggregator.R
import com.velravio.cms.utils.CMSUpdate
import com.velravio.commons.components.SGFreeBetGiftDialog.GiftItemExtend
import com.velravio.commons.models.GiftItem
import com.velravio.commons.models.enums.GiftUseType
import com.velravio.commons.utils.AmountFormat
import com.velravio.commons.utils.KeyboardUtility
import com.velravio.commons.viewmodels.SoundViewModel
import com.velravio.sglibrary.databinding.SgFbgGiftItemBinding
import i4.ControlPanelContent

/**
 * closeAllGiftBox receives the item right after its expand flag has changed, and onGiftUseClick
 * receives the gift together with the amount chosen for it.
 */
class SGFreeBetGiftItemViewHolder(
    var recyclerView: RecyclerView,
    var activity: Activity,
    val binding: SgFbgGiftItemBinding,
    val closeAllGiftBox: (GiftItemExtend) -> Unit,
    private var onGiftUseClick: (GiftItem, Double) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Shared with the owner: listeners write expand, selectedGiftType and giftUseType onto this
     * object rather than keeping them in the holder.
     */
    private lateinit var dataItem: GiftItemExtend
    lateinit var gameViewModel: SoundViewModel
    lateinit var context: Context
    /**
     * Rebuilt on every bind so that its currency symbol and maximum match the gift currently
     * shown.
     */
    private lateinit var keyboardUtility: KeyboardUtility

    @SuppressLint("SetTextI18n")
    private fun onKeypadDoneListener(amount: String) {
        val rawText = removeExtraDots(amount)
        // This setText also fires the TextWatcher added in bind; the branches below run
        // afterwards, so their button state is the one that stays.
        binding.fbgGiftItemPartialAmount.setText(rawText)
        val doubleVal = rawText.filter { it.isDigit() || it == '.' }.toCharArray().concatToString()
        if (rawText.isNotEmpty() && doubleVal.isNotEmpty() && doubleVal == ".") {
            binding.errorTxt.tag = "error_text_cant:sg_fbg_dialog"
            val currencyMap = hashMapOf(
                "{currency}" to CMSUpdate.getCurrencySymbol(dataItem.currency),
                "{amount}" to "0"
            )
            CMSUpdate.updateTextView(listOf(binding.errorTxt), currencyMap)
            binding.errorTxt.resources.getString(
                R.string.fbg_gift_error_partial_text_zero,
                CMSUpdate.getCurrencySymbol(dataItem.currency)
            )
            disableUseButton()
        } else if (rawText.isNotEmpty() && doubleVal.isNotEmpty() && doubleVal.toDouble() > 0.0 &&
            doubleVal.toDouble() <= dataItem.maxPartialAmount
        ) {
            binding.errorTxt.text = ""
            enableUseButton()
        } else if (rawText.isNotEmpty() && doubleVal.isNotEmpty() && doubleVal.toDouble() > dataItem.maxPartialAmount) {
            binding.errorTxt.text = ""
            binding.fbgGiftItemPartialAmount.setText("${CMSUpdate.getCurrencySymbol(dataItem.currency)} ${AmountFormat.amountDisplay(dataItem.maxPartialAmount)}")
            enableUseButton()
        } else if (rawText.isNotEmpty() && doubleVal.isEmpty()) {
            binding.errorTxt.tag = "error_text_cant:sg_fbg_dialog"
            val currencyMap = hashMapOf(
                "{currency}" to CMSUpdate.getCurrencySymbol(dataItem.currency),
                "{amount}" to "0"
            )
            CMSUpdate.updateTextView(listOf(binding.errorTxt), currencyMap)
            binding.errorTxt.resources.getString(
                R.string.fbg_gift_error_partial_text_zero,
                CMSUpdate.getCurrencySymbol(dataItem.currency)
            )
            disableUseButton()
        } else if (rawText.isEmpty() || doubleVal.toDouble() <= 0.0) {
            binding.errorTxt.tag = "error_text_cant:sg_fbg_dialog"
            val currencyMap = hashMapOf(
                "{currency}" to CMSUpdate.getCurrencySymbol(dataItem.currency),
                "{amount}" to "0"
            )
            CMSUpdate.updateTextView(listOf(binding.errorTxt), currencyMap)
            binding.errorTxt.resources.getString(
                R.string.fbg_gift_error_partial_text_zero,
                CMSUpdate.getCurrencySymbol(dataItem.currency)
            )
            disableUseButton()
        }
    }

    /**
     * Keeps the first dot and drops any later ones: "1.2.3" splits with limit 2 into "1" and "2.3"
     * and becomes "1.23". Text with no dot is returned as is.
     */
    private fun removeExtraDots(value: String): String {
        val splitValues = value.split(".", limit = 2)
        return if (splitValues.size >= 2) {
            val preDecimalVal = splitValues[0]
            val postDecimal = splitValues[1].replace(".", "")
            "$preDecimalVal.$postDecimal"
        } else {
            value
        }
    }

    /**
     * KeyboardUtility callback for a changed amount. Empty input clears the error, and any other
     * input shows the zero-amount message; in both cases the apply button is disabled.
     */
    private fun onPartialAmountChanged(amount: String) {
        if (amount.isEmpty()) {
            binding.errorTxt.text = ""
        } else {
            binding.errorTxt.tag = "error_text_cant:sg_fbg_dialog"
            val currencyMap = hashMapOf(
                "{currency}" to CMSUpdate.getCurrencySymbol(dataItem.currency),
                "{amount}" to "0"
            )
            binding.errorTxt.text = binding.errorTxt.resources.getString(
                R.string.fbg_gift_error_partial_text_zero,
                CMSUpdate.getCurrencySymbol(dataItem.currency)
            )
            CMSUpdate.updateTextView(listOf(binding.errorTxt), currencyMap)
        }
        disableUseButton()
    }

    /**
     * Passed to scrollBy as its listener; it reopens the keyboard only for items whose full option
     * is disabled.
     */
    private val restoreAmountOnScroll = {
        if (dataItem.isAllDisable) {
            showKeyBoard()
        }
    }

    /**
     * Only expanded items scroll; the call is posted to the main looper 10 ms later instead of
     * running inline.
     */
    fun scrollByPosition(scrollBy: (position: Int, scrollListener: () -> Unit) -> Unit, pos: Int) {
        if (dataItem.expand) {
            Handler(Looper.getMainLooper()).postDelayed({ scrollBy(pos, restoreAmountOnScroll) }, 10)
        }
    }

    /**
     * Returns false for every key, so no key event is consumed and the field handles input
     * normally.
     */
    private val partialKeyListener = View.OnKeyListener { v, keyCode, event ->
        false
    }

    /**
     * Each value the keyboard reports is sent through onKeypadDoneListener until hideKeyBoard
     * unregisters the watcher.
     */
    private fun showKeyBoard() {
        binding.fbgGiftItemPartialAmount.isEnabled = true
        binding.fbgGiftItemPartialAmount.requestFocus()
        keyboardUtility.showKeyboard(binding.fbgGiftItemPartialAmount)
        keyboardUtility.registerTextWatcher(binding.fbgGiftItemPartialAmount) { value: String ->
            onKeypadDoneListener(value)
        }
    }

    /**
     * The text is cleared after the keyboard watcher is removed, so the clear skips
     * onKeypadDoneListener; the bind TextWatcher still sees the empty text and disables the apply
     * button.
     */
    private fun hideKeyBoard() {
        binding.fbgGiftItemPartialAmount.isEnabled = false
        binding.fbgGiftItemPartialAmount.clearFocus()
        keyboardUtility.hideKeyboard(binding.fbgGiftItemPartialAmount)
        keyboardUtility.unregisterTextWatcher(binding.fbgGiftItemPartialAmount)
        binding.fbgGiftItemPartialAmount.text = null
    }

    /**
     * When expanded, the use-type selector is shown and the use button is made INVISIBLE, which
     * keeps its space in the layout. The partial field is reset on every bind. On API 25 and lower
     * the gift amount is drawn at 20sp. Items with isAllDisable start on PARTIAL with the full row
     * dimmed; all others start on FULL.
     */
    private fun fillCouponInfo() {
        binding.giftAmountTypeSelection.visibility = if (dataItem.expand) View.VISIBLE else View.GONE
        binding.giftUseButton.visibility = if (dataItem.expand) View.INVISIBLE else View.VISIBLE
        binding.currencyCode.text = CMSUpdate.getCurrencySymbol(dataItem.currency)
        binding.originalAmountTxt.text = dataItem.availableText
        binding.giftExpiryTxt.text = dataItem.expiryText
        binding.giftAmount.text = dataItem.giftAmount
        binding.allTypeAmount.text = dataItem.currentBalanceText
        binding.fbgGiftItemPartialAmount.hint = dataItem.partialTextPlaceHolder
        binding.fbgGiftItemPartialAmount.clearFocus()
        binding.fbgGiftItemPartialAmount.text = null
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1)
            binding.giftAmount.textSize = 20F
        if (dataItem.isAllDisable) {
            disableRow()
            useTypeChange(GiftUseType.PARTIAL)
        } else {
            enableRow()
            useTypeChange(GiftUseType.FULL)
        }
    }

    private fun enableRow() {
        binding.allType.alpha = 1f
        binding.allType.isEnabled = true
        binding.allTypeText.alpha = 1f
        binding.allTypeAmount.alpha = 1f
    }

    /**
     * Dims the full-balance row to half alpha and disables its button.
     */
    private fun disableRow() {
        binding.allType.alpha = 0.5f
        binding.allType.isEnabled = false
        binding.allTypeText.alpha = 0.5f
        binding.allTypeAmount.alpha = 0.5f
    }

    /**
     * The apply button's enabled state and its alpha change together, so the button looks as
     * usable as it is.
     */
    private fun disableUseButton() {
        binding.giftApplyButton.alpha = 0.5f
        binding.giftApplyButton.isEnabled = false
        binding.giftApplyButton.isClickable = false
    }

    private fun enableUseButton() {
        binding.giftApplyButton.alpha = 1f
        binding.giftApplyButton.isEnabled = true
        binding.giftApplyButton.isClickable = true
    }

    private fun unSelectGiftUseType(button: MaterialButton) {
        button.icon = null
        button.backgroundTintList =
            ControlPanelContent.b(null, binding.allType.resources, R.color.fbg_use_type_tint_color_unselected)
    }

    /**
     * A selected option shows the checkmark icon and the selected tint; unSelectGiftUseType
     * removes the icon and applies the unselected tint.
     */
    private fun selectGiftUseType(button: MaterialButton) {
        button.icon = binding.allType.resources.getDrawable(R.drawable.fbg_checkmark, null)
        button.iconTint = ControlPanelContent.b(null, binding.allType.resources, R.color.white)
        button.backgroundTintList =
            ControlPanelContent.b(null, binding.allType.resources, R.color.fbg_use_type_tint_color_selected)
    }

    /**
     * Toggles expansion, closes any open keyboard and passes the item to closeAllGiftBox.
     */
    private val onExpandClick = { view: View ->
        dataItem.expand = !dataItem.expand
        hideKeyBoard()
        closeAllGiftBox.invoke(dataItem)
    }

    private fun useTypeChange(type: GiftUseType) {
        // FULL is ignored when the full option is disabled, so such items stay on PARTIAL.
        if (dataItem.isAllDisable && type == GiftUseType.FULL) return
        when (type) {
            GiftUseType.FULL -> {
                selectGiftUseType(binding.allType)
                unSelectGiftUseType(binding.partialType)
                binding.fbgGiftItemPartialAmount.background =
                    context.getDrawable(R.drawable.fbg_partial_edit_idle)
                binding.fbgGiftItemPartialAmount.isEnabled = false
                enableUseButton()
                dataItem.selectedGiftType = GiftUseType.FULL
                dataItem.giftUseType = GiftUseType.FULL
            }

            GiftUseType.PARTIAL -> {
                selectGiftUseType(binding.partialType)
                unSelectGiftUseType(binding.allType)
                binding.fbgGiftItemPartialAmount.background = context.getDrawable(R.drawable.rounded_edittext)
                binding.fbgGiftItemPartialAmount.isEnabled = true
                // Validates whatever text is already in the field so the apply button matches it;
                // the error text is cleared afterwards, so no message shows until the user types.
                onKeypadDoneListener(binding.fbgGiftItemPartialAmount.text.toString())
                binding.errorTxt.text = ""
                dataItem.selectedGiftType = GiftUseType.PARTIAL
                dataItem.giftUseType = GiftUseType.PARTIAL
            }
        }
    }

    /**
     * KeyboardUtility callback that makes the apply button usable again and clears the error.
     */
    private val onApplyStateReset = {
        this.enableUseButton()
        binding.errorTxt.text = ""
    }

    /**
     * The resource string is given dataItem.currency, while the placeholder map uses the currency
     * symbol and the formatted maximum. The apply button stays disabled until another callback
     * enables it.
     */
    private fun showExceedError() {
        binding.errorTxt.tag = "error_text_exceed:sg_fbg_dialog"
        val currencyMap = hashMapOf(
            "{currency}" to CMSUpdate.getCurrencySymbol(dataItem.currency),
            "{amount}" to AmountFormat.amountDisplay(dataItem.maxPartialAmount)
        )
        binding.errorTxt.text = binding.errorTxt.resources.getString(
            R.string.fbg_gift_error_partial_text,
            dataItem.currency,
            AmountFormat.amountDisplay(dataItem.maxPartialAmount),
        )
        CMSUpdate.updateTextView(listOf(binding.errorTxt), currencyMap)
        disableUseButton()
    }

    fun bind(data: GiftItemExtend, gameViewModel: SoundViewModel, context: Context) {
        this.dataItem = data
        this.context = context
        this.gameViewModel = gameViewModel
        // The text callback writes the amount and moves the cursor to the end of the field, so
        // typing continues after the last character.
        keyboardUtility = KeyboardUtility(
            activity,
            CMSUpdate.getCurrencySymbol(dataItem.currency),
            data.maxPartialAmount,
            0.1,
            { amount: String ->
                binding.fbgGiftItemPartialAmount.setText(amount)
                binding.fbgGiftItemPartialAmount.setSelection(amount.length)
            },
            this::showExceedError,
            this::onPartialAmountChanged,
            onApplyStateReset
        )
        // Runs after the fields above are set, because it reads dataItem and context.
        fillCouponInfo()
        binding.fbgGiftItemPartialAmount.setOnKeyListener(partialKeyListener)
        binding.giftUseButton.setOnClickListener { onExpandClick.invoke(it) }
        binding.cancelButton.setOnClickListener {
            dataItem.expand = false
            hideKeyBoard()
            binding.fbgGiftItemPartialAmount.text?.clear()
            closeAllGiftBox.invoke(dataItem)
        }
        binding.giftApplyButton.setOnClickListener {
            // PARTIAL parses the typed text using the same digit-and-dot filter as the validation;
            // FULL spends the whole current balance.
            val useAmount = when (dataItem.giftUseType) {
                GiftUseType.PARTIAL -> binding.fbgGiftItemPartialAmount.text.toString()
                    .filter { char -> char.isDigit() || char == '.' }
                    .toCharArray().concatToString().toDouble()

                GiftUseType.FULL -> dataItem.giftItem.curBal
            }
            onGiftUseClick.invoke(dataItem.giftItem, useAmount)
        }
        // Enables apply for any non-empty text, whatever its value; validation that runs after a
        // setText overrides this.
        binding.fbgGiftItemPartialAmount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                if (binding.fbgGiftItemPartialAmount.text?.isNotEmpty() == true) {
                    enableUseButton()
                } else {
                    disableUseButton()
                }
            }
        })
        // The active background replaces the one useTypeChange has just set. The apply button
        // stays disabled until a valid amount is entered.
        binding.partialType.setOnClickListener {
            useTypeChange(GiftUseType.PARTIAL)
            binding.fbgGiftItemPartialAmount.background = context.getDrawable(R.drawable.fbg_partial_edit_active)
            if (binding.fbgGiftItemPartialAmount.isEnabled) {
                disableUseButton()
                showKeyBoard()
            }
        }
        // hideKeyBoard clears the text, which disables apply, and useTypeChange(FULL) then enables
        // it again, unless the full option is disabled.
        binding.allType.setOnClickListener {
            binding.errorTxt.text = ""
            if (binding.fbgGiftItemPartialAmount.isEnabled) {
                hideKeyBoard()
            }
            binding.fbgGiftItemPartialAmount.background = context.getDrawable(R.drawable.fbg_partial_edit_idle)
            useTypeChange(GiftUseType.FULL)
        }
        // Static labels are updated without a placeholder map.
        CMSUpdate.updateTextView(
            listOf(
                binding.fbgText, binding.stakeText, binding.giftUseButton, binding.allTypeText, binding.partialTypeText,
                binding.giftApplyButton, binding.cancelButton
            ), null
        )
    }

    companion object {
        fun from(
            recyclerView: RecyclerView,
            activity: Activity,
            parent: ViewGroup,
            closeAllGiftBox: (GiftItemExtend) -> Unit,
            onGiftUseClick: (GiftItem, Double) -> Unit,
        ): SGFreeBetGiftItemViewHolder {
            // attachToRoot is false because RecyclerView attaches item views itself.
            val layoutInflater = LayoutInflater.from(parent.context)
            return SGFreeBetGiftItemViewHolder(
                recyclerView = recyclerView,
                activity = activity,
                binding = SgFbgGiftItemBinding.inflate(layoutInflater, parent, false),
                closeAllGiftBox = closeAllGiftBox,
                onGiftUseClick = onGiftUseClick
            )
        }
    }
}
