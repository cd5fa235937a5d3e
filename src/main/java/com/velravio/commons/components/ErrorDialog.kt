/*
 * A blocking error dialog for a game: setError fills in the message and the action button and
 * wires both close views, and fullDialog stretches it over the screen and shows it. Both return
 * the dialog so they can be chained, with setError first so the texts and listeners are in place
 * before it appears.
 */
package com.velravio.commons.components

import android.app.Activity
import android.app.Dialog
import android.view.ViewGroup
import android.view.Window
import com.velravio.commons.viewmodels.SoundViewModel
import com.velravio.sglibrary.databinding.SgErrorDialogContainerBinding

/** A game's error: the message and one action button; the cross closes it. */
class ErrorDialog(
    private val activity: Activity,
    private val soundViewModel: SoundViewModel?,
    private val gameName: String,
) : Dialog(activity) {
    val binding = SgErrorDialogContainerBinding.inflate(activity.layoutInflater)

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(binding.root)
        // With cancel off, back and outside taps do nothing, so the dialog only goes away through
        // the action button or one of the two close views.
        setCancelable(false)
    }

    fun setError(
        error: String,
        retryButtonString: String,
        retrybtnCallback: () -> Unit,
        closeBtnCallback: () -> Unit,
        retryBtnTxtColor: Int,
    ): ErrorDialog {
        binding.errorMessage.text = error
        binding.errorActionButton.text = retryButtonString
        binding.errorActionButton.setTextColor(retryBtnTxtColor)
        // Each handler dismisses first and then runs the game's callback, so the callback runs
        // with this dialog already gone.
        binding.errorActionButton.setOnClickListener {
            dismiss()
            retrybtnCallback()
        }
        // One handler shared by the cross and the close view, so both close the same way.
        val close = { _: android.view.View ->
            dismiss()
            closeBtnCallback()
        }
        binding.errorCrossButton.setOnClickListener(close)
        binding.errorDialogClose.setOnClickListener(close)
        return this
    }

    /** Shows the dialog over the whole screen (once). */
    fun fullDialog(): ErrorDialog {
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // Skips show() while already showing or while the activity is finishing, so repeated calls
        // or a late error on a closing screen do not show it again.
        if (!isShowing && !activity.isFinishing) show()
        return this
    }
}
