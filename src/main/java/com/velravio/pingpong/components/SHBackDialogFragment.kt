/*
 * Shows a confirm/cancel message screen as a Fragment whose message, amount template, button
 * labels and result callback are set on fields by newInstance before the fragment is shown.
 * onCreateView inflates the binding and wires the confirm area to callBack(true). onViewCreated
 * fills in the texts, wires the button area to callBack(false) and adds a one-shot layout
 * listener. Once the message has been laid out, that listener sets S on four views according to
 * the message's line count. updateMessageText and revertMessageText touch the binding, so they
 * need onCreateView to have run first.
 */
package com.velravio.pingpong.components

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.velravio.aggregator.R
import com.velravio.commons.VelraVioManager
import com.velravio.commons.models.PromotionGiftsResponse
import com.velravio.commons.utils.AmountFormat
import com.velravio.commons.viewmodels.SoundViewModel
import com.velravio.sglibrary.databinding.ShConfirmDailogBinding
import java.text.DecimalFormat

class SHBackDialogFragment : Fragment() {

    private var promotionGiftsResponse: PromotionGiftsResponse? = null
    private var messageText: String = ""
    private var dialogName: String = ""
    private var gameName: String = ""
    private lateinit var binding: ShConfirmDailogBinding
    private var placeHolderMessage: String = ""
    /**
     * Holds string resource ids rather than text. They are resolved into the button labels only in
     * onViewCreated.
     */
    private var confirmBtnText: Int  = R.string.confirm_bet
    private var cancelBtnText: Int  = R.string.cancel_bet
    /**
     * Receives true from a tap on confirmLayout and false from a tap on buttonLayout. The default
     * lambda does nothing.
     */
    private var callBack: (Boolean) -> Unit = {}
    private var clickListener: () -> Unit = {}
    private var gameViewModel: SoundViewModel? = null
    /**
     * Kept in a field so the listener can remove itself and onDestroy can remove it if it never
     * fired.
     */
    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    /**
     * Puts back the plain message, replacing any amount text written by updateMessageText.
     */
    private fun revertMessageText() {
        binding.messageText.text = messageText
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // binding is lateinit and is assigned only here. Any member that reads it before this line
        // throws UninitializedPropertyAccessException.
        binding = ShConfirmDailogBinding.inflate(inflater, container, false)
        binding.confirmLayout.setOnClickListener {
            callBack(true)
        }
        return binding.root
    }

    override fun onDestroy() {
        // Removes the listener added in onViewCreated.
        layoutListener?.let { binding.messageText.viewTreeObserver.removeOnGlobalLayoutListener(it) }
        layoutListener = null
        super.onDestroy()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.messageText.text = messageText
        binding.messageText.text.lines().size
        // A global layout callback can fire on every layout pass, including the one caused by
        // reassigning layoutParams below. The done flag makes every call after the first do
        // nothing.
        var done=0
        var lineCount=0
        // set weight dynamically, calculate the height of text multiline
        layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            if (done == 0) {
                // lineCount is only meaningful after the TextView has been laid out, which is why
                // it is read inside the listener.
                lineCount=binding.messageText.lineCount
                val layoutParamImage = binding.messageText.layoutParams as ConstraintLayout.LayoutParams
                val cd = binding.dialogContent.layoutParams as ConstraintLayout.LayoutParams
                val buttonLayout = binding.buttonLayout.layoutParams as ConstraintLayout.LayoutParams
                val confirmLayout = binding.confirmLayout.layoutParams as ConstraintLayout.LayoutParams
                // Only one, two or three lines change anything. Zero lines or four and more keep
                // the inflated values.
                if(lineCount==1)
                {
                    // In each case the message's S and the buttons' S add up to 1.0, for example
                    // 0.58 + 0.42 here and 0.7 + 0.3 for two or three lines.
                    layoutParamImage.S=0.58f
                    buttonLayout.S=0.42f
                    confirmLayout.S=0.42f
                    cd.S=0.16f
                }
                if(lineCount==2)
                {
                    layoutParamImage.S=0.7f
                    buttonLayout.S=0.3f
                    confirmLayout.S=0.3f
                    cd.S=0.18f
                }
                if(lineCount==3)
                {
                    layoutParamImage.S=0.7f
                    buttonLayout.S=0.3f
                    confirmLayout.S=0.3f
                    cd.S=0.2f
                }
                // Assigning layoutParams requests a new layout so the changed values take effect.
                binding.messageText.layoutParams = layoutParamImage
                done = 1
                // Removed here, while the view is attached to the window that holds the listener.
                layoutListener?.let { binding.messageText.viewTreeObserver.removeOnGlobalLayoutListener(it) }
            }
        }
        binding.messageText.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        // If the fragment has no context, the labels are set to null text.
        binding.cancelButton.text = context?.resources?.getString(cancelBtnText)
        binding.confirmButton.text = context?.resources?.getString(confirmBtnText)
        // The false result is tied to the whole buttonLayout, not to cancelButton alone.
        binding.buttonLayout.setOnClickListener(){
             callBack(false)
        }
    }


    /**
     * The amount is put into placeHolderMessage, not messageText, and "_AMOUNT_" is matched
     * without regard to case.
     */
    fun updateMessageText(doubleValue:Double) {

        binding.messageText.text = placeHolderMessage.replace(
            "_AMOUNT_",
            AmountFormat.amountDisplay(doubleValue),
            true
        )
        // For amounts below 1.0 the message is rebuilt with a fixed two-decimal amount, e.g. 0.5
        // shows "0.50" in the sentence.
        if (doubleValue<1.0){

            // The separator characters follow VelraVioManager.decimalFormatSymbols, not the device
            // locale.
            val df = DecimalFormat("0.00", VelraVioManager.decimalFormatSymbols)
            binding.messageText.text = placeHolderMessage.replace("_AMOUNT_", df.format(doubleValue), true)

        }
    }

    companion object {
        /**
         * Values are stored on fields rather than in an arguments Bundle. On a new instance, a
         * null gameViewModel or promotionGiftsResponse leaves the field null.
         */
        fun newInstance(gameViewModel: SoundViewModel?, game: String, dialogName: String,promotionGiftsResponse: PromotionGiftsResponse?,
                        message: String,
                        placeHolderMessage: String,
                        confirmBtnText: Int,
                        cancelBtnText: Int,
                        callBack: (Boolean) -> Unit ,
                        clickListener: () -> Unit): SHBackDialogFragment =
            SHBackDialogFragment().apply {
                this.messageText = message
                this.gameViewModel = gameViewModel ?: this.gameViewModel
                this.gameName = game
                this.dialogName = dialogName
                this.promotionGiftsResponse = promotionGiftsResponse ?: this.promotionGiftsResponse
                this.placeHolderMessage = placeHolderMessage
                this.confirmBtnText=confirmBtnText
                this.cancelBtnText=cancelBtnText
                this.callBack = callBack
                this.clickListener = clickListener

            }
    }

    /**
     * Returns this same instance, so the call can be chained.
     */
    fun fullDialog(): SHBackDialogFragment {
        return this
    }
}
