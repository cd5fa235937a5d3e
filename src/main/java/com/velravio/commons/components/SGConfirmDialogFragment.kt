/*
 * Shows a yes/no question as a fragment laid over the game screen, with an optional gift box under
 * the message that the caller fills in or clears as the user picks a promotion gift. Callers build
 * it either with newInstance and a (Boolean) callback, which gets true for confirm and false for
 * cancel, or with SGConfirmDialogBuilder, whose callback closes the dialog and forwards the answer
 * to an SGConfirmDialogCallback. onCreate copies the arguments into fields, and onCreateView and
 * onViewCreated bind them to the views and wire both buttons to the callback and to an analytics
 * event. The public update and gift methods write to the binding, so they work only once the view
 * exists.
 */
package com.velravio.commons.components

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.velravio.aggregator.R
import com.velravio.cms.utils.CMSUpdate
import com.velravio.cms.utils.CMSUpdate.getCurrencySymbol
import com.velravio.commons.VelraVioManager
import com.velravio.commons.models.GiftItem
import com.velravio.commons.models.PromotionGiftsResponse
import com.velravio.commons.utils.AmountFormat.amountDisplay
import com.velravio.commons.utils.Analytics
import com.velravio.commons.utils.SgDataBindingUtil
import com.velravio.commons.utils.setSafeOnClickListener
import com.velravio.commons.viewmodels.SoundViewModel
import com.velravio.sglibrary.databinding.SgConfirmDialogBinding
import java.text.DecimalFormat
import java.util.Locale
import kotlin.jvm.internal.Ref

/**
 * The texts, names, colours and flags of newInstance are kept in the arguments, so a fragment
 * recreated by the system asks the same question; its callbacks, sound model and gift response are
 * fields only, and such a fragment comes back with no-op callbacks and no gift response.
 */
class SGConfirmDialogFragment : Fragment() {
    /**
     * Background colours for the cancel and confirm button layouts; 0 means none was given and the
     * layout's own colour stays, see setButtonColor.
     */
    private var cancelBtnColor: Int = 0
    private var confirmBtnColor: Int = 0
    private var gameViewModel: SoundViewModel? = null
    /**
     * When true, the message is rendered as HTML through SgDataBindingUtil.loadHtml instead of
     * being set as plain text.
     */
    private var isHtmlText: Boolean = false
    /**
     * Read by the builder's callback to decide which SGConfirmDialogCallback method a button press
     * reaches.
     */
    var isExitDialog: Boolean = false
    /**
     * The first message, which revertMessageText restores when a gift is removed.
     */
    private var messageText: String? = ""
    private var dialogName = ""
    private var gameName = ""
    /**
     * Template for updateMessageText, whose _AMOUNT_ token is replaced by a formatted amount.
     */
    private var placeHolderMessage = ""
    private var confirmBtnText: String? = ""
    private var cancelBtnText: String? = ""
    /**
     * Receives true from the confirm layout and false from the cancel layout.
     */
    private var callBack: ((Boolean) -> Unit) = {}
    /**
     * Invoked when the gift box is tapped; it is wired in showGiftSelectionBox.
     */
    private var clickListener: () -> Unit = {}
    /**
     * When null, onViewCreated hides the whole gift box.
     */
    private var promotionGiftsResponse: PromotionGiftsResponse? = null

    /** The two answers of a dialog built with [SGConfirmDialogBuilder]. */
    interface SGConfirmDialogCallback {
        fun onConfirmClick(dialogFragment: SGConfirmDialogFragment)

        fun onCancelClick(dialogFragment: SGConfirmDialogFragment)
    }

    /** Builds a plain confirm dialog (title, message, the two button texts); its answers go to [setCallback]. */
    class SGConfirmDialogBuilder {
        private var message: String? = null
        private var confirmText: String? = null
        private var cancelText: String? = null
        private var exitConfirm = false

        fun title(title: String) = this

        fun message(message: String) = apply { this.message = message }

        fun confirmText(text: String) = apply { confirmText = text }

        fun cancelText(text: String) = apply { cancelText = text }

        fun exitConfirm(exitConfirm: Boolean) = apply { this.exitConfirm = exitConfirm }

        fun cancellable(cancellable: Boolean) = this

        /**
         * Passes no sound model and no gift response, so onViewCreated hides the gift box. The
         * dialogName "confirm" is what sendEvent reports as popup_name.
         */
        fun build(): SGConfirmDialogFragment {
            // Declared before the assignment so the lambda can refer to the fragment it is passed
            // to; it is null only until newInstance returns, and the lambda runs later, on a
            // click.
            var dialog: SGConfirmDialogFragment? = null
            // Either answer closes the dialog. In an exit dialog (as red-black's) the confirm button stays and the cancel
            // button leaves: leaving is the answer that goes to onConfirmClick.
            dialog = newInstance(null, "", "confirm", null, message, "", confirmText, cancelText, { confirmed ->
                dialog?.let { d ->
                    d.parentFragmentManager.popBackStack(d.tag, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                    if (confirmed != d.isExitDialog) d.callback?.onConfirmClick(d) else d.callback?.onCancelClick(d)
                }
            }, {}, isExitDialog = exitConfirm)
            return dialog
        }
    }

    /**
     * Set only through setCallback; without it, a builder-made dialog still closes but reports
     * neither answer.
     */
    private var callback: SGConfirmDialogCallback? = null

    fun setCallback(callback: SGConfirmDialogCallback) {
        this.callback = callback
    }

    /** Shows the dialog over the game (in flContent), on the back stack under [tag]. */
    fun show(activity: androidx.fragment.app.FragmentActivity, tag: String) {
        // The back stack entry is named with the same tag as the fragment, which lets dismiss and
        // the builder's callback pop exactly this entry by name. commit() throws if the activity's
        // state has already been saved.
        activity.supportFragmentManager.beginTransaction().add(R.id.flContent, this, tag).addToBackStack(tag).commit()
    }

    /** Takes the dialog off the screen. */
    fun dismiss() {
        // A fragment that is not attached has nothing to take down, and parentFragmentManager
        // would throw.
        if (!isAdded) return
        val fm = parentFragmentManager
        // Pops when this fragment's named back stack entry exists and the state is not saved, so
        // no stale entry is left. Otherwise, for example after onSaveInstanceState or when the
        // fragment was added without addToBackStack, it is removed directly and the change may be
        // lost on restore.
        if (!fm.isStateSaved && (0 until fm.backStackEntryCount).any { fm.getBackStackEntryAt(it).name == tag })
            fm.popBackStack(tag, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        else fm.beginTransaction().remove(this).commitAllowingStateLoss()
    }

    companion object {
        const val TAG = "SGConfirmDialogFragment"

        /**
         * Colour defaults of 0 mean no override. A null model or response leaves the matching
         * field null.
         */
        fun newInstance(
            model: SoundViewModel?,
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
            isHtmlText: Boolean = false,
            isExitDialog: Boolean = false
        ): SGConfirmDialogFragment {
            return SGConfirmDialogFragment().apply {
                arguments = bundleOf(
                    "messageText" to messageText, "game" to game, "dialogName" to dialogName,
                    "placeHolderMessage" to placeHolderMessage, "confirmBtnText" to confirmBtnText,
                    "cancelBtnText" to cancelBtnText, "cancelBtnColor" to cancelBtnColor,
                    "confirmBtnColor" to confirmBtnColor, "isHtmlText" to isHtmlText, "isExitDialog" to isExitDialog
                )
                model?.let { this.gameViewModel = it }
                response?.let { this.promotionGiftsResponse = it }
                this.callBack = callBack
                this.clickListener = clickListener
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws for a fragment made without newInstance. Missing keys give null
        // for the message and button texts, an empty string for the names and template, 0 for the
        // colours and false for the flags.
        requireArguments().run {
            messageText = getString("messageText")
            gameName = getString("game", "")
            dialogName = getString("dialogName", "")
            placeHolderMessage = getString("placeHolderMessage", "")
            confirmBtnText = getString("confirmBtnText")
            cancelBtnText = getString("cancelBtnText")
            cancelBtnColor = getInt("cancelBtnColor")
            confirmBtnColor = getInt("confirmBtnColor")
            isHtmlText = getBoolean("isHtmlText")
            isExitDialog = getBoolean("isExitDialog")
        }
    }

    /**
     * Returns the gift box to its unchosen look. It hides and clears the applied amounts, hides
     * the delete icon, shows the arrow and gift count again, restores the rounded background and
     * puts the original message back, which undoes showGiftAppliedBox and any message update.
     */
    private fun removeGiftApplied() {
        binding.giftAmountText.visibility = View.GONE
        binding.fbgDeleteGift.visibility = View.GONE
        binding.fbgGiftUserDeductedAmount.text = ""
        binding.fbgGiftUserDeductedAmount.visibility = View.GONE
        binding.fbgRightArrow.visibility = View.VISIBLE
        binding.giftCountText.visibility = View.VISIBLE
        // When the fragment is detached, context is null and the background is cleared instead.
        binding.fbgDialogView.background = context?.getDrawable(R.drawable.fbg_rounded_corner_dialog_text)
        revertMessageText()
    }

    /**
     * Renders messageText again the same way onViewCreated did, which undoes updateMessageText and
     * the update...BetMsg methods.
     */
    private fun revertMessageText() {
        if (isHtmlText)
            SgDataBindingUtil.loadHtml(binding.messageText, messageText)
        else
            binding.messageText.text = messageText
    }

    /**
     * Reports a button press to Analytics as popup_action, with the popup name, the pressed
     * button's label, the game name and whether a user is logged in.
     */
    private fun sendEvent(dialogName: String, buttonName: String, name: String) {
        // The state is logged-in when VelraVioManager holds a user, and non logged-in otherwise.
        val loggedState = if(VelraVioManager.getInstance().user != null) "logged-in" else "non logged-in"
        val bundle: Bundle = bundleOf(
            "popup_name" to dialogName,
            "button_name" to buttonName
        )
        bundle.putString("game_name", name)
        bundle.putString("user_state", loggedState)
        Analytics.sendEvent("popup_action", bundle)
    }

    private fun setButtonColor() {
        if (cancelBtnColor != 0) {
            // The cancel colour goes to buttonLayout, the view that holds the cancel button and
            // receives its clicks.
            binding.buttonLayout.setBackgroundColor(cancelBtnColor)
        }
        if (confirmBtnColor != 0) {
            binding.confirmLayout.setBackgroundColor(confirmBtnColor)
        }
    }

    /**
     * Shows the gift box in its unchosen state. When giftCount is above 0, the count is written
     * into the text and the open button is shown; for example, 3 gifts format the resource with
     * "3". With 0, the count text keeps its layout text and the open button keeps its layout
     * visibility.
     */
    private fun showGiftSelectionBox(giftCount: Int){
        binding.fbgDialogView.setSafeOnClickListener { clickListener.invoke() }
        removeGiftApplied()
        if(giftCount>0){
            binding.giftCountText.text = binding.giftCountText.resources.getString(R.string.fbg_use_gift_confirm_text,giftCount.toString())
            val updateText=HashMap<String, String>()
            updateText["{giftAvailable}"] = "$giftCount"
            // CMSUpdate gets the same count under the {giftAvailable} key for this view.
            CMSUpdate.updateTextView(listOf(binding.giftCountText), updateText)
            binding.giftOpenButton.visibility = View.VISIBLE
        }
    }

    private lateinit var binding: SgConfirmDialogBinding
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the root to flContent itself.
        binding = SgConfirmDialogBinding.inflate(inflater, container, false)

        // The confirm handler is set here and the cancel handler in onViewCreated. Confirm calls
        // callBack(true) first and then logs, while cancel logs first and then calls
        // callBack(false).
        binding.confirmLayout.setSafeOnClickListener {
                callBack(true)
                sendEvent(dialogName, binding.confirmButton.text.toString(), gameName)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // isHtmlText picks HTML rendering here, the same choice revertMessageText makes later.
        if (isHtmlText)
            SgDataBindingUtil.loadHtml(binding.messageText, messageText)
        else
            binding.messageText.text = messageText

        binding.messageText.text.lines().size
        // Mutable holders, both starting at 0, shared between this method and the layout listener
        // below; count takes the line count on the first layout pass.
        val count: Ref.IntRef = Ref.IntRef()
        val weightApplied: Ref.IntRef = Ref.IntRef()
        // The gift count is the size of entityList, with a null list counted as 0; for example,
        // three entries show a count of 3. Without a response, the whole gift box is hidden.
        if(promotionGiftsResponse!=null) showGiftSelectionBox(promotionGiftsResponse!!.entityList.orEmpty().size)
        else binding.fbgDialogView.visibility = View.GONE
        // Adjusts the message position once its line count is known after layout
        binding.messageText.viewTreeObserver.addOnGlobalLayoutListener(
            object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // weightApplied keeps the bias change to the first layout pass, since setting
                    // layoutParams requests another layout that would fire this listener again.
                    if (weightApplied.element == 0) {
                        count.element = binding.messageText.lineCount

                        val params: ConstraintLayout.LayoutParams =
                            binding.messageText.layoutParams as ConstraintLayout.LayoutParams
                        // Only 1 to 3 lines change the weight; for example, a two-line message
                        // gets 0.063. Four or more lines keep the layout's weight.
                        if (count.element == 1) {
                            params.verticalWeight = .032f
                        }
                        if (count.element == 2) {
                            params.verticalWeight = .063f
                        }
                        if (count.element == 3) {
                            params.verticalWeight = .096f
                        }
                        // Assigning layoutParams again is what makes the new weight take effect,
                        // since it requests a new layout.
                        binding.messageText.layoutParams = params
                        weightApplied.element = 1
                    }
                    // The listener removes itself after one pass whether or not weightApplied was set,
                    // so later text changes through updateMessageText do not reposition the
                    // message.
                    binding.messageText.viewTreeObserver.removeOnGlobalLayoutListener(
                        this
                    )
                }
            })
        val params: ConstraintLayout.LayoutParams =
            binding.messageText.layoutParams as ConstraintLayout.LayoutParams
        if (count.element == 1) {
            params.verticalWeight = .15f
        }
        if (count.element == 2) {
            params.verticalWeight = 5.9f
        }
        binding.messageText.layoutParams = params
        // The button texts come from the arguments and may be null, which leaves a button without
        // text.
        binding.cancelButton.text = cancelBtnText
        binding.confirmButton.text = confirmBtnText

        // When the cancel button reads the new_round string, the buttons are split 0.4 to
        // buttonLayout and 0.6 to confirmLayout in width. The check compares the text just set, so
        // it follows the current language resources.
        if (binding.cancelButton.text == resources.getString(R.string.new_round)) {
            val params: ConstraintLayout.LayoutParams =
                binding.buttonLayout.layoutParams as ConstraintLayout.LayoutParams
            params.horizontalWeight = 0.4f
            binding.buttonLayout.layoutParams = params
            val confirmLayoutParams: ConstraintLayout.LayoutParams =
                binding.confirmLayout.layoutParams as ConstraintLayout.LayoutParams
            confirmLayoutParams.horizontalWeight = 0.6f
            binding.confirmLayout.layoutParams = confirmLayoutParams
        }
        binding.buttonLayout.setSafeOnClickListener {
            sendEvent(dialogName, binding.cancelButton.text.toString(), gameName)
            callBack(false)
        }
        // Runs after the views are bound, so a given colour overrides the layout's.
        setButtonColor()
    }
    /**
     * Returns this same instance unchanged.
     */
    fun fullDialog(): SGConfirmDialogFragment {
        return this
    }

    /**
     * Switches the gift box to its applied state for a chosen gift, showing gameAmount as the gift
     * amount and userDeductedAmount as the deducted amount, each with the gift currency's symbol.
     * The delete icon calls onDeleteGift and then removeGiftApplied, returning to the unchosen
     * state. closeDialog is invoked last, after the box is filled. binding is lateinit, so calling
     * this before onCreateView throws.
     */
    fun showGiftAppliedBox(
        giftItem: GiftItem, gameAmount: Double, userDeductedAmount: Double,
        closeDialog: () -> Unit, onDeleteGift: () -> Unit
    ) {
        binding.giftCountText.visibility = View.GONE
        binding.fbgRightArrow.visibility = View.GONE
        binding.fbgDeleteGift.visibility = View.VISIBLE
        binding.giftAmountText.visibility = View.VISIBLE
        binding.fbgGiftUserDeductedAmount.visibility = View.VISIBLE
        binding.giftOpenButton.visibility = View.VISIBLE
        // Each text is first built from a string resource. CMSUpdate.updateTextView is then given
        // {currency} and {amount} values for the same view, and these two steps repeat for the
        // deducted amount.
        binding.giftAmountText.text = binding.giftAmountText.resources.getString(
            R.string.fbg_gift_applied_amount_text,
            getCurrencySymbol(giftItem.currency.uppercase(Locale.ROOT)),
            amountDisplay(gameAmount)
        )

        val updateAmountToBetText = HashMap<String, String>()
        updateAmountToBetText["{currency}"] =
            getCurrencySymbol(giftItem.currency.uppercase(Locale.ROOT))
        updateAmountToBetText["{amount}"] = amountDisplay(gameAmount)
        CMSUpdate.updateTextView(listOf(binding.giftAmountText), updateAmountToBetText)

        binding.fbgGiftUserDeductedAmount.text = binding.fbgGiftUserDeductedAmount.resources.getString(
            R.string.fbg_user_deduct_amount_text,
            getCurrencySymbol(giftItem.currency).uppercase(Locale.ROOT),
            amountDisplay(userDeductedAmount)
        )

        val updateUserBetAmount = HashMap<String, String>()
        updateUserBetAmount["{currency}"] =
            getCurrencySymbol(giftItem.currency.uppercase(Locale.ROOT))
        updateUserBetAmount["{amount}"] = amountDisplay(userDeductedAmount)
        CMSUpdate.updateTextView(listOf(binding.fbgGiftUserDeductedAmount), updateUserBetAmount)

        // Below 1, the deducted amount is formatted again with two fixed decimals and
        // VelraVioManager's separators, so 0.5 is written 0.50, and the text is rebuilt with that
        // value.
        if (userDeductedAmount < 1) {
            var decimalFormat = DecimalFormat("0.00", VelraVioManager.decimalFormatSymbols)
            val formattedDecimalAmount: String = decimalFormat.format(userDeductedAmount)
            binding.fbgGiftUserDeductedAmount.text = binding.fbgGiftUserDeductedAmount.resources.getString(
                R.string.fbg_user_deduct_amount_text,
                getCurrencySymbol(giftItem.currency).uppercase(Locale.ROOT),
                formattedDecimalAmount
            )

            val updateDecimalBetAmount = HashMap<String, String>()
            updateDecimalBetAmount["{currency}"] =
                getCurrencySymbol(giftItem.currency.uppercase(Locale.ROOT))
            updateDecimalBetAmount["{amount}"] = formattedDecimalAmount
            CMSUpdate.updateTextView(listOf(binding.fbgGiftUserDeductedAmount), updateDecimalBetAmount)
        }
        // Clearing the background drops the rounded frame that removeGiftApplied restores.
        binding.fbgDialogView.background = null
        binding.fbgDeleteGift.setSafeOnClickListener {
            onDeleteGift()
            removeGiftApplied()
        }
        closeDialog()
    }

    /**
     * Rebuilds the message from placeHolderMessage, replacing every _AMOUNT_ in any letter case
     * with the amount. The result is plain text even when isHtmlText is set. Below 1, the amount
     * gets two fixed decimals, so 0.5 is written 0.50.
     */
    fun updateMessageText(baseAmount:Double){
        binding.messageText.text = placeHolderMessage.replace("_AMOUNT_", amountDisplay(baseAmount), true)
        if (baseAmount < 1) {
            val decimalFormat = DecimalFormat("0.00", VelraVioManager.decimalFormatSymbols)
            val formattedDecimalAmount: String = decimalFormat.format(baseAmount)
            binding.messageText.text =
                placeHolderMessage.replace("_AMOUNT_", formattedDecimalAmount, true)
        }
    }

    /**
     * Replaces the message with the given HTML until removeGiftApplied restores the original
     * messageText.
     */
    fun updateRushBetMsg(newBetText:String){
        SgDataBindingUtil.loadHtml(binding.messageText, newBetText)
    }

    /**
     * Works the same as updateRushBetMsg, rendering newBetText as HTML in the message view.
     */
    fun updateSoldeVoBetMsg(newBetText:String){
        SgDataBindingUtil.loadHtml(binding.messageText, newBetText)
    }
}
