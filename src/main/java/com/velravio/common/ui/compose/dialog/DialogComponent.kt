/*
 * Displays caller content in a platform dialog, laid out as a column with a coloured content box
 * above a transparent area that holds a red circular close button at its bottom. The close button
 * and the dialog's own dismiss requests both call onDismissRequest, so the caller decides whether
 * the dialog stays shown. A private preview renders it with sample text.
 */
package com.velravio.common.ui.compose.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

@Composable
public fun DialogComponent(
  contentWeight: Float = 0.8f,
  buttonAreaWeight: Float = 0.2f,
  backgroundColor: Color,
  onDismissRequest: () -> Unit,
  content: @Composable () -> Unit
): Unit {
  Dialog(onDismissRequest, DialogProperties()) {
    // contentWeight and buttonAreaWeight are column weights. With
    // the defaults 0.8 and 0.2, the content gets 80% of the column height and the button area gets
    // 20%. The column itself takes 80% of the dialog's height.
    Column(
      Modifier.fillMaxWidth().fillMaxHeight(0.8f).padding(horizontal = 16.dp),
      horizontalAlignment = Alignment.CenterHorizontally
    ) {
      // Content area, weighted against the dismiss button area below it.
      Box(
        Modifier.background(backgroundColor).weight(contentWeight).padding(8.dp),
        contentAlignment = Alignment.TopCenter
      ) {
        content()
      }
      Box(
        Modifier.background(Color.Transparent).weight(buttonAreaWeight),
        contentAlignment = Alignment.BottomCenter
      ) {
        // Clicking calls the same onDismissRequest as a back press or an outside tap, with no
        // extra handling.
        IconButton(
          onClick = onDismissRequest,
          modifier = Modifier.background(Color.Red, CircleShape).size(48.dp)
        ) {
          // The text is the content description that screen readers announce.
          Icon(Icons.Default.Close, "Dismiss", tint = Color.DarkGray)
        }
      }
    }
  }
}

@Preview
@Composable
private fun Preview(): Unit {
  // Only the required arguments are given, so the default 0.8 and 0.2 weights apply.
  DialogComponent(backgroundColor = Color(0xFF1B1E25), onDismissRequest = {}) {
    Text("This is a generic dialog ")
  }
}
