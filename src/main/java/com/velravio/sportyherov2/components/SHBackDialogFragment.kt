/*
 * Shows a confirm-or-cancel message screen as a Fragment and reports the user's choice through a
 * Boolean callback. newInstance copies the caller's values into fields, so it must be used before
 * the fragment is shown. onCreateView inflates the binding and wires the confirm area, and
 * onViewCreated fills in the text and wires the cancel area. onViewCreated also adds a one-shot
 * layout listener that sizes the dialog parts once the message has wrapped. The listener is stored
 * in a field so that it can remove itself, and onDestroy removes it if it never fired.
 */
package com.velravio.sportyherov2.components

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.velravio.aggregator.R
import com.velravio.commons.models.PromotionGiftsResponse
import com.velravio.commons.viewmodels.SoundViewModel
import com.velravio.sglibrary.databinding.ShConfirmDailogBinding

class SHBackDialogFragment : Fragment() {
    private lateinit var binding: ShConfirmDailogBinding
    private  var gameName= ""
    private  var messageText :String = ""
    private  var dialogName = ""
    private  var placeHolderMessage :String = ""
    private var gameViewModel: SoundViewModel? = null
    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    private var promotionGiftsResponse: PromotionGiftsResponse? = null
    /**
     * Resource ids, not text; they are resolved to strings in onViewCreated.
     */
    private var confirmBtnText   = R.string.confirm_bet
    private var cancelBtnText   = R.string.cancel_bet
    /**
     * Gets true from the confirm area and false from the cancel area.
     */
    private var callBack:(Boolean) -> Unit = {}
    private var clickListener : () -> Unit = {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ShConfirmDailogBinding.inflate(inflater, container, false)

        // The whole confirm layout takes the click, not only the button inside it.
        binding.confirmLayout.setOnClickListener {
            callBack.invoke(true)
        }

        return binding.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set before the listener is added, so the measured line count belongs to this message.
        binding.messageText.text = messageText
        val displayLength : Int = binding.messageText.text.lines().size
        // Changing layout params starts another layout pass, which fires the listener again; this
        // flag turns every later call into a no-op.
        var isRelayout = 0
        var lineCount =0
        // Once the message is laid out, size the dialog parts by its line count
        val listener = ViewTreeObserver.OnGlobalLayoutListener {
            if (isRelayout == 0) {
                // The line count after wrapping is only known after layout, so it is read here and
                // not earlier.
                lineCount = binding.messageText.lineCount

                val messText = (binding.messageText.layoutParams as ConstraintLayout.LayoutParams)
                val diatext = (binding.dialogContent.layoutParams as ConstraintLayout.LayoutParams)
                val but = (binding.buttonLayout.layoutParams as ConstraintLayout.LayoutParams)
                val confirm = (binding.confirmLayout.layoutParams as ConstraintLayout.LayoutParams)

                // For example, a message that wraps to two lines gives the text 0.7 of its space
                // and the buttons 0.30; a count above three keeps the XML percentages.
                if (lineCount == 1) {
                    messText.matchConstraintPercentHeight = 0.58f
                    diatext.matchConstraintPercentHeight = 0.16f
                    confirm.matchConstraintPercentHeight = 0.42f
                    but.matchConstraintPercentHeight = 0.42f
                }
                if (lineCount == 2) {
                    messText.matchConstraintPercentHeight = 0.7f
                    diatext.matchConstraintPercentHeight = 0.18f
                    confirm.matchConstraintPercentHeight = 0.30f
                    but.matchConstraintPercentHeight = 0.30f
                }
                if (lineCount == 3) {
                    messText.matchConstraintPercentHeight = 0.7f
                    diatext.matchConstraintPercentHeight = 0.20f
                    confirm.matchConstraintPercentHeight = 0.30f
                    but.matchConstraintPercentHeight = 0.30f
                }
                // The other three params are edited in place, and this assignment asks for the
                // layout pass that applies them.
                binding.messageText.layoutParams = messText
                isRelayout = 1
                // Removed here, while the view is attached to the window that holds the listener.
                layoutListener?.let { binding.messageText.viewTreeObserver.removeOnGlobalLayoutListener(it) }
            }

        }
        // Kept so the listener can remove itself and onDestroy can remove it if no layout
        // happened.
        layoutListener = listener
        binding.messageText.viewTreeObserver.addOnGlobalLayoutListener(listener)
        // With no context attached, the labels are left unset.
        binding.cancelButton.text = context?.resources?.getString(cancelBtnText)
        binding.confirmButton.text = context?.resources?.getString(confirmBtnText)

        // The cancel path: a click anywhere on the button layout reports false.
        binding.buttonLayout.setOnClickListener {
            callBack.invoke(false)
        }
    }

    /**
     * Returns the same instance, so it can be chained after newInstance.
     */
    fun fullDialog(): SHBackDialogFragment {
        return this
    }




    companion object {
        /**
         * Null view model or gift response leaves those fields null; the callbacks are stored as
         * given.
         */
        fun newInstance(
            gameViewModel: SoundViewModel?,
            game: String,
            dialogName: String,
            promotionGiftsResponse: PromotionGiftsResponse?,
            message : String,
            placeHolderMessage: String,
            confirmText : Int,
            cancelBtnText : Int,
            callBack : (Boolean) -> Unit,
            clickListener: () -> Unit
        ): SHBackDialogFragment {
            val dialog = SHBackDialogFragment()
            dialog.messageText = message
            if (gameViewModel != null) {
                dialog.gameViewModel = gameViewModel
            }
            dialog.gameName = game
            dialog.dialogName = dialogName
            if (promotionGiftsResponse != null) {
                dialog.promotionGiftsResponse = promotionGiftsResponse
            }
            dialog.placeHolderMessage = placeHolderMessage
            dialog.confirmBtnText = confirmText
            dialog.cancelBtnText = cancelBtnText
            dialog.callBack = callBack
            dialog.clickListener = clickListener

            return dialog
        }
    }
    /**
     * binding is assumed initialised here, since the view was created before destroy.
     */
    override fun onDestroy() {
        layoutListener?.let { binding.messageText.viewTreeObserver.removeOnGlobalLayoutListener(it) }
        layoutListener = null
        super.onDestroy()
    }
}
