/*
 * Acts as a (message, color) callback that shows a white-text toast lasting 2000 ms through the
 * fragment's shared view-model state.
 */
package com.velravio.solvozo.views

import androidx.compose.ui.graphics.Color

    // Function2<String, Color, Unit> 🡒 Show a toast
    internal class ToastMessageHandler12(private val fragment: SolvoZoFragment) : Function2<String, Color, Unit> {
        override fun invoke(message: String, color: Color) {
            showMessage(message, color)
        }
      fun showMessage(message: String, color: Color){
          // A call made while showToast is true does nothing, so the first message wins.
          if (!fragment.showToast.value) {
              fragment.gameViewModel.message.value = message
              fragment.gameViewModel.bgColor.value = color
              fragment.gameViewModel.textColor.value = Color.White
              fragment.gameViewModel.duration.value = 2000
              fragment.gameViewModel.autoDisappear.value = true
              // Raising the flag only after writing the fields keeps the toast from appearing with
              // stale text.
              fragment.showToast.value = true
          }
      }
    }
