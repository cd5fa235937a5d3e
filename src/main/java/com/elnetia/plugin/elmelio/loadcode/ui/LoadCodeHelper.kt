/*
 * Shows the load-code screen's loading dialog, toast and dialogs, and holds back actions that need
 * a signed-in player. An action asked for while signed out becomes the single pending action,
 * replacing any earlier one. It runs when setLoggedIn(true) arrives, either from the screen or
 * from the sign-in callback, and reset drops it. The loading dialog is built on first use and
 * dismissed in onDestroy, so the helper has to be added as a lifecycle observer.
 */
package com.elnetia.plugin.elmelio.loadcode.ui

import android.app.Activity
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.view.LayoutInflater
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import b8.LoadCodeDialogBinding
import com.elnetia.android.auth.AccountHelper
import com.renvato.app.android.R
import di.ToastUtils
import im.ConfirmationDialogs
import xl.CashOutConfig
import xl.OutcomeTagUtils

class LoadCodeHelper(private val context: Context) : DefaultLifecycleObserver {
    private val progressDialog by lazy {
        ProgressDialog(context, R.style.BrandProgressDialogTheme).apply {
            setMessage(context.getString(R.string.common_functions__loading_with_dot))
            setCancelable(false)
        }
    }

    private var isTipsShowing = false

    private var loggedIn = false

    /** What waits for a sign-in to go on (the last action asked for); [reset] drops it. */
    private var pendingAction: (() -> Unit)? = null

    /** The sign-in state the screen follows: a sign-in runs the action that waited for it. */
    fun setLoggedIn(loggedIn: Boolean) {
        this.loggedIn = loggedIn
        // The action is cleared before it runs, so it runs once even if it leads to another
        // setLoggedIn(true); a sign-out leaves it waiting.
        if (loggedIn) pendingAction?.also { pendingAction = null }?.invoke()
    }

    /** Runs [action] for a signed-in player; else opens the sign-in and runs it once signed in. */
    fun requireLogin(action: () -> Unit) {
        if (loggedIn) {
            action()
            return
        }
        pendingAction = action
        // The cast fails when the context is not an Activity. A null account leaves the action
        // pending.
        AccountHelper.getInstance().demandAccount(context as Activity) { account, _ ->
            if (account != null) setLoggedIn(true)
        }
    }

    /** A code of the list loaded again: the same sign-in rule. */
    fun requireLoginForReload(action: () -> Unit) = requireLogin(action)

    /** The multi maker: the same sign-in rule. */
    fun requireLoginForGalvoVio(action: () -> Unit) = requireLogin(action)

    /** The codes were cleared: nothing waits for a sign-in any more. */
    fun reset() {
        pendingAction = null
    }

    fun showLoading(show: Boolean) {
        if (show) {
            progressDialog.show()
        } else {
            // hide keeps the dialog for the next show; only onDestroy dismisses it.
            progressDialog.hide()
        }
    }

    fun showUnavailableToast() {
        ToastUtils.showToast(
            context.getString(R.string.page_load_code__all_selections_in_the_jalvedor_have_become_unavailable),
            Toast.LENGTH_LONG,
        )
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // If the loading dialog was never shown, this line builds it only to dismiss it.
        progressDialog.dismiss()
    }

    fun showTipsDialog(onConfirm: () -> Unit) {
        // A second call while the tips dialog is up does nothing. The dismiss listener clears the
        // flag for the buttons, a back press and an outside tap alike.
        if (isTipsShowing) return
        val binding = LoadCodeDialogBinding.inflate(LayoutInflater.from(context))
        val dialog = Dialog(context).apply {
            binding.cancelButton.setOnClickListener { dismiss() }
            binding.confirmButton.setOnClickListener {
                onConfirm()
                dismiss()
            }
            setOnDismissListener { isTipsShowing = false }
            setContentView(binding.root)
            setCancelable(true)
            setCanceledOnTouchOutside(true)
        }
        isTipsShowing = true
        dialog.show()
    }

    fun showConfirmDialog(onClickOk: () -> Unit) {
        // Back and outside taps cannot close this dialog, so the player must pick OK or cancel;
        // only OK runs onClickOk.
        AlertDialog.Builder(context)
            .setTitle(CashOutConfig.getInstance().getDialogTitle())
            .setMessage(CashOutConfig.getInstance().getDialogMessage())
            .setPositiveButton(R.string.common_functions__ok) { dialog, _ ->
                onClickOk()
                dialog.dismiss()
            }
            .setNegativeButton(R.string.common_functions__cancel) { dialog, _ ->
                dialog.dismiss()
            }
            .setCancelable(false)
            .create()
            .show()
    }

    fun showSwitchDialog(onSwitchToElmeLio: () -> Unit) {
        OutcomeTagUtils.showSwitchDialog(
            context,
            object : ConfirmationDialogs.Callback {
                override fun onResult(isConfirmed: Boolean) {
                    // A declined switch does nothing.
                    if (!isConfirmed) return
                    onSwitchToElmeLio()
                }
            },
        )
    }
}
