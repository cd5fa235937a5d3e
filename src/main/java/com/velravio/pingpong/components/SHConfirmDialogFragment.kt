/*
 * Shows a game confirm popup with a confirm area and a cancel area, each of which reports the
 * user's choice through one callback. newInstance stores the popup's texts and colours in the
 * arguments and sets the callbacks directly, and onCreate copies the arguments back into fields.
 * onCreateView inflates the layout and wires the confirm tap, and onViewCreated fills in the
 * texts, sizes the areas from the message's line count and wires the cancel tap. Each tap calls
 * callBack and then sends an analytics event with the popup name and the tapped button's label.
 */
package com.velravio.pingpong.components

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

import com.velravio.aggregator.R
import com.velravio.commons.models.PromotionGiftsResponse
import com.velravio.commons.utils.Analytics
import com.velravio.sglibrary.databinding.PpConfirmDailogBinding

class SHConfirmDialogFragment: Fragment() {
    /**
     * Assigned in onCreateView, so any use before that point throws, as the property is lateinit.
     */
    lateinit var binding: PpConfirmDailogBinding
    private var promotionGiftsResponse: PromotionGiftsResponse? = null
    private var messageText: String? = ""
    private var dialogName: String = ""
    private var gameName: String = ""
    /**
     * Gets true from a confirm tap and false from a cancel tap; the default does nothing.
     */
    private var callBack: (Boolean) -> Unit = { _ -> }
    private var clickListener: () -> Unit = {}
    private var placeHolderMessage: String = ""
    private var confirmBtnText: String? = ""
    private var cancelBtnText: String? = ""
    var isExitDialog: Boolean = false
    /**
     * Zero means keep the layout's own background, so a fully transparent colour whose int is 0
     * cannot be applied.
     */
    private var cancelBtnColor: Int = 0
    private var confirmBtnColor: Int = 0


    companion object {
        /**
         * Texts, names, colours and the exit flag are stored in the arguments, so a fragment the
         * system recreates shows them again; the response and the callbacks are plain fields, so a
         * recreated instance has no-op callbacks.
         */
        fun newInstance(
            game: String,
            dialogName: String,
            response: PromotionGiftsResponse?,
            messageText: String?,
            placeHolderMessage: String,
            confirmBtnText: String?,
            cancelBtnText: String?,
            callBack: (Boolean) -> Unit,
            clickListener: () -> Unit,
            cancelBtnColor: Int = 0,
            confirmBtnColor: Int = 0,
            isExitDialog: Boolean = false
        ): SHConfirmDialogFragment {

            val shConfirmDialogFragment = SHConfirmDialogFragment()
            shConfirmDialogFragment.arguments = bundleOf(
                "messageText" to messageText, "game" to game, "dialogName" to dialogName,
                "placeHolderMessage" to placeHolderMessage, "confirmBtnText" to confirmBtnText,
                "cancelBtnText" to cancelBtnText, "cancelBtnColor" to cancelBtnColor,
                "confirmBtnColor" to confirmBtnColor, "isExitDialog" to isExitDialog
            )
            // A null response leaves the field null.
            response?.let {
                shConfirmDialogFragment.promotionGiftsResponse = it
            }
            shConfirmDialogFragment.callBack = callBack
            shConfirmDialogFragment.clickListener = clickListener
            return shConfirmDialogFragment
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws if no arguments were set, so instances need to come from
        // newInstance.
        requireArguments().run {
            // Message and button texts stay null when null was passed in, and setting a null text
            // shows an empty label.
            messageText = getString("messageText")
            gameName = getString("game", "")
            dialogName = getString("dialogName", "")
            placeHolderMessage = getString("placeHolderMessage", "")
            confirmBtnText = getString("confirmBtnText")
            cancelBtnText = getString("cancelBtnText")
            // getInt returns 0 for a missing key, which setButtonColor treats as no colour.
            cancelBtnColor = getInt("cancelBtnColor")
            confirmBtnColor = getInt("confirmBtnColor")
            isExitDialog = getBoolean("isExitDialog")
        }
    }

    /**
     * Each area is coloured on its own, so the caller can set one colour and leave the other
     * unchanged.
     */
    private fun setButtonColor() {
        if(cancelBtnColor != 0) {
            binding.buttonLayout.setBackgroundColor(cancelBtnColor)
        }
        if(confirmBtnColor != 0) {
            binding.confirmLayout.setBackgroundColor(confirmBtnColor)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        binding = PpConfirmDailogBinding.inflate(inflater, container, false)

        // The click target is the whole confirm area, not just the button, and the event label is
        // read from the button text at tap time.
        binding.confirmLayout.setOnClickListener {
            callBack(true)
            Analytics.sendEvents("popup_action", "Ping Pong", dialogName, binding.confirmButton.text.toString())
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Any exception inside this block skips the rest of it, including the cancel listener,
        // while setButtonColor below still runs.
        try{
            binding.messageText.text = messageText

            // These locals are captured by the layout listener, because lineCount is only valid
            // after the text has been laid out.
            var lines: Int = 0
            var flag = 0
            // Size the message and button areas once the message's line count is known
            binding.messageText.viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // The flag keeps the resizing to a single pass, even if the listener fires
                    // again before it is removed.
                    if(flag == 0) {
                        lines = binding.messageText.lineCount

                        val text_params =
                            binding.messageText.layoutParams as ConstraintLayout.LayoutParams
                        val dialog_params =
                            binding.dialogContent.layoutParams as ConstraintLayout.LayoutParams
                        val buttons_params =
                            binding.buttonLayout.layoutParams as ConstraintLayout.LayoutParams
                        val confirm_params =
                            binding.confirmLayout.layoutParams as ConstraintLayout.LayoutParams

                        // The text share and the button share always add up to the parent: 0.58 +
                        // 0.42 for one line, 0.67 + 0.33 for two, and 0.7 + 0.3 for three or four
                        // lines, while the dialog content grows from 0.16 to 0.2. Any other count
                        // leaves the layout as inflated.
                        if (lines == 1) {
                            text_params.matchConstraintPercentHeight = 0.58f
                            buttons_params.matchConstraintPercentHeight = 0.42f
                            confirm_params.matchConstraintPercentHeight = 0.42f
                            dialog_params.matchConstraintPercentHeight = 0.16f
                        }
                        if (lines == 2) {
                            text_params.matchConstraintPercentHeight = 0.67f
                            buttons_params.matchConstraintPercentHeight = 0.33f
                            confirm_params.matchConstraintPercentHeight = 0.33f
                            dialog_params.matchConstraintPercentHeight = 0.18f
                        }
                        if (lines == 3) {
                            text_params.matchConstraintPercentHeight = 0.7f
                            buttons_params.matchConstraintPercentHeight = 0.3f
                            confirm_params.matchConstraintPercentHeight = 0.3f
                            dialog_params.matchConstraintPercentHeight = 0.2f
                        }
                        if (lines == 4) {
                            text_params.matchConstraintPercentHeight = 0.7f
                            buttons_params.matchConstraintPercentHeight = 0.3f
                            confirm_params.matchConstraintPercentHeight = 0.3f
                            dialog_params.matchConstraintPercentHeight = 0.2f
                        }
                        // Only the message's params are assigned back, and that triggers a layout
                        // request; the other three params objects are changed in place.
                        binding.messageText.layoutParams = text_params
                        flag = 1
                    }
                    binding.messageText.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            })


            binding.cancelButton.text = cancelBtnText
            binding.confirmButton.text = confirmBtnText


            // When the cancel label matches the new_round string, the two areas are split 40/60 in
            // width instead of keeping the inflated widths.
            if(binding.cancelButton.text == resources.getString(R.string.new_round)) {
                var buttonlayout_params =
                    binding.buttonLayout.layoutParams as ConstraintLayout.LayoutParams
                buttonlayout_params.matchConstraintPercentWidth = 0.4f
                binding.buttonLayout.layoutParams = buttonlayout_params

                var confirmlayout_params =
                    binding.confirmLayout.layoutParams as ConstraintLayout.LayoutParams
                confirmlayout_params.matchConstraintPercentWidth = 0.6f
                binding.confirmLayout.layoutParams = confirmlayout_params
            }
            binding.buttonLayout.setOnClickListener {
                callBack(false)
                Analytics.sendEvents("popup_action","Ping Pong",dialogName,binding.cancelButton.text.toString())
            }

            // API 25 and below gets 16 sp button text.
            if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
                binding.confirmButton.textSize = 16f
                binding.cancelButton.textSize = 16f
            }
        }catch (e: Exception){

        }
        // Runs outside the try, so the colours are applied even when the block above failed
        // partway.
        setButtonColor()
    }

    /**
     * Returns the same instance, so a call on it can be chained.
     */
    fun fullDialog(): SHConfirmDialogFragment {
        return this
    }
}
