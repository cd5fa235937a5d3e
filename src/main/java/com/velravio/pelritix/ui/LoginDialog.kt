/*
 * Shows a modal prompt asking the user to log in, with Exit and Login buttons, and calls onRefresh
 * when a sign-in is reported after Login was tapped. The Login handler sets a shared flag and asks
 * the manager to navigate to the log-in target. An account listener, registered for as long as the
 * dialog is composed, checks that flag and emits true into a one-shot flow. A coroutine collects
 * that flow only while the host lifecycle is RESUMED, so onRefresh runs once the user is back on
 * this screen. The dialog window is set to centre gravity after each composition of its content.
 */
package com.velravio.pelritix.ui

import account.AccountChangeEvent
import account.AccountEventListener
import account.UserAccount
import android.view.Gravity
import android.view.Window
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.DialogWindowProvider
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.velravio.aggregator.R
import com.velravio.common.business.AbstractVelraVioManager
import com.velravio.common.framework.GameIsolationKoinContext
import com.velravio.common.framework.SingleEventSharedFlow
import com.velravio.common.ui.extension.resourceId
import com.velravio.common.ui.toSp
import com.velravio.seldaria.cmsStringWithDefault
import com.velravio.pelritix.cms.WdCMSKey
import navigation.GotoTarget

@Composable
fun LoginDialog(
    exit: () -> Unit,
    onRefresh: () -> Unit
) {
    // Set by the Login button; once true it is never reset here.
    var loginRequested = remember { mutableStateOf(false) }

    // After the user went to log in, refresh once an account with an id is reported. The listener is
    // attached with the dialog, not by the recomposition after Login: a host stopped under the log-in
    // screen draws no frame, and a sign-in made there would go unheard.
    val lifecycleOwner = LocalLifecycleOwner.current
    // Remembered so that the listener, which emits into it, and the LaunchedEffect, which collects
    // from it, share one instance across recompositions.
    val isLogin = remember { SingleEventSharedFlow<Boolean>() }

    // onDispose unregisters the listener when the dialog leaves composition, so the manager keeps
    // no reference to a disposed dialog.
    DisposableEffect(Unit) {
        // The listener captures loginRequested and isLogin directly. It reads the flag's current
        // value at each callback, so a tap made after registration is still seen.
        val subscriber = object : AccountEventListener {
            override fun onAccountChanged(account: UserAccount?) {
                // Only a sign-in after Login was tapped counts: a null account or an empty
                // accountId is ignored; an account with a non-empty id triggers a refresh.
                if (loginRequested.value && account?.userId?.isNotEmpty() == true) {
                    isLogin.tryEmit(true)
                }
            }

            // Account change events are deliberately ignored; only onAccountChanged drives the
            // refresh.
            override fun onAccountEvent(event: AccountChangeEvent) {}
        }

        // The manager is resolved once per effect, so onDispose removes the listener from the same
        // instance it was added to.
        val manager = GameIsolationKoinContext.koin.get<AbstractVelraVioManager>()
        manager.addAccountUpdatedListener(subscriber)

        onDispose {
            manager.removeAccountUpdatedListener(subscriber)
        }
    }

    // Keyed on Unit, so it starts once per composition of the dialog. repeatOnLifecycle cancels
    // collection when the host drops below RESUMED, restarts it on the next resume, and stops for
    // good when the dialog leaves composition.
    LaunchedEffect(Unit) {
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            isLogin.collect {
                // Only true values reach onRefresh; false is never acted on.
                if (it) onRefresh()
            }
        }
    }

    Dialog(
        onDismissRequest = exit,
        properties = DialogProperties(),
    ) {
        // Read inside the Dialog content, where LocalView is the dialog's own view; outside it,
        // the parent would not be the dialog window provider.
        val dialogWindow = getDialogWindow()
        // Runs after every successful composition of the content, so centre gravity is re-applied
        // each time. It does nothing while the window is null.
        SideEffect {
            centerDialogWindow(dialogWindow)
        }

        // onLogin sets the flag before navigating, so an account change that arrives during
        // navigation already passes the listener's check.
        DialogContent(
            onExit = exit,
                onLogin = {
                    loginRequested.value = true
                    GameIsolationKoinContext.koin.get<AbstractVelraVioManager>().gotoElneTia(
                        GotoTarget.Login,
                        null,
                    )
                },
        )
    }

}

@Composable
private fun DialogContent(
    onExit: () -> Unit,
    onLogin: () -> Unit,
) {
    Column(
        modifier = Modifier
            .width(331.dp)
            .background(Color.White, RectangleShape)
            .padding(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The CMS value is used when present, with the English text as fallback. Line height
        // equals font size, keeping wrapped lines tight.
        Text(
            text = cmsStringWithDefault(WdCMSKey.errLogin, "Error! Please login to start game."),
            modifier = Modifier.padding(top = 20.dp, bottom = 24.dp),
            color = Color.Black,
            fontWeight = FontWeight(500),
            fontSize = 16.dp.toSp(),
            textAlign = TextAlign.Center,
            lineHeight = 16.dp.toSp(),
        )
        DialogButtonRow(onExit, onLogin)
    }
}

@Composable
private fun DialogButtonRow(
    onExit: () -> Unit,
    onLogin: () -> Unit,
) {
    Row(
        modifier = Modifier
            .height(54.dp)
            .fillMaxWidth(),
    ) {
        // Weights 1 and 2 split the row's width. Inside 12dp padding on each side the row is
        // 307dp, giving about 102dp to Exit and about 205dp to Login, of which 12dp is Login's
        // leading gap.
        DialogButton(
            modifier = Modifier
                .fillMaxHeight()
                .weight(1f)
                .resourceId("exit_button"),
            text = cmsStringWithDefault(WdCMSKey.exitBtn, "Exit"),
            color = colorResource(R.color.redblack_confirm_dialog_left_button),
            onClick = onExit,
        )

        DialogButton(
            modifier = Modifier
                .padding(start = 12.dp)
                .fillMaxHeight()
                .weight(2f)
                .resourceId("login_button"),
            text = cmsStringWithDefault(WdCMSKey.loginBtn, "Login"),
            color = colorResource(R.color.redblack_confirm_dialog_right_button),
            onClick = onLogin,
        )
    }
}

@Composable
private fun DialogButton(
    modifier: Modifier,
    text: String,
    color: Color,
    onClick: () -> Unit,
) {
    // The caller's modifier comes first, so its weight and padding apply before the background and
    // click area.
    Box(
        modifier = modifier
            .fillMaxHeight()
            .background(color, RectangleShape)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(color = Color.White),
                onClick = onClick,
            ),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text,
            color = Color.White,
            fontWeight = FontWeight(700),
            fontSize = 18.dp.toSp(),
            textAlign = TextAlign.Center,
            lineHeight = 18.dp.toSp(),
        )
    }
}

/**
 * Returns null when the current view's parent is not a DialogWindowProvider.
 */
@Composable
private fun getDialogWindow(): Window? = (LocalView.current.parent as? DialogWindowProvider)?.window

private fun centerDialogWindow(window: Window?) {
    window?.setGravity(Gravity.CENTER)
}
