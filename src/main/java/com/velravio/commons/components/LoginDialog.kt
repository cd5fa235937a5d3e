package com.velravio.commons.components

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import com.velravio.commons.VelraVioManager
import com.velravio.sglibrary.databinding.SgLoginDialogContainerBinding
import navigation.GotoTarget

/**
 * The dialog a View game shows when it can't go on without the player signing in again (or at
 * all): its message, the game's own button (exit, retry) and the button that opens the host's
 * sign-in.
 */
class LoginDialog(context: Context, private val gameName: String) : Dialog(context) {
    private val binding = SgLoginDialogContainerBinding.inflate(LayoutInflater.from(context))

    init {
        setContentView(binding.root)
        setCancelable(false)
        binding.loginButton.setOnClickListener {
            dismiss()
            VelraVioManager.getInstance().gotoElneTia(GotoTarget.Login, Bundle().apply { putString(KEY_GAME, gameName) })
        }
    }

    fun setError(
        message: String,
        buttonText: String,
        onButtonClick: () -> Unit,
        onDismiss: () -> Unit,
        buttonColor: Int,
    ): LoginDialog {
        binding.errorMessage.text = message
        binding.exitButton.text = buttonText
        binding.exitButton.setTextColor(buttonColor)
        binding.exitButton.setOnClickListener {
            dismiss()
            onButtonClick()
        }
        setOnDismissListener { onDismiss() }
        return this
    }

    /** Shows the dialog (once). */
    fun fullDialog(): LoginDialog {
        if (!isShowing) show()
        return this
    }

    companion object {
        const val KEY_GAME = "game"
    }
}
