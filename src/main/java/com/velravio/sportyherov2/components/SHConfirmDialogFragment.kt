/*
 * Shows a two-choice message screen and reports which choice was tapped. Callers use newInstance,
 * which puts the texts, names, colours and exit flag into the arguments and keeps the response and
 * callbacks as fields. onCreate copies the arguments into fields. onCreateView inflates the
 * binding and wires the confirm area. onViewCreated then fills in the texts, wires the cancel
 * area, resizes the parts after the first layout pass and applies the colours, so the binding must
 * exist before any of these steps run.
 */
package com.velravio.sportyherov2.components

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
import com.velravio.sglibrary.databinding.ShConfirmDailogBinding

class SHConfirmDialogFragment : Fragment() {


    /**
     * Assigned only in onCreateView; reading it earlier, as the listeners and setButtonColor do,
     * throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ShConfirmDailogBinding

    private var promotionGiftsResponse: PromotionGiftsResponse? = null

    private var messageText: String? = ""
    private var dialogName: String = ""
    private var gameName: String = ""
    private var placeHolderMessage: String = ""
    private var confirmBtnText: String? = ""
    private var cancelBtnText: String? = ""
    /**
     * Receives true from the confirm area and false from the cancel area; the default does
     * nothing.
     */
    private var callBack: (Boolean) -> Unit = {}
    private var clickListener: () -> Unit = {}
    /**
     * A colour of 0 is treated as no colour, so the layout's own background stays; this also means
     * an int value of 0 can never be applied.
     */
    private var cancelBtnColor: Int = 0
    private var confirmBtnColor: Int = 0
    /**
     * Public, but overwritten in onCreate from the arguments, which default to false.
     */
    var isExitDialog: Boolean=false

    companion object {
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
            // Texts, names, colours and the exit flag go in the arguments, so an instance the
            // system re-creates through the no-arg constructor shows them again; the response and
            // the callbacks stay plain fields, so such an instance starts with no response and
            // no-op callbacks.
            return SHConfirmDialogFragment().apply {
                arguments = bundleOf(
                    "messageText" to messageText, "game" to game, "dialogName" to dialogName,
                    "placeHolderMessage" to placeHolderMessage, "confirmBtnText" to confirmBtnText,
                    "cancelBtnText" to cancelBtnText, "cancelBtnColor" to cancelBtnColor,
                    "confirmBtnColor" to confirmBtnColor, "isExitDialog" to isExitDialog
                )
                response?.let {
                    this.promotionGiftsResponse = response
                }
                this.callBack = callBack
                this.clickListener = clickListener
            }

        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws IllegalStateException if the fragment was built without arguments, for example
        // through the bare constructor. The keys must match those written in newInstance.
        requireArguments().run {
            messageText = getString("messageText")
            // The two-argument getString returns "" when the key is missing or null, so these
            // three fields are never null. messageText and the button texts can still be null.
            gameName = getString("game", "")
            dialogName = getString("dialogName", "")
            placeHolderMessage = getString("placeHolderMessage", "")
            confirmBtnText = getString("confirmBtnText")
            cancelBtnText = getString("cancelBtnText")
            cancelBtnColor = getInt("cancelBtnColor")
            confirmBtnColor = getInt("confirmBtnColor")
            isExitDialog = getBoolean("isExitDialog")
        }
    }

    /**
     * Each background is set only for a non-zero colour; for example, cancel 0 with a non-zero
     * confirm colour recolours only confirmLayout.
     */
    private fun setButtonColor() {
        if(cancelBtnColor != 0) {
            binding.buttonLayout.setBackgroundColor(cancelBtnColor)
        }
        if(confirmBtnColor != 0) {
            binding.confirmLayout.setBackgroundColor(confirmBtnColor)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = ShConfirmDailogBinding.inflate(inflater, container, false)
        // The click goes on the surrounding layout, not the button. The analytics label is read at
        // click time, so it is the confirm text set later in onViewCreated.
        binding.confirmLayout.setOnClickListener {
            callBack.invoke(true)
            Analytics.sendEvents("popup_action", "Sporty Hero", dialogName, binding.confirmButton.text.toString())
        }
        return binding.root

    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Any exception here, such as a ClassCastException from the layout-params casts, silently
        // ends this block. Later steps in it, including the cancel click listener, then never run.
        try {
            binding.messageText.text = messageText
            binding.messageText.text.lines().size

            var eachLineCount = 0
            var done = 0
            // Once laid out, size the message and buttons by the message's line count
            binding.messageText.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // The done flag lets only the first layout pass apply sizes, even if the
                    // listener fires again before its removal takes effect.
                    if (done == 0) {
                        eachLineCount = binding.messageText.lineCount

                        val textViewParams = binding.messageText.layoutParams as ConstraintLayout.LayoutParams
                        val dialogContentParams = binding.dialogContent.layoutParams as ConstraintLayout.LayoutParams

                        val buttonView = binding.buttonLayout.layoutParams as ConstraintLayout.LayoutParams
                        val confirmView = binding.confirmLayout.layoutParams as ConstraintLayout.LayoutParams
                        // In each branch the text and button shares add up to 1.0; for example, 2
                        // lines give 0.67 plus 0.33, with the content at 0.18 of its parent.
                        // Counts 3 and 4 get the same values, and 0 or more than 4 leave the
                        // layout's own percentages.
                        when (eachLineCount) {
                            1 -> {
                                textViewParams.matchConstraintPercentHeight = 0.58f
                                buttonView.matchConstraintPercentHeight = 0.42f
                                confirmView.matchConstraintPercentHeight = 0.42f
                                dialogContentParams.matchConstraintPercentHeight = 0.16f
                            }
                            2 -> {
                                textViewParams.matchConstraintPercentHeight = 0.67f
                                buttonView.matchConstraintPercentHeight = 0.33f
                                confirmView.matchConstraintPercentHeight = 0.33f
                                dialogContentParams.matchConstraintPercentHeight = 0.18f
                            }
                            3 -> {
                                textViewParams.matchConstraintPercentHeight = 0.70f
                                buttonView.matchConstraintPercentHeight = 0.30f
                                confirmView.matchConstraintPercentHeight = 0.30f
                                dialogContentParams.matchConstraintPercentHeight = 0.20f
                            }
                            4 -> {
                                textViewParams.matchConstraintPercentHeight = 0.70f
                                buttonView.matchConstraintPercentHeight = 0.30f
                                confirmView.matchConstraintPercentHeight = 0.30f
                                dialogContentParams.matchConstraintPercentHeight = 0.20f
                            }
                        }
                        // Reassigning the text params requests a new layout with the changed
                        // percentages.
                        binding.messageText.layoutParams = textViewParams
                        done = 1
                    }
                    // Runs on every call, whatever the value of done, so the listener detaches
                    // after its first pass.
                    binding.messageText.viewTreeObserver.removeOnGlobalLayoutListener(this)

                }
            })
            binding.cancelButton.text = cancelBtnText
            binding.confirmButton.text = confirmBtnText
            // When the cancel text equals the new_round string, the weights become 0.4 for cancel
            // and 0.6 for confirm, giving the confirm side more of the row.
            if(binding.cancelButton.text == this.getResources().getString(R.string.new_round)){
                val buttonLayout = binding.buttonLayout.layoutParams as ConstraintLayout.LayoutParams 
                buttonLayout.horizontalWeight = 0.4f
                binding.buttonLayout.layoutParams = buttonLayout
                val confirmLayout = binding.confirmLayout.layoutParams as ConstraintLayout.LayoutParams 
                confirmLayout.horizontalWeight = 0.6f
                binding.confirmLayout.layoutParams = confirmLayout
                
            }

            // Mirrors the confirm handler with false, and logs the cancel text as its label.
            binding.buttonLayout.setOnClickListener {
                callBack.invoke(false)
                Analytics.sendEvents("popup_action", "Sporty Hero", dialogName, binding.cancelButton.text.toString())

            }

            // On API 25 and below, both button texts are set to 16 scaled pixels, since
            // setTextSize(float) uses sp.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
                binding.confirmButton.textSize = 16f
                binding.cancelButton.textSize = 16f
            }
        } catch (e: Exception) {

        }
        // Sits outside the try block, so the colours are applied even when the block above failed
        // partway.
        setButtonColor()
    }

    /**
     * Returns the same instance, which allows call chaining; it does not copy anything.
     */
    fun fullDialog(): SHConfirmDialogFragment {
        return this
    }
}
