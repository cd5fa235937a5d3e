package com.velravio.brimetix.presentation.dialog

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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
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
import com.velravio.seldaria.cmsString
import com.velravio.brimetix.GameCMSKey
import navigation.GotoTarget.Login
import account.AccountChangeEvent as AccountEvent
import account.AccountEventListener as AccountUpdatedListener
import account.UserAccount as AccountInfo
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import org.koin.compose.getKoin

/**
 * Shows a dialog asking the user to log in. Exit, or dismissing the dialog, calls exit. Login
 * starts navigation to the login target and arms account observation. onRefresh is then called
 * once an account with a non-empty user id is reported while the screen is resumed.
 */
@Composable
fun NNDLoginDialog(exit: () -> Unit, onRefresh: () -> Unit) {
    // Account changes are only observed once the user has chosen to log in
    var observeLogin by remember { mutableStateOf(false) }
    // The manager is resolved through Koin on each recomposition. The same manager both gives the
    // login navigation and owns the account listeners.
    val manager = getKoin().get<AbstractVelraVioManager>()
    // Flipping observeLogin to true recomposes this function, which brings the listener and
    // collector effects below into composition. They are disposed when the dialog leaves
    // composition.
    if (observeLogin) {
        val lifecycle = LocalLifecycleOwner.current
        // remembered, so the listener and the collector share one flow instance across
        // recompositions.
        val loginAccountState = remember { SingleEventSharedFlow<Boolean>() }
        // The Unit key registers the listener only once per entry into composition, not on every
        // recomposition.
        DisposableEffect(Unit) {
            val accountUpdateListener = object : AccountUpdatedListener {
                override fun onAccountEvent(event: AccountEvent) {
                }

                override fun onAccountChanged(account: AccountInfo?) {
                    // Only a non-null account with a non-empty userId counts as a login. A null
                    // account or an empty id emits nothing.
                    if (account?.userId?.isNotEmpty() == true) {
                        loginAccountState.tryEmit(true)
                    }
                }
            }
            // Adding and removing in the same effect ties the listener's lifetime to this
            // composition, so it is not left registered on the manager.
            manager.addAccountUpdatedListener(accountUpdateListener)
            onDispose {
                manager.removeAccountUpdatedListener(accountUpdateListener)
            }
        }
        LaunchedEffect(Unit) {
            // Collection runs only while the lifecycle is at least RESUMED and is cancelled below
            // it, so onRefresh is only invoked while the screen is resumed.
            lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                loginAccountState.onEach {
                    if (it) {
                        onRefresh()
                    }
                }.collect()
            }
        }
    }

    // With usePlatformDefaultWidth off, the fixed 331dp content width decides the dialog size
    // instead of the platform default width.
    Dialog(onDismissRequest = exit, properties = DialogProperties(usePlatformDefaultWidth = false)) {
        // This is null when the view's parent is not a DialogWindowProvider. In that case the
        // gravity call is skipped.
        val window = getDialogWindow()
        // SideEffect runs after every successful composition, so center gravity is reapplied each
        // time.
        SideEffect {
            window?.setGravity(Gravity.CENTER)
        }
        DialogContent(
            exit = exit,
            onLogin = {
                manager.apply {
                    // Setting this state schedules the recomposition that starts observing account
                    // changes.
                    observeLogin = true
                    gotoElneTia(Login, null)
                }
            }
        )
    }
}

@Composable
private fun DialogContent(exit: () -> Unit, onLogin: () -> Unit) {
    // The 12dp padding leaves 307dp of inner width for the message and the button row.
    Column(
        modifier = Modifier
            .width(331.dp)
            .background(Color.White)
            .padding(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            cmsString(GameCMSKey.errLogin, "Error! Please login to start game."),
            Modifier
                .padding(top = 20.dp, bottom = 24.dp),
            color = Color.Black,
            fontSize = 16.dp.toSp(),
            fontWeight = FontWeight(500),
            textAlign = TextAlign.Center,
            lineHeight = 16.dp.toSp()
        )
        DialogButtonRow(exit = exit, onLogin = onLogin)
    }
}

@Composable
private fun DialogButtonRow(exit: () -> Unit, onLogin: () -> Unit) {
    Row(
        modifier = Modifier
            .height(54.dp)
            .fillMaxWidth()
    ) {
        // Weights 1 and 2 split the 307dp row. Exit gets about 102dp, and Login's slot gets about
        // 205dp, including its 12dp start padding, leaving about 193dp of red-black button area.
        DialogButton(
            text = cmsString(GameCMSKey.exitBtn, "Exit"),
            backgroundColor = colorResource(id = R.color.redblack_confirm_dialog_left_button),
            onClick = exit,
            modifier = Modifier
                .fillMaxHeight()
                .weight(1f)
        )
        DialogButton(
            modifier = Modifier
                .padding(start = 12.dp)
                .fillMaxHeight()
                .weight(2f),
            text = cmsString(GameCMSKey.loginBtn, "Login"),
            backgroundColor = colorResource(id = R.color.redblack_confirm_dialog_right_button),
            onClick = onLogin
        )
    }
}

@Composable
private fun DialogButton(
    modifier: Modifier,
    text: String,
    backgroundColor: Color,
    onClick: () -> Unit
) {
    // Each button remembers its own interaction source. Its white ripple appears over the colored
    // background as feedback for taps.
    Box(
        modifier
            .fillMaxHeight()
            .background(backgroundColor)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(color = Color.White),
                onClick = onClick
            ),
        contentAlignment = Alignment.Center
    ) {
        // The line height equals the font size, keeping wrapped labels tight inside the 54dp row.
        Text(
            text,
            color = Color.White,
            fontSize = 18.dp.toSp(),
            fontWeight = FontWeight(700),
            lineHeight = 18.dp.toSp(),
            textAlign = TextAlign.Center
        )
    }
}

// Window of the dialog hosting the current composition, if any
@Composable
private fun getDialogWindow(): Window? = (LocalView.current.parent as? DialogWindowProvider)?.window
