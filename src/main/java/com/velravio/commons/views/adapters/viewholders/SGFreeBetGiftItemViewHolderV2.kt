/*
 * Renders one free bet gift row in a RecyclerView and lets the user spend it in full or in part.
 * bind builds a KeyboardUtility whose callbacks point back into this holder, fills the row, then
 * restores the user's earlier choice from the GiftItemExtendV2. That object also stores
 * userSelection, userInput, selectedGiftType and giftUseType, so a recycled row shows the same
 * state again. useTypeChange switches the buttons between FULL and PARTIAL, and
 * onKeypadDoneListener clamps a typed amount into the min/max range. bindDisableGiftItem is a
 * separate display-only path that greys the gift out.
 */
package com.velravio.commons.views.adapters.viewholders

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Build
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.velravio.aggregator.R
import com.velravio.cms.utils.CMSUpdate
import com.velravio.commons.components.SGFreeBetGiftDialogV2.GiftItemExtendV2
import com.velravio.commons.models.GiftItem
import com.velravio.commons.models.enums.GiftUseType
import com.velravio.commons.utils.AmountFormat
import com.velravio.commons.utils.Analytics
import com.velravio.commons.utils.KeyboardUtility
import com.velravio.commons.utils.PartialFbgDecimalDigitsInputFilter
import com.velravio.commons.utils.Utility
import com.velravio.commons.utils.setTintColor
import com.velravio.commons.viewmodels.SoundViewModel
import com.velravio.sglibrary.databinding.SgFbgGiftItemV2Binding
import java.util.HashMap

/**
 * onGiftUseClick is the only outward report of a choice: it receives the gift, the amount to
 * spend, and true for a partial use or false for the whole balance.
 */
class SGFreeBetGiftItemViewHolderV2(
    var activity: Activity,
    val binding: SgFbgGiftItemV2Binding,
    val closeAllGiftBox: (GiftItemExtendV2) -> Unit,
    private var onGiftUseClick: (GiftItem, Double, Boolean) -> Unit,
    private var onKeyBoardOpened: () -> Unit,
    private var onKeyBoardClosed: () -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Set on every bind; its userSelection, userInput and gift type fields are written back here
     * so the choice outlives view recycling.
     */
    private lateinit var dataItem: GiftItemExtendV2
    /**
     * Only bind creates this; bindDisableGiftItem does not, and the try blocks around its uses in
     * showKeyBoard, hideKeyBoard and onKeypadDoneListener swallow whatever they throw.
     */
    private lateinit var keyboardUtility: KeyboardUtility
    val fbgGiftItemPartialAmount: TextInputEditText = binding.fbgGiftItemPartialAmount

    lateinit var gameViewModel: SoundViewModel

    /**
     * fillDisabledCouponInfo, disablePartialRow and disableAllRow check isInitialized before
     * reading colours and drawables through it.
     */
    lateinit var context: Context

    companion object {
        /**
         * The view is inflated with attachToRoot false because the RecyclerView attaches item
         * views itself.
         */
        fun from(
            activity: Activity, parent: ViewGroup,
            closeAllGiftBox: (GiftItemExtendV2) -> Unit,
            onGiftUseClick: (GiftItem, Double, Boolean) -> Unit,
            onKeyBoardOpened: () -> Unit, onKeyBoardClosed: () -> Unit
        ): SGFreeBetGiftItemViewHolderV2 {
            val layoutInflater = LayoutInflater.from(parent.context)
            val binding = SgFbgGiftItemV2Binding.inflate(layoutInflater, parent, false)
            return SGFreeBetGiftItemViewHolderV2(
                activity, binding,
                closeAllGiftBox, onGiftUseClick, onKeyBoardOpened, onKeyBoardClosed
            )
        }
    }

    /**
     * The order matters: error text is set first and saved in errorText, because the selection
     * steps that follow clear errorTxt (the allType click and useTypeChange PARTIAL both blank
     * it), and the saved text is put back at the end.
     */
    fun bind(data: GiftItemExtendV2, context: Context, showExceedError: Boolean, showMinError: Boolean, resetError: Boolean) {
        this.dataItem = data
        this.context = context
        // Callbacks: input changed, amount above max, amount below min, amount valid
        keyboardUtility =
            KeyboardUtility(activity, CMSUpdate.getCurrencySymbol(this.dataItem.currency),
                data.maxPartialAmount, data.minPartialAmount,
                { userInputChanged(this, it) },
                { exceedAmountError(this) },
                { belowMinAmountError(this, context, it) },
                { resetPartialAmount(this) })
        // The resource text is formatted with dataItem.currency itself, while the map passed with
        // the tag to CMSUpdate.updateTextView carries the currency symbol and the formatted
        // maximum.
        if (showExceedError) {
            binding.errorTxt.tag = context.getString(R.string.error_text_exceed)
            val gift_amount_map = HashMap<String, String>()
            gift_amount_map["{currency}"] = CMSUpdate.getCurrencySymbol(this.dataItem.currency)
            gift_amount_map["{amount}"] = AmountFormat.amountDisplay(this.dataItem.maxPartialAmount)
            binding.errorTxt.text = binding.errorTxt.resources.getString(
                R.string.fbg_gift_error_partial_text,
                this.dataItem.currency,
                AmountFormat.amountDisplay(this.dataItem.maxPartialAmount)
            )
            CMSUpdate.updateTextView(listOf(binding.errorTxt), gift_amount_map)
            disableUsePartialButton()
        }
        // Unlike the exceed case, the tag here is a literal key, and the resource text is
        // formatted with the currency symbol rather than the raw currency.
        if (showMinError) {
            binding.errorTxt.tag = "error_text_very_low_bet:sg_fbg_dialog"
            val gift_amount_map = HashMap<String, String>()
            gift_amount_map["{currency}"] = CMSUpdate.getCurrencySymbol(this.dataItem.currency)
            gift_amount_map["{amount}"] = AmountFormat.amountDisplay(this.dataItem.minPartialAmount)
            binding.errorTxt.text = binding.errorTxt.resources.getString(
                R.string.fbg_gift_error_partial_text_min_value,
                CMSUpdate.getCurrencySymbol(this.dataItem.currency),
                AmountFormat.amountDisplay(this.dataItem.minPartialAmount)
            )
            CMSUpdate.updateTextView(listOf(binding.errorTxt), gift_amount_map)
            disableUsePartialButton()
        }
        // Re-enables the partial use button and blanks the error, the same path KeyboardUtility
        // takes when an amount is valid.
        if (resetError) {
            resetPartialAmount(this)
        }
        val errorText = binding.errorTxt.text
        fillCouponInfo()
        // The first argument is the digit count of the maximum's integer part, e.g.
        // maxPartialAmount 250.75 gives toInt 250, "250", so 3; the second is 2.
        binding.fbgGiftItemPartialAmount.filters = arrayOf<InputFilter>(PartialFbgDecimalDigitsInputFilter(this.dataItem.maxPartialAmount.toInt().toString().length, 2))
        // Returning false leaves every key event to the field's default handling.
        binding.fbgGiftItemPartialAmount.setOnKeyListener { view, i, event -> keyBoardNotConsumed(view, i, event) }
        binding.fbgGiftItemPartialAmount.setOnClickListener { partialAmountClick(this, it) }
        // This button is made INVISIBLE in fillCouponInfo; its listener only closes the keyboard
        // and empties the field.
        binding.giftUseButton.setOnClickListener {
            hideKeyBoard()
        }
        binding.useButtonAll.setOnClickListener {
            Analytics.sendEvents(
                "FBGSelected",
                Utility.getActualGameNameByCmsGameName(CMSUpdate.gameName ?: ""),"false"
            )
            // curBal is forced with !!, so a gift with no current balance throws here.
            onGiftUseClick(this.dataItem.giftItem, this.dataItem.giftItem.curBal!!, false)
        }
        binding.useButtonPartial.setOnClickListener {
            try {
                Analytics.sendEvents(
                    "FBGSelected",
                    Utility.getActualGameNameByCmsGameName(CMSUpdate.gameName ?: ""),"true"
                )
                val inputString = binding.fbgGiftItemPartialAmount.text.toString()
                val filteredString = inputString.filter { it.isDigit() || it == '.' }
                val doubleValue = filteredString.toDouble()
                onGiftUseClick(this.dataItem.giftItem, doubleValue, true)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        binding.partialType.setOnClickListener { partialTypeClick(this, it) }
        // userSelection 0 marks full use; the field is only closed when enabled, as it is while
        // partial use is active.
        binding.allType.setOnClickListener {
            this.dataItem.userSelection = 0
            binding.errorTxt.text = ""
            if(binding.fbgGiftItemPartialAmount.isEnabled) {
                hideKeyBoard()
            }
            useTypeChange(GiftUseType.FULL)
        }
        // performClick runs the allType listener. That resets userSelection to 0, clears the
        // error, closes the keyboard if the field is enabled, and switches to FULL. The explicit
        // calls after it repeat that state. Items with full use disabled take the partial path.
        if (this.dataItem.userSelection == 0 && !this.dataItem.isAllDisable) {
            binding.allType.performClick()
            binding.allType.isChecked = true
            binding.partialType.isChecked = false
            useTypeChange(GiftUseType.FULL)
            disableUsePartialButton()
            // Restores the full-use row opacity, which a recycled view may still carry from
            // disableRow for an item with full use disabled.
            enableRow()
        } else {
            // Reached when partial was chosen or full use is disabled. partialType.performClick
            // runs partialTypeClick, which sets userSelection to 1, switches to PARTIAL, disables
            // the use button and opens the keyboard.
            binding.allType.isChecked = false
            binding.partialType.isChecked = true
            binding.partialType.performClick()
            // The stored input decides whether the button is enabled again. For example, with min
            // 5 and max 100, "$ 20.00" filters to 20 and is in range, so useTypeChange PARTIAL
            // enables it; "150" or an empty string leaves it disabled.
            val input = this.dataItem.userInput
            try {
                val filteredString = input.filter { it.isDigit() || it == '.' }
                if (filteredString.isEmpty()) {
                    disableUsePartialButton()
                } else {
                    if (filteredString.toDouble() >= this.dataItem.minPartialAmount
                        && filteredString.toDouble() <= this.dataItem.maxPartialAmount) {
                        useTypeChange(GiftUseType.PARTIAL)
                    } else {
                        disableUsePartialButton()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Puts back the error text saved before the selection steps cleared it.
        if (showExceedError || showMinError) {
            binding.errorTxt.text = errorText
        }
        // Rebinding should not leave the amount field focused.
        binding.fbgGiftItemPartialAmount.clearFocus()
        CMSUpdate.updateTextView(
            listOf(
                binding.fbgText, binding.stakeText,
                binding.giftUseButton, binding.allTypeText, binding.partialTypeText,
                binding.useButtonAll, binding.useButtonPartial
            ), null
        )
    }

    /**
     * Display only: it registers no listeners and builds no KeyboardUtility, and disabling both
     * rows blocks clicks on their buttons.
     */
    fun bindDisableGiftItem(data: GiftItemExtendV2, context: Context) {
        this.dataItem = data
        this.context = context
        fillDisabledCouponInfo()
        CMSUpdate.updateTextView(
            listOf(
                binding.fbgText, binding.stakeText,
                binding.giftUseButton, binding.allTypeText, binding.partialTypeText,
                binding.useButtonAll, binding.useButtonPartial, binding.tvDisabledText
            ), null
        )
    }

    /**
     * v is always this holder, since bind passes this in the callback lambda; the button stays
     * disabled until a valid amount arrives.
     */
    private fun exceedAmountError(v: SGFreeBetGiftItemViewHolderV2) {
        v.binding.errorTxt.tag = "error_text_exceed:sg_fbg_dialog"
        val gift_amount_map = HashMap<String, String>()
        gift_amount_map["{currency}"] = CMSUpdate.getCurrencySymbol(v.dataItem.currency)
        gift_amount_map["{amount}"] = AmountFormat.amountDisplay(v.dataItem.maxPartialAmount)
        v.binding.errorTxt.text = v.binding.errorTxt.resources
            .getString(
                R.string.fbg_gift_error_partial_text, v.dataItem.currency,
                AmountFormat.amountDisplay(v.dataItem.maxPartialAmount)
            )
        CMSUpdate.updateTextView(listOf(v.binding.errorTxt), gift_amount_map)
        v.disableUsePartialButton()
    }

    /**
     * An empty input clears the message instead of showing the minimum, but the use button is
     * disabled in both cases.
     */
    private fun belowMinAmountError(v: SGFreeBetGiftItemViewHolderV2, context: Context, it: String) {
        if (it.isEmpty()) {
            v.binding.errorTxt.text = ""
        } else {
            v.binding.errorTxt.tag = context.getString(R.string.error_text_very_low_bet)
            val gift_amount_map = HashMap<String, String>()
            gift_amount_map["{currency}"] = CMSUpdate.getCurrencySymbol(v.dataItem.currency)
            gift_amount_map["{amount}"] = AmountFormat.amountDisplay(v.dataItem.minPartialAmount)
            v.binding.errorTxt.text = v.binding.errorTxt.resources
                .getString(
                    R.string.fbg_gift_error_partial_text_min_value,
                    CMSUpdate.getCurrencySymbol(v.dataItem.currency),
                    AmountFormat.amountDisplay(v.dataItem.minPartialAmount)
                )
            CMSUpdate.updateTextView(listOf(v.binding.errorTxt), gift_amount_map)
        }
        v.disableUsePartialButton()
    }

    private fun resetPartialAmount(v: SGFreeBetGiftItemViewHolderV2) {
        v.enableUsePartialButton()
        v.binding.errorTxt.text = ""
    }

    private fun keyBoardNotConsumed(view: View, i: Int, event: KeyEvent): Boolean {
        return false
    }

    /**
     * setText also fires the field's TextWatcher from fillCouponInfo, which stores the same
     * non-empty value in userInput again; setSelection keeps the caret at the end.
     */
    private fun userInputChanged(v: SGFreeBetGiftItemViewHolderV2, it: String) {
        v.dataItem.userInput = it
        v.binding.fbgGiftItemPartialAmount.setText(it)
        v.binding.fbgGiftItemPartialAmount.setSelection(it.length)
    }

    /**
     * The use button stays disabled until an amount is confirmed through onKeypadDoneListener.
     */
    private fun partialTypeClick(v: SGFreeBetGiftItemViewHolderV2, view: View) {
        v.dataItem.userSelection = 1
        v.useTypeChange(GiftUseType.PARTIAL)
        if(v.binding.fbgGiftItemPartialAmount.isEnabled) {
            v.disableUsePartialButton()
            v.showKeyBoard()
        }
    }

    private fun partialAmountClick(v: SGFreeBetGiftItemViewHolderV2, view: View) {
        v.showKeyBoard()
    }

    /**
     * Done callback for the watcher registered in showKeyBoard.
     */
    private fun keypadDoneFromCoupon(v: SGFreeBetGiftItemViewHolderV2, it: String) {
        v.onKeypadDoneListener(it)
    }

    /**
     * Done callback for the watcher registered in fillCouponInfo when full use is disabled; both
     * end in onKeypadDoneListener.
     */
    private fun keypadDoneFromKeyboard(v: SGFreeBetGiftItemViewHolderV2, it: String) {
        v.onKeypadDoneListener(it)
    }

    @SuppressLint("SetTextI18n")
    private fun onKeypadDoneListener(s: String) {
        try {
            binding.fbgGiftItemPartialAmount.clearFocus()
            keyboardUtility.hideKeyboard(binding.fbgGiftItemPartialAmount)
            // The watcher is unregistered before the field is rewritten.
            keyboardUtility.unregisterTextWatcher(binding.fbgGiftItemPartialAmount)
            val cleanString = removeExtraDots(s)
            binding.fbgGiftItemPartialAmount.setText(cleanString)
            val filteredString = cleanString.filter { it.isDigit() || it == '.' }
            if (cleanString.isNotEmpty() && filteredString.isNotEmpty() && filteredString=="."){
                binding.errorTxt.text = ""
                setMinValueToEditText()
            }
            else if (cleanString.isNotEmpty() && filteredString.isNotEmpty() &&
                filteredString.toDouble() > 0 && filteredString.toDouble() <= this.dataItem.minPartialAmount
            ) {
                binding.errorTxt.text = ""
                setMinValueToEditText()
            }
            else if (cleanString.isNotEmpty() && filteredString.isNotEmpty() &&
                filteredString.toDouble() > 0 && filteredString.toDouble() >= this.dataItem.minPartialAmount
                && filteredString.toDouble() <= this.dataItem.maxPartialAmount
            ) {
                enableUsePartialButton()
                binding.errorTxt.text = ""
                // This text, symbol included, is what the TextWatcher stores in userInput, which
                // is why bind filters userInput back to digits and dots.
                binding.fbgGiftItemPartialAmount.setText(
                    "${CMSUpdate.getCurrencySymbol(this.dataItem.currency)} ${AmountFormat.amountDisplay(filteredString.toDouble())}")
                binding.fbgGiftItemPartialAmount.clearFocus()
            } else if (cleanString.isNotEmpty() && filteredString.isNotEmpty() &&
                filteredString.toDouble() > this.dataItem.maxPartialAmount
            ) {
                binding.errorTxt.text = ""
                binding.fbgGiftItemPartialAmount.setText(
                    "${CMSUpdate.getCurrencySymbol(this.dataItem.currency)} ${AmountFormat.amountDisplay(this.dataItem.maxPartialAmount)}")
                enableUsePartialButton()
                binding.fbgGiftItemPartialAmount.clearFocus()
            } else if (cleanString.isNotEmpty() && filteredString.isEmpty()) {
                binding.errorTxt.text = ""
                setMinValueToEditText()
            } else if (cleanString.isEmpty() || filteredString.toDouble() <= 0) {
                binding.errorTxt.text = ""
                setMinValueToEditText()
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Used for every too-low, empty or unparsable entry; the minimum counts as a valid amount, so
     * the button is enabled.
     */
    private fun setMinValueToEditText() {
        binding.fbgGiftItemPartialAmount.setText(
            "${CMSUpdate.getCurrencySymbol(this.dataItem.currency)} ${AmountFormat.amountDisplay(this.dataItem.minPartialAmount)}")
        enableUsePartialButton()
        binding.fbgGiftItemPartialAmount.clearFocus()
    }

    /**
     * Dims the full-use row for gifts whose full use is disabled; enableRow reverses it for
     * recycled rows.
     */
    private fun disableRow() {
        binding.allType.alpha = 0.5f
        binding.allType.isEnabled = false
        binding.allTypeText.alpha = 0.5f
        binding.allTypeAmount.alpha = 0.5f
    }


    private fun enableRow() {
        binding.allType.alpha = 1f
        binding.allType.isEnabled = true
        binding.allTypeText.alpha = 1f
        binding.allTypeAmount.alpha = 1f
    }

    // Keeps only the first dot, dropping any later ones
    private fun removeExtraDots(s: String): String {
        val firstDot = s.indexOf(".")
        if (firstDot != -1) {
            val whole = s.substring(0, firstDot)
            val decimal = s.substring(firstDot + 1).replace(".", "")
            return "$whole.$decimal"
        }
        return s
    }

    /**
     * requestFocus is only called above API 27. The registered watcher's done callback routes the
     * amount to onKeypadDoneListener.
     */
    private fun showKeyBoard() {
        try {
            binding.fbgGiftItemPartialAmount.isEnabled = true
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O_MR1) {
                binding.fbgGiftItemPartialAmount.requestFocus()
            }
            keyboardUtility.registerTextWatcher(binding.fbgGiftItemPartialAmount) {
                keypadDoneFromCoupon(this, it)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * It also resets the field and partial label to full opacity, undoing the dimming done by
     * disablePartialRow.
     */
    private fun enableUsePartialButton() {
        binding.useButtonPartial.isEnabled = true
        binding.useButtonPartial.alpha = 1f
        binding.partialTypeText.alpha = 1f
        binding.fbgGiftItemPartialAmount.alpha = 1f
        binding.useButtonPartial.setTintColor(R.color.fbg_use_type_tint_color_selected)
    }

    /**
     * Dims only the button; the partial label and field keep their opacity.
     */
    private fun disableUsePartialButton() {
        binding.useButtonPartial.isEnabled = false
        binding.useButtonPartial.alpha = 0.5f
        binding.useButtonPartial.setTintColor(R.color.fbg_use_type_tint_color_unselected_v3)
    }

    /**
     * Setting the text to null does not clear dataItem.userInput, because the TextWatcher skips
     * empty text; the earlier amount survives for the next bind.
     */
    private fun hideKeyBoard() {
        try {
            binding.fbgGiftItemPartialAmount.isEnabled = false
            binding.fbgGiftItemPartialAmount.clearFocus()
            keyboardUtility.hideKeyboard(binding.fbgGiftItemPartialAmount)
            keyboardUtility.unregisterTextWatcher(binding.fbgGiftItemPartialAmount)
            binding.fbgGiftItemPartialAmount.text = null
        } catch (e: Exception) {
        }
    }

    /**
     * For gifts with full use disabled, the full row is dimmed, PARTIAL is forced, and a keyboard
     * watcher is registered at once; otherwise FULL is shown.
     */
    private fun fillCouponInfo() {
        binding.giftAmountTypeSelection.visibility = View.VISIBLE
        binding.giftUseButton.visibility = View.INVISIBLE
        binding.giftDisabled.visibility = View.INVISIBLE
        binding.offOrLeft.text = this.dataItem.offOrLeftText
        binding.currencyCode.text = CMSUpdate.getCurrencySymbol(this.dataItem.currency)
        binding.originalAmountTxt.text = this.dataItem.availableText
        binding.giftExpiryTxt.text = this.dataItem.expiryText.toString()
        binding.giftAmount.text = this.dataItem.giftAmount.toString()
        binding.allTypeAmount.text = this.dataItem.currentBalanceText
        binding.fbgGiftItemPartialAmount.hint = this.dataItem.partialTextPlaceHolder
        binding.fbgGiftItemPartialAmount.clearFocus()
        binding.fbgGiftItemPartialAmount.text = null
        // On API 25 and below the gift amount is shrunk to 20 sp, the unit TextView uses for a
        // plain float size.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
            binding.giftAmount.textSize = 20.0F
        }
        if (this.dataItem.isAllDisable) {
            disableRow()
            useTypeChange(GiftUseType.PARTIAL)
            keyboardUtility.registerTextWatcher(binding.fbgGiftItemPartialAmount) {
                keypadDoneFromKeyboard(this, it)
            }
        } else {
            enableRow()
            useTypeChange(GiftUseType.FULL)
        }
        disableUsePartialButton()
        // The text is set again after the new watcher is attached, so the restored input also
        // passes through it.
        binding.fbgGiftItemPartialAmount.setText(this.dataItem.userInput)
        val textWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Empty text is ignored so that clearing the field never erases the saved input.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s.toString().isEmpty()) return
                this@SGFreeBetGiftItemViewHolderV2.dataItem.userInput = s.toString()
            }

            override fun afterTextChanged(s: Editable?) {

            }
        }
        // The previous watcher is kept in the view's tag so a rebound holder can drop it
        binding.fbgGiftItemPartialAmount.removeTextChangedListener(binding.fbgGiftItemPartialAmount.tag as? TextWatcher)
        binding.fbgGiftItemPartialAmount.addTextChangedListener(textWatcher)
        binding.fbgGiftItemPartialAmount.tag = textWatcher
        binding.fbgGiftItemPartialAmount.setText(this.dataItem.userInput)
        // The display name is shown only when metadata exists and its name is non-null and
        // non-empty; otherwise the label is GONE.
        this.dataItem.giftItem.metadata?.let { it ->
            if (it.displayName != null && it.displayName.isNotEmpty()) {
                binding.giftMetaName.visibility = View.VISIBLE
                binding.giftMetaName.text = it.displayName
            } else {
                binding.giftMetaName.visibility = View.GONE
            }
        } ?: run {
            binding.giftMetaName.visibility = View.GONE
        }
    }

    /**
     * Shares the value fields with fillCouponInfo but shows giftDisabled, disables the field and
     * both rows, and greys text and background.
     */
    private fun fillDisabledCouponInfo() {
        binding.giftAmountTypeSelection.visibility = View.VISIBLE
        binding.giftUseButton.visibility = View.INVISIBLE
        binding.giftDisabled.visibility = View.VISIBLE
        binding.offOrLeft.text = this.dataItem.offOrLeftText
        binding.currencyCode.text = CMSUpdate.getCurrencySymbol(this.dataItem.currency)
        binding.originalAmountTxt.text = this.dataItem.availableText
        binding.giftExpiryTxt.text = this.dataItem.expiryText.toString()
        binding.giftAmount.text = this.dataItem.giftAmount.toString()
        binding.allTypeAmount.text = this.dataItem.currentBalanceText
        binding.fbgGiftItemPartialAmount.hint = this.dataItem.partialTextPlaceHolder
        binding.fbgGiftItemPartialAmount.clearFocus()
        binding.fbgGiftItemPartialAmount.isEnabled = false
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
            binding.giftAmount.textSize = 20.0F
        }
        disableAllRow()
        disablePartialRow()
        // bindDisableGiftItem sets context just before calling this, so on that path the check
        // passes.
        if (this::context.isInitialized) {
            binding.fbgText.setTextColor(context.getColor(R.color.color_B2B2B2))
            binding.originalAmountTxt.setTextColor(context.getColor(R.color.color_B2B2B2))
            binding.giftItemLayout.background = context.getDrawable(R.drawable.fbg_inactive)
        }
        this.dataItem.giftItem.metadata?.let { it ->
            if (it.displayName != null && it.displayName.isNotEmpty()) {
                binding.giftMetaName.visibility = View.VISIBLE
                binding.giftMetaName.text = it.displayName
            } else {
                binding.giftMetaName.visibility = View.GONE
            }
        } ?: run {
            binding.giftMetaName.visibility = View.GONE
        }
    }

    /**
     * A selected type button gets a white checkmark icon and the selected tint.
     */
    private fun selectGiftUseType(button: MaterialButton) {
        button.icon =
            binding.allType.resources.getDrawable(R.drawable.ic_fbg_checkmark, null)
        button.iconTint = ResourcesCompat.getColorStateList(binding.allType.resources, R.color.white, null)
        button.setTintColor(R.color.fbg_use_type_tint_color_selected)
    }

    /**
     * Removing the icon is what visually unchecks the button.
     */
    private fun unSelectGiftUseType(button: MaterialButton) {
        button.icon = null
        button.setTintColor(R.color.fbg_use_type_tint_color_unselected_v2)
    }

    /**
     * Besides disabling, it recolours the partial button and type only when context is available.
     */
    private fun disablePartialRow() {
        binding.partialType.isEnabled = false
        binding.partialTypeText.alpha = 0.5f
        binding.fbgGiftItemPartialAmount.alpha = 0.5f
        binding.useButtonPartial.isEnabled = false
        if (this::context.isInitialized) {
            binding.useButtonPartial.setBackgroundColor(context.getColor(R.color.fbg_use_type_tint_color_unselected_v2))
            binding.useButtonPartial.setTintColor(R.color.fbg_use_type_tint_color_unselected_v3)
            binding.useButtonPartial.setTextColor(context.getColor(R.color.fbg_coupon_text5_color_v2))
            binding.partialType.setTintColor(R.color.fbg_use_type_tint_color_unselected_v2)
        }
    }

    /**
     * Mirrors disablePartialRow for the full-use row and its button.
     */
    private fun disableAllRow() {
        binding.allType.isEnabled = false
        binding.allTypeText.alpha = 0.5f
        binding.allTypeAmount.alpha = 0.5f
        binding.useButtonAll.isEnabled = false
        if (this::context.isInitialized) {
            binding.useButtonAll.setBackgroundColor(context.getColor(R.color.fbg_use_type_tint_color_unselected_v2))
            binding.useButtonAll.setTintColor(R.color.fbg_use_type_tint_color_unselected_v3)
            binding.useButtonAll.setTextColor(context.getColor(R.color.fbg_coupon_text5_color_v2))
            binding.allType.setTintColor(R.color.fbg_use_type_tint_color_unselected_v2)
        }
    }


    /**
     * A FULL request is ignored for gifts with full use disabled, so they can only stay in
     * PARTIAL. Each case writes both selectedGiftType and giftUseType on dataItem.
     */
    private fun useTypeChange(type: GiftUseType) {
        if (this.dataItem.isAllDisable && type == GiftUseType.FULL) return
        when (type) {
            GiftUseType.FULL -> {
                selectGiftUseType(binding.allType)
                unSelectGiftUseType(binding.partialType)
                binding.fbgGiftItemPartialAmount.isEnabled = false
                binding.useButtonAll.isEnabled = true
                binding.useButtonAll.alpha = 1F
                disableUsePartialButton()
                this.dataItem.selectedGiftType = GiftUseType.FULL
                this.dataItem.giftUseType = GiftUseType.FULL
                binding.useButtonAll.setTintColor(R.color.fbg_use_type_tint_color_selected)
            }

            GiftUseType.PARTIAL -> {
                selectGiftUseType(binding.partialType)
                unSelectGiftUseType(binding.allType)
                binding.useButtonAll.isEnabled = false;
                binding.useButtonAll.alpha = 0.5F
                // PARTIAL enables the use button at once; callers such as partialTypeClick and
                // bind may disable it again straight after, until a valid amount is known.
                enableUsePartialButton()
                binding.fbgGiftItemPartialAmount.isEnabled = true
                binding.errorTxt.text = ""
                this.dataItem.selectedGiftType = GiftUseType.PARTIAL
                this.dataItem.giftUseType = GiftUseType.PARTIAL
                binding.useButtonAll.setTintColor(R.color.fbg_use_type_tint_color_unselected_v3)
            }
        }
    }
}
