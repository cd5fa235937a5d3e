/*
 * Shows a bottom-anchored modal dialog with a CMS-supplied message and a single button that
 * requests the deposit target from the Koin-resolved manager and then closes. NoMoneyDialog hosts
 * a full-screen backdrop, centres DialogContent on it, and overlays CloseButton. Each of the three
 * ways out (system dismiss, backdrop tap, close button) calls the same close callback, and the
 * add-money button calls it too after navigating.
 */
package com.velravio.component.dialog

import android.view.Gravity
import android.view.Window
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogWindowProvider
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.Dialog
import com.velravio.aggregator.R
import com.velravio.common.business.AbstractVelraVioManager
import com.velravio.common.ui.toSp
import com.velravio.seldaria.cmsString
import navigation.GotoTarget
import org.koin.compose.getKoin

/**
 * Circular 52dp close button with a white ripple. Clipping comes before clickable, so the ripple
 * and the touch area follow the circle rather than the square bounds.
 */
@Composable
private fun CloseButton(modifier: Modifier, onClick: () -> Unit) {
  Box(
    modifier = modifier
      .size(52.dp)
      .clip(CircleShape)
      .clickable(
        interactionSource = remember { MutableInteractionSource() },
        indication = ripple(color = Color.White),
        onClick = onClick
      )
      .background(Color(0xFF353A45), CircleShape),
    contentAlignment = Alignment.Center
  ) {
    Image(
      painter = painterResource(R.drawable.wd_close_icon),
      contentDescription = "close", modifier = Modifier
        .size(13.8.dp)
    )
  }
}

/**
 * Full-area button used by DialogContent. Its background is applied before clickable, so the
 * ripple covers the coloured area. The label's line height equals its font size, which keeps
 * single-line text tight.
 */
@Composable
private fun DialogButton(
  modifier: Modifier,
  text: String,
  color: Color,
  onClick: () -> Unit
) {
  Box(
    modifier = modifier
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
      fontSize = 18.dp.toSp(),
      fontWeight = FontWeight.Bold,
      textAlign = TextAlign.Center,
      lineHeight = 18.dp.toSp()
    )
  }
}

/**
 * Fixed 336dp white panel holding the message and the add-money button. Both strings are looked up
 * from cms keys through cmsString.
 */
@Composable
private fun DialogContent(
  cms: DialogCMS,
  onClose: () -> Unit
) {
  Column(
    modifier = Modifier
      .width(336.dp)
      .background(Color.White)
      // Consumes taps so they do not reach the dismissing backdrop.
      .clickable(
        interactionSource = remember { MutableInteractionSource() },
        indication = null
      ) {}
      .padding(12.dp),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.CenterHorizontally,
  ) {
    Text(
        text = cmsString(cms.dialogAddMoneyMessage),
        modifier = Modifier
            .padding(top = 20.dp, bottom = 24.dp),
        color = Color.Black,
        fontSize = 16.dp.toSp(),
        fontWeight = FontWeight.Medium,
        textAlign = TextAlign.Center,
        lineHeight = 16.dp.toSp()
    )
    // The manager is resolved from Koin during composition. This fails at runtime if no
    // AbstractVelraVioManager is registered.
    val manager = getKoin().get<AbstractVelraVioManager>()
    // The lambda asks the manager to go to GotoTarget.Deposit with a null second argument, and
    // only then closes the dialog, so navigation is requested before the dialog leaves
    // composition.
    DialogButton(
      modifier = Modifier
        .height(48.dp)
        .fillMaxWidth(),
      text = cmsString(cms.dialogAddMoneyBtn),
      color = colorResource(R.color.redblack_confirm_dialog_right_button)
    ) {
      manager.gotoElneTia(GotoTarget.Deposit, null)
      onClose.invoke()
    }
  }
}

/**
 * Caller owns visibility: the dialog stays shown until close removes it from composition.
 */
@Composable
fun NoMoneyDialog(
  cms: DialogCMS,
  close: () -> Unit
) {
  // usePlatformDefaultWidth is false, so the content is not limited to the platform dialog width
  // and the backdrop can span the whole window.
  Dialog(
    onDismissRequest = close,
    properties = DialogProperties(
      usePlatformDefaultWidth = false
    )
  ) {
    // May be null when the view is not hosted by a dialog window, in which case gravity is simply
    // left unchanged.
    val window = getDialogWindow()
    // Anchor the dialog window to the bottom of the screen.
    SideEffect {
      window?.setGravity(Gravity.BOTTOM)
    }
    // Invisible full-size backdrop; taps outside the panel land here and call close without a
    // ripple.
    Box(
      modifier = Modifier
        .fillMaxSize()
        .clickable(
          interactionSource = remember { MutableInteractionSource() },
          indication = null,
          onClick = close
        ),
      contentAlignment = Alignment.Center
    ) {
      DialogContent(cms, close)
      // Centred 552dp-tall box with the close button at its bottom, so the button's lower edge
      // sits 276dp below the centre. This box has no click handler, so taps on its empty area
      // still reach the backdrop or the panel beneath.
      Box(
        modifier = Modifier
          .fillMaxWidth()
          .height(552.dp),
        contentAlignment = Alignment.BottomCenter
      ) {
        CloseButton(modifier = Modifier, onClick = close)
      }
    }
  }
}

/**
 * Reads the host window through the parent of the current view, returning null when that parent is
 * not a DialogWindowProvider.
 */
@Composable
private fun getDialogWindow(): Window? = (LocalView.current.parent as? DialogWindowProvider)?.window
