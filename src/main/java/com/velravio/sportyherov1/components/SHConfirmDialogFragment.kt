/*
 * Builds and shows a Sporty Hero confirmation pop-up and reports which of its two buttons was
 * pressed. newInstance puts the display values into the arguments and sets the callbacks directly.
 * onCreate copies those arguments into fields, so it must run before the view methods that read
 * them. onViewCreated fills in the texts, sets the layout heights from the message's line count
 * once it is laid out, and applies any button colours. Both buttons call callBack, with true for
 * confirm and false for cancel, and then send an analytics event labelled with dialogName and the
 * button's text.
 */
package com.velravio.sportyherov1.components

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
import com.velravio.common.ui.model.PromotionGiftsResponse
import com.velravio.commons.utils.Analytics
import com.velravio.sglibrary.databinding.ShConfirmDailogBinding

import kotlin.jvm.internal.Ref

/**
 * Confirmation pop-up for Sporty Hero. Its texts, names, colours and exit flag are set through
 * newInstance and kept in the arguments, so a fragment rebuilt by the system shows them again; its
 * callbacks and gift response are plain fields, so such a fragment starts again with no-op
 * callbacks.
 */
class SHConfirmDialogFragment : Fragment() {

    /**
     * Set in onCreateView, so reading it any earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ShConfirmDailogBinding
    /**
     * A value of 0 means the layout's own background is kept, because setButtonColor skips zero
     * colours.
     */
    private var cancelBtnColor: Int = 0
    private var confirmBtnColor: Int = 0
    private var exitDialog: Boolean = false
    private var promotionGiftsResponse: PromotionGiftsResponse? = null
    private var messageText: String? = ""
    private var dialogName: String = ""
    private var gameName: String = ""
    private var placeHolderMessage: String = ""
    private var confirmBtnText: String? = ""
    private var cancelBtnText: String? = ""
    /**
     * Gets true from the confirm area and false from the cancel area.
     */
    private var callBack: (Boolean) -> Unit = { }
    private var clickListener: () -> Unit = { }

    companion object {
        /**
         * Colours default to 0, which means no colour override. A null response leaves
         * promotionGiftsResponse unset.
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
            val dialog = SHConfirmDialogFragment()
            dialog.arguments = bundleOf(
                "messageText" to messageText, "game" to game, "dialogName" to dialogName,
                "placeHolderMessage" to placeHolderMessage, "confirmBtnText" to confirmBtnText,
                "cancelBtnText" to cancelBtnText, "cancelBtnColor" to cancelBtnColor,
                "confirmBtnColor" to confirmBtnColor, "isExitDialog" to isExitDialog
            )
            response?.let { dialog.promotionGiftsResponse = it }
            dialog.callBack = callBack
            dialog.clickListener = clickListener
            return dialog
        }
    }

    /**
     * requireArguments throws IllegalStateException if the fragment was created without
     * newInstance.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requireArguments().run {
            // The nullable texts are read with no default, so a missing key leaves them null. The
            // non-null names fall back to an empty string.
            messageText = getString("messageText")
            gameName = getString("game", "")
            dialogName = getString("dialogName", "")
            placeHolderMessage = getString("placeHolderMessage", "")
            confirmBtnText = getString("confirmBtnText")
            cancelBtnText = getString("cancelBtnText")
            // getInt returns 0 for a missing key, which setButtonColor treats as no override.
            cancelBtnColor = getInt("cancelBtnColor")
            confirmBtnColor = getInt("confirmBtnColor")
            exitDialog = getBoolean("isExitDialog")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = ShConfirmDailogBinding.inflate(inflater, container, false)
        // The analytics label is the confirm button's text, which onViewCreated sets later. A
        // click therefore reports the text shown at the time of the click.
        binding.confirmLayout.setOnClickListener { _ ->
            callBack.invoke(true)
            Analytics.sendEvents("popup_action", "Sporty Hero", dialogName,binding.confirmButton.text.toString())
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            binding.messageText.text = messageText
            val len: Int = binding.messageText.text.lines().size
            // These mutable holders are captured by the anonymous listener below. Both start at 0.
            val isRendering: Ref.IntRef = Ref.IntRef()
            val lineCountVar: Ref.IntRef = Ref.IntRef()

            // Resize the message and button areas once the message's line count is known
            binding.messageText.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Only the first layout pass applies the sizes. The holder is set to 1 once
                    // they are done.
                    if (isRendering.element == 0) {
                        lineCountVar.element = binding.messageText.lineCount
                        val upperFragParams = binding.messageText.layoutParams as ConstraintLayout.LayoutParams
                        val dialogParams = binding.dialogContent.layoutParams as ConstraintLayout.LayoutParams
                        val dailogBtnParams = binding.buttonLayout.layoutParams as ConstraintLayout.LayoutParams
                        val dialogBtnParams = binding.confirmLayout.layoutParams as ConstraintLayout.LayoutParams
                        // Each line count sets its own height percentages. For example, 2 lines
                        // give the message 0.67, the button rows 0.33 and the dialog content 0.18.
                        // Counts of 3 and 4 use the same values, and any other count keeps the
                        // layout's defaults.
                        if (lineCountVar.element == 1) {
                            upperFragParams.matchConstraintPercentHeight = 0.58f
                            dailogBtnParams.matchConstraintPercentHeight = 0.42f
                            dialogBtnParams.matchConstraintPercentHeight = 0.42f
                            dialogParams.matchConstraintPercentHeight = 0.16f
                        }
                        if (lineCountVar.element == 2) {
                            upperFragParams.matchConstraintPercentHeight = 0.67f
                            dailogBtnParams.matchConstraintPercentHeight = 0.33f
                            dialogBtnParams.matchConstraintPercentHeight = 0.33f
                            dialogParams.matchConstraintPercentHeight = 0.18f
                        }
                        if (lineCountVar.element == 3) {
                            upperFragParams.matchConstraintPercentHeight = 0.7f
                            dailogBtnParams.matchConstraintPercentHeight = 0.3f
                            dialogBtnParams.matchConstraintPercentHeight = 0.3f
                            dialogParams.matchConstraintPercentHeight = 0.2f
                        }
                        if (lineCountVar.element == 4) {
                            upperFragParams.matchConstraintPercentHeight = 0.7f
                            dailogBtnParams.matchConstraintPercentHeight = 0.3f
                            dialogBtnParams.matchConstraintPercentHeight = 0.3f
                            dialogParams.matchConstraintPercentHeight = 0.2f
                        }
                        // The other three params objects are the views' own instances, changed in
                        // place. They take effect in the new layout that this assignment requests.
                        binding.messageText.layoutParams = upperFragParams
                        isRendering.element = 1
                    }
                    // The listener removes itself after its first call, so later changes to the
                    // text do not resize anything.
                    binding.messageText.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            })
            binding.cancelButton.text = cancelBtnText
            binding.confirmButton.text = confirmBtnText
            // The cancel text is compared with the new_round string resource. When they match, the
            // cancel area takes 0.4 of the width and the confirm area takes 0.6.
            if (binding.cancelButton.text == resources.getString(R.string.new_round)) {
                var halfScreenParam = binding.buttonLayout.layoutParams as ConstraintLayout.LayoutParams
                halfScreenParam.matchConstraintPercentWidth = 0.4f
                binding.buttonLayout.layoutParams = halfScreenParam
                halfScreenParam = binding.confirmLayout.layoutParams as ConstraintLayout.LayoutParams
                halfScreenParam.matchConstraintPercentWidth = 0.6f
                binding.confirmLayout.layoutParams = halfScreenParam
            }

            binding.buttonLayout.setOnClickListener {
                callBack.invoke(false)
                Analytics.sendEvents("popup_action", "Sporty Hero", dialogName, binding.cancelButton.text.toString())
            }

            // On API 25 and below, both buttons use a fixed 16sp text size.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
                binding.confirmButton.textSize = 16f
                binding.cancelButton.textSize = 16f
            }
        } catch (exception: Exception) {
        }
        // An exception in any step above ends the rest of that setup without leaving the method,
        // so the colours are still applied.
        setButtonColor()
    }

    /**
     * Only non-zero colours replace a background. Because of this, a colour int that equals 0
     * cannot be applied.
     */
    private fun setButtonColor(){
        if(cancelBtnColor != 0) {
            binding.buttonLayout.setBackgroundColor(cancelBtnColor)
        }
        if(confirmBtnColor !=0){
            binding.confirmLayout.setBackgroundColor(confirmBtnColor)
        }
    }

    /**
     * Starts from the isExitDialog argument.
     */
    fun isExitDialog(): Boolean = exitDialog

    /**
     * Changes only the field and not the arguments, so a fragment rebuilt by the system goes back
     * to the value from the arguments.
     */
    fun setExitDialog(boolean: Boolean){
        exitDialog = boolean
    }

    /**
     * Returns this same instance and creates no copy.
     */
    fun fullDialog(): SHConfirmDialogFragment {
        return this
    }
}
