/*
 * Shows a modal prompt asking the user to log in, with Exit and Login buttons. Login sets a flag
 * and opens the log-in screen through the manager. An account listener, registered for as long as
 * the dialog is composed, emits a one-shot event when a non-empty user id arrives after that flag
 * is set. A collector that runs only while the host is resumed turns that event into onRefresh.
 * Exit and dismissal both call exit, and private composables lay out the text, the button row and
 * each button.
 */
package com.velravio.goldmine.ui.dialog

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
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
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
import com.velravio.goldmine.common.cms.TGCMSKey
import com.velravio.seldaria.cmsStringWithDefault
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import navigation.GotoTarget
import org.koin.compose.getKoin

@Composable
fun TGLoginDialog(exit: () -> Unit, onRefresh: () -> Unit) {
    // Remembered so it survives recomposition. It is written by onLogin and read by the listener.
    // Once true it is never reset, so each later account change that carries a user id emits
    // again.
    val isLogin = remember { mutableStateOf(false) }
    val manager = getKoin().get<AbstractVelraVioManager>()
    // Only an account change after Login was tapped triggers onRefresh. The listener is attached with
    // the dialog, not by the recomposition after Login: a host stopped under the log-in screen draws no
    // frame, and a sign-in made there would go unheard.
    val lifecycleOwner = LocalLifecycleOwner.current
    // Remembered so that the listener and the collector, each started once, share one instance
    // across recompositions.
    val flow = remember { SingleEventSharedFlow<Boolean>() }

    DisposableEffect(Unit) {
        val listener = object : AccountEventListener {
            override fun onAccountChanged(account: UserAccount?) {
                // Ignores a null account, a null or empty userId, and any change that arrives
                // before Login was tapped. For example, a sign-out that reports a null account
                // emits nothing.
                if (isLogin.value && !account?.userId.isNullOrEmpty()) {
                    // The callback is not a coroutine, so this uses the non-suspending tryEmit,
                    // and its result is ignored.
                    flow.tryEmit(true)
                }
            }

            // Only onAccountChanged drives the refresh. Other account events are ignored.
            override fun onAccountEvent(event: AccountChangeEvent) {}
        }
        manager.addAccountUpdatedListener(listener)

        onDispose {
            // Removes the same object that was added, so the manager stops calling into this
            // dialog's state after it leaves composition.
            manager.removeAccountUpdatedListener(listener)
        }
    }

    // Collects only while the host is RESUMED, so onRefresh runs after the user comes back
    // from the login screen, not while it is in front. Keyed on Unit, so it starts once with
    // the dialog and stops when the dialog leaves composition.
    LaunchedEffect(key1 = Unit) {
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            flow.onEach {
                // Only a true value triggers the refresh. The listener emits nothing else.
                if (it) {
                    onRefresh()
                }
            }.collect()
        }
    }

    Dialog(
        onDismissRequest = exit,
        properties = DialogProperties()
    ) {

        // Keep the dialog window centered
        val dialogWindow = getDialogWindow()
        // Keyed on the window, so the lambda is rebuilt only when the window changes. A null
        // window makes it a no-op.
        val centerWindow = remember(dialogWindow) {{ dialogWindow?.setGravity(Gravity.CENTER) }}
        // SideEffect runs after every successful recomposition, so the gravity is applied again
        // each time.
        SideEffect { centerWindow() }

        // Sets the flag before navigating, so an account change reported during or right after
        // navigation already passes the listener's check.
        val onLogin = remember(manager) {
            {
                isLogin.value = true
                manager.gotoElneTia(GotoTarget.Login, null)
            }
        }
        DialogContent(exit = exit, onLogin = onLogin)
    }
}

@Composable
private fun DialogContent(exit: () -> Unit, onLogin: () -> Unit) {
    // A fixed 331dp white panel with 12dp inner padding, leaving 307dp for the text and the
    // buttons.
    Column(
        modifier = Modifier
            .width(331.dp)
            .background(Color.White)
            .padding(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            modifier = Modifier.padding(top = 20.dp, bottom = 24.dp),
            text = cmsStringWithDefault(TGCMSKey.errLogin, "Error! Please login to start game."),
            color = Color.Black,
            fontWeight = FontWeight.Medium,
            fontSize = 16.dp.toSp(),
            lineHeight = 16.dp.toSp(),
            textAlign = TextAlign.Center
        )

        DialogButtonRow(exit = exit, onLogin = onLogin)
    }
}

@Composable
private fun DialogButtonRow(exit: () -> Unit, onLogin: () -> Unit) {
    // The weights split 307dp in a 1:2 ratio: Exit gets about 102.3dp and the Login slot about
    // 204.7dp. The Login slot includes its 12dp start gap, so its coloured area is about 192.7dp.
    Row(modifier = Modifier
        .height(54.dp)
        .fillMaxWidth()) {
        DialogButton(
            modifier = Modifier
                .fillMaxHeight()
                .weight(1f),
            text = cmsStringWithDefault(TGCMSKey.exitBtn, "Exit"),
            color = colorResource(R.color.redblack_confirm_dialog_left_button),
            onClick = exit
        )
        DialogButton(
            modifier = Modifier
                .padding(start = 12.dp)
                .fillMaxHeight()
                .weight(2f),
            text = cmsStringWithDefault(TGCMSKey.loginBtn, "Login"),
            color = colorResource(R.color.redblack_confirm_dialog_right_button),
            onClick = onLogin
        )
    }
}

@Composable
private fun DialogButton(
    modifier: Modifier,
    text: String,
    color: Color,
    onClick: () -> Unit
) {
    Box(
        modifier = modifier
            .fillMaxHeight()
            .background(color)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(color = Color.White),
                onClick = onClick
            ),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = text,
            color = Color.White,
            fontWeight = FontWeight.Bold,
            fontSize = 18.dp.toSp(),
            lineHeight = 18.dp.toSp(),
            textAlign = TextAlign.Center
        )
    }
}

@Composable
private fun getDialogWindow(): Window? {
    // Inside a Dialog, the composed view's parent provides the dialog window. Anywhere else the
    // cast fails and the result is null.
    return (LocalView.current.parent as? DialogWindowProvider)?.window
}
