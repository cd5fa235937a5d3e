package pindialog

import android.text.InputFilter
import android.text.InputType
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.elnetia.android.basepay.PayViewModelFactory
import com.elnetia.android.data.BaseResponse
import com.elnetia.android.sportypin.viewModel.WithdrawalPinViewModel
import com.renvato.app.android.R

/**
 * The withdrawal PIN's dialogs. A page that needs a PIN which the account has not set asks for one here; once the
 * back end has it, the page opens again, and its PIN check now passes.
 */
class PinDialogHelper private constructor() {

    /**
     * Asks for a new PIN for [usage] over [activity]. [cancelable]: the dialog may be dismissed and the page kept;
     * else Cancel closes the page, which cannot go on without a PIN. [keepPage]: the page is kept as it is once the
     * PIN is set, instead of opening again.
     */
    fun show(
        activity: FragmentActivity,
        fragmentManager: FragmentManager,
        usage: String?,
        cancelable: Boolean,
        keepPage: Boolean,
    ): AlertDialog {
        val viewModel = ViewModelProvider(activity, PayViewModelFactory())[WithdrawalPinViewModel::class.java]
        val pad = (16 * activity.resources.displayMetrics.density).toInt()
        val pin = EditText(activity).apply {
            id = R.id.pin_input
            inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
            filters = arrayOf(InputFilter.LengthFilter(PIN_LENGTH))
            hint = activity.getString(R.string.page_withdraw__pin_hint)
        }
        val error = TextView(activity).apply {
            id = R.id.pin_error
            setTextColor(activity.getColor(R.color.pay_error))
        }
        val content = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(pad, pad / 2, pad, 0)
            addView(pin)
            addView(error)
        }
        val dialog = AlertDialog.Builder(activity)
            .setIcon(R.drawable.set_up_withdrawal_pin)
            .setTitle(R.string.page_withdraw__set_up_withdrawal_pin)
            .setMessage(R.string.page_withdraw__set_up_withdrawal_pin_tips)
            .setView(content)
            .setCancelable(cancelable)
            .setPositiveButton(R.string.common_functions__confirm, null)
            .setNegativeButton(R.string.common_functions__cancel) { _, _ -> if (!cancelable) activity.finish() }
            .show()
        viewModel.response.observe(activity) { response ->
            val body: BaseResponse<*>? = response?.body()
            when {
                body?.isSuccessful == true -> {
                    dialog.dismiss()
                    if (!keepPage) {
                        activity.startActivity(activity.intent)
                        activity.finish()
                    }
                }
                else -> error.text = body?.message
                    ?: activity.getString(R.string.common_feedback__something_went_wrong_please_try_again_later)
            }
        }
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
            error.text = ""
            viewModel.requestWithdrawalPin(pin.text.toString())
        }
        return dialog
    }

    companion object {
        private const val PIN_LENGTH = 4

        private val shared = PinDialogHelper()

        @JvmStatic
        fun get(): PinDialogHelper = shared

        /**
         * Asks a page that found no withdrawal PIN to set one: [icon] over the back end's [message]. The dialog may be
         * dismissed, and the page is kept once the PIN is set.
         */
        @JvmStatic
        fun showSetPinDialog(
            activity: FragmentActivity,
            fragmentManager: FragmentManager,
            @DrawableRes icon: Int,
            message: String?,
        ): AlertDialog = shared.show(activity, fragmentManager, null, cancelable = true, keepPage = true).apply {
            setIcon(icon)
            if (!message.isNullOrEmpty()) setMessage(message)
        }
    }
}
