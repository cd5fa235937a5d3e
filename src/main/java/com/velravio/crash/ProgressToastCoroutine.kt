/*
 * After 200 ms, shows the header and a toast with the text that CMSUpdate.findValue returns for
 * the finding-room key, passing the game's finding-room string. The toast uses the game's toast
 * and white colours. Ten seconds later it hides the toast and sets the header visible again.
 */
package com.velravio.crash

import com.velravio.aggregator.R
import com.velravio.cms.utils.CMSUpdate
import kotlinx.coroutines.delay

internal class ProgressToastCoroutine(val fragment: CrashFragment) {
    suspend fun run() {
        delay(200)
        fragment.componentsViewModel.updateHeaderVisibility(true)
        val findingRoom = fragment.gameStrings.finding_room
        try {
            val msg = CMSUpdate.findValue(
                fragment.getString(R.string.finding_you_room_cms),
                findingRoom,
                null
            )
            fragment.gameViewModel.message.value = msg
            fragment.gameViewModel.bgColor.value = fragment.gameColors.toastColor
            fragment.gameViewModel.textColor.value = fragment.gameColors.white
            fragment.showToast.value = true
        } catch (_: Exception) {
        }
        delay(10000)
        fragment.showToast.value = false
        fragment.componentsViewModel.updateHeaderVisibility(true)
    }
}
