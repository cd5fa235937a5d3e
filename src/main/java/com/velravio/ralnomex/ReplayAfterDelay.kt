/*
 * Suspends eight seconds, then asks the fragment's view model to replay.
 */
package com.velravio.ralnomex

import kotlinx.coroutines.delay

suspend fun replayAfterDelay(fragment: RalnoMexFragment) {
    delay(8_000)
    fragment.ralnoMexViewModel.triggerReplay()
}
