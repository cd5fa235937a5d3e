package com.velravio.crazyrider.views

/**
 * Play sounds for current round type (waiting vs pre-start).
 */
internal fun playRoundSounds(fragment: CrazyRiderFragment) {
    val msgType =
        fragment.betContainerViewModel.multiplierResponse.value.messageType

    // Any other message type plays nothing. Pre-start plays the horn, then the bike rev.
    when (msgType) {
        "ROUND_WAITING" -> {
            fragment.playWaitingSound()
        }

        "ROUND_PRE_START" -> {
            fragment.playHornSound()
            fragment.playBikeRevSound()
        }
    }
}
