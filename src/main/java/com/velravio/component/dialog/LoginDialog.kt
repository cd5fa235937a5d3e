/*
 * Shows a modal prompt asking the user to log in, with an Exit button that calls exit and a Login
 * button that sends the user to the log-in screen through the injected manager. Pressing Login
 * sets a remembered flag first, so the account listener, which lives as long as the dialog, turns
 * a later sign-in into a true event on a single-event flow. A collector reads that flow only while
 * the host lifecycle is RESUMED and calls onRefresh, so the refresh runs once the user is back in
 * a resumed host. The dialog window is centred, and back presses and outside taps do not close it.
 */
package com.velravio.component.dialog

import android.view.Gravity
import android.view.Window
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.DialogWindowProvider
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.velravio.aggregator.R
import com.velravio.common.business.AbstractVelraVioManager
import com.velravio.common.framework.SingleEventSharedFlow
import com.velravio.common.ui.toSp
import com.velravio.seldaria.cmsString
import navigation.GotoTarget
import account.AccountChangeEvent
import account.AccountEventListener
import account.UserAccount
import org.koin.compose.koinInject

@Composable
fun LoginDialog(cms: DialogCMS, exit: () -> Unit, onRefresh: () -> Unit) {
    // Starts false, so no account change counts until the login button is pressed.
    val isLogin = remember {  mutableStateOf(false) }
    // The same manager instance registers and removes the listener and also performs the
    // navigation when Login is pressed.
    val manager = koinInject<AbstractVelraVioManager>()
    // Account changes count only after the user has been sent to log in. The listener is attached with
    // the dialog, not by the recomposition after Login: a host stopped under the log-in screen draws no
    // frame, and a sign-in made there would go unheard.
    val lifecycleOwner = LocalLifecycleOwner.current
    // Remembered so the listener and the collector share one flow across recompositions; a new
    // flow on each pass would disconnect them.
    val flow = remember { SingleEventSharedFlow<Boolean>() }
    // Keyed on Unit, the listener is registered once with the dialog and removed when the dialog
    // is disposed.
    DisposableEffect(Unit) {
        val listener = object : AccountEventListener {
            override fun onAccountEvent(event: AccountChangeEvent) {}
            override fun onAccountChanged(account: UserAccount?) {
                // A null account or an empty userId counts as logged out and emits nothing, so
                // only a real login triggers a refresh.
                if (isLogin.value && !account?.userId.isNullOrEmpty()) {
                    flow.tryEmit(true)
                }
            }
        }
        manager.addAccountUpdatedListener(listener)
        onDispose {
            manager.removeAccountUpdatedListener(listener)
        }
    }
    // repeatOnLifecycle cancels the collection when the host drops below RESUMED and restarts it
    // on each resume, so onRefresh is only called from a resumed host.
    LaunchedEffect(Unit) {
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            // This parameter shadows the isLogin state and holds the emitted value; the listener
            // only ever emits true.
            flow.collect { isLogin ->
                if (isLogin) {
                    onRefresh()
                }
            }
        }
    }

    // Back presses and outside taps are disabled, so the buttons are the way to close it; exit is
    // still passed as onDismissRequest.
    Dialog(
        onDismissRequest = exit,
        properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false)
    ) {
        val dialogWindow = getDialogWindow()
        // SideEffect runs after every successful composition, so CENTER gravity is applied again
        // if the window has changed it; a null window skips the call.
        SideEffect {
            dialogWindow?.setGravity(Gravity.CENTER)
        }
        // The flag is set before navigating, so an account change that arrives while the log-in
        // screen is up already counts.
        DialogContent(cms, exit) { isLogin.value = true; manager.gotoElneTia(GotoTarget.Login, null) }
    }
}

@Composable
private fun getDialogWindow(): Window? {
    // Inside Dialog content, the parent of the current View is the dialog's window provider;
    // anywhere else the cast fails and null is returned.
    val manager = LocalView.current
    val parent = manager.parent
    return (parent as? DialogWindowProvider)?.window
}

@Composable
private fun DialogContent(cms: DialogCMS, exit: () -> Unit, onLogin: () -> Unit) {
    // Fixed 331dp card with 12dp padding on every side, which leaves 307dp of width for the
    // message and the button row.
    Column (
        modifier = Modifier
            .width(331.dp)
            .background(
                color = Color.White,
                shape = RectangleShape
            )
            .padding(12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Line height equals font size, so a message that wraps gets tight lines.
        Text(
            text = cmsString(cms.dialogErrorLogin),
            modifier = Modifier.padding(top = 20.dp, bottom = 24.dp),
            color = Color.Black,
            fontWeight = FontWeight(weight = 500),
            fontSize = 16.dp.toSp(),
            textAlign = TextAlign.Center,
            lineHeight = 16.dp.toSp()
        )
        DialogButtonRow(cms, exit, onLogin)
    }
}

@Composable
private fun DialogButtonRow(cms: DialogCMS, exit: () -> Unit, onLogin: () -> Unit) {
    // fillMaxSize takes the full 307dp width, while the earlier height(54.dp) keeps the row 54dp
    // tall.
    Row(
        modifier = Modifier
            .height(54.dp)
            .fillMaxSize(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Weights 1 and 2 split the 307dp width: Exit gets about 102.3dp and Login about 204.7dp,
        // and its 12dp start padding leaves about 192.7dp of coloured button.
        DialogButton(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            text = cmsString(cms.dialogExit),
            color = colorResource(R.color.redblack_confirm_dialog_left_button),
            onClick = exit
        )
        DialogButton(
            modifier = Modifier
                .padding(start = 12.dp)
                .fillMaxWidth()
                .weight(2f),
            text = cmsString(cms.dialogLogin),
            color = colorResource(R.color.redblack_confirm_dialog_right_button),
            onClick = onLogin
        )
    }
}

@Composable
private fun DialogButton(modifier: Modifier, text: String, color: Color, onClick: () -> Unit) {
    // The background comes after the caller's modifier, so any padding there stays uncoloured and
    // outside the click area.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(
                color = color,
                shape = RectangleShape
            )
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(color = Color.White),
                onClick = onClick
            ),
        contentAlignment = Alignment.Center
    ) {
        // White bold text on the coloured background; it is also the ripple colour.
        Text(
            text = text,
            color = Color.White,
            fontWeight = FontWeight(weight = 700),
            fontSize = 18.dp.toSp(),
            textAlign = TextAlign.Center,
            lineHeight = 18.dp.toSp()
        )
    }
}
