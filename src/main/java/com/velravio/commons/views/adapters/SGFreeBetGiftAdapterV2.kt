/*
 * Binds a list of free-bet gift cards into a RecyclerView, giving each card either a disabled bind
 * or an editable one. While binding, it attaches a focus listener to each card's partial-amount
 * field, which records the focused field, its position and its gift item in fields that outside
 * code can read. Holders are built with the activity, the use-click handler and the keyboard
 * opened/closed callbacks from the constructor. Because the view type equals the position, a
 * holder is only ever reused for the same position.
 */
package com.velravio.commons.views.adapters

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.compose.runtime.mutableStateOf
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputEditText
import com.velravio.commons.components.SGFreeBetGiftDialogV2
import com.velravio.commons.models.GiftItem
import com.velravio.commons.views.adapters.viewholders.SGFreeBetGiftItemViewHolderV2

internal class SGFreeBetGiftAdapterV2(
    private var recyclerView: RecyclerView,
    private var context: Activity,
    private var giftList: List<SGFreeBetGiftDialogV2.GiftItemExtendV2>,
    private var onGiftUseClick: (giftItem: GiftItem, giftTimeMls: Double, useAllBalance: Boolean) -> Unit,
    private var onKeyBoardOpened: () -> Unit,
    private var onKeyBoardClosed: () -> Unit,

) : RecyclerView.Adapter<SGFreeBetGiftItemViewHolderV2>() {
    private val sequence: MutableList<() -> Unit> = mutableListOf()
    /**
     * These are public so outside code can find the focused amount field, and null with -1 means
     * no field of this adapter has focus.
     */
    var currentFocusedEditText: TextInputEditText? = null
    var currentFocusedETPosition = -1
    private var currentItem: SGFreeBetGiftDialogV2.GiftItemExtendV2? = null

    private var setMaxError = mutableStateOf(false)
    private var setError = mutableStateOf(false)
    private var setCorrect = mutableStateOf(false)

    override fun getItemCount(): Int {
        return giftList.size
    }

    override fun onBindViewHolder(holder: SGFreeBetGiftItemViewHolderV2, position: Int) {

        // The listener is replaced on every bind, so it always captures the position of this
        // holder's latest bind.
        holder.fbgGiftItemPartialAmount.onFocusChangeListener = View.OnFocusChangeListener { view, b ->
            when (b) {
                true -> {
                    val editText = view as TextInputEditText
                    currentFocusedEditText = editText
                    currentFocusedETPosition = position
                    currentItem = giftList[position]
                    // When the field gains focus, the system soft keyboard is hidden at once using
                    // the field's own window token.
                    val imm = editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(editText.windowToken, 0)
                }

                else -> {
                    // The record is only cleared when the field losing focus is the recorded one,
                    // so a newer focus gain on another field is not wiped.
                    if (currentFocusedEditText == view) {
                        currentFocusedEditText = null
                        currentFocusedETPosition = -1
                    }
                }
            }
        }
        // Disabled cards take a separate bind that receives no error or correct flags.
        when (giftList[position].isCardDisable) {
            true -> {
                holder.bindDisableGiftItem(giftList[position], context)
            }

            else -> {
                holder.bind(
                    giftList[position],
                    context,
                    setMaxError.value,
                    setError.value,
                    setCorrect.value
                )
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SGFreeBetGiftItemViewHolderV2 {
        return SGFreeBetGiftItemViewHolderV2.from(
            context,
            parent,
            { },
            onGiftUseClick,
            onKeyBoardOpened,
            onKeyBoardClosed
        )
    }

    /**
     * Return the view type of the item at position for the purposes of view recycling.
     *
     */
    override fun getItemViewType(position: Int): Int {
        // Set item position as view type, so each item view is independent.
        return position
    }
}
