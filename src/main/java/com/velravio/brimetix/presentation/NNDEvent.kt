package com.velravio.brimetix.presentation

import com.velravio.brimetix.domain.data.NNDUserPick
import com.velravio.common.framework.StableBigDecimal
import com.velravio.common.ui.model.GiftItem

/** What the screen, its dialogs, the side panel and the animation send the view model. */
sealed interface NNDEvent {
    data object NavBackPress : NNDEvent

    /** Leave the game: [message] heads the exit dialog; [showRecommend] offers the recommended games first. */
    data class CloseGame(val message: String?, val showRecommend: Boolean) : NNDEvent
    data object LoginSuccess : NNDEvent
    data object DismissDialog : NNDEvent
    data object OpenSidePanel : NNDEvent
    data class SwitchScreen(val dialogState: NNDDialogState) : NNDEvent
    data object OneTapBetOn : NNDEvent

    data class UpdateBetAmount(val amount: StableBigDecimal) : NNDEvent
    data class AddAmount(val amount: StableBigDecimal) : NNDEvent
    data object ClearGift : NNDEvent
    data object OpenGiftDialog : NNDEvent
    data class UseGift(val gift: GiftItem, val amount: Double) : NNDEvent

    data class BetClick(val userPick: NNDUserPick) : NNDEvent
    data class ReBetClick(val tag: String? = null) : NNDEvent
    data object NextRoundClick : NNDEvent

    data object SpineViewLoaded : NNDEvent
    data object PointerRotatedCompleted : NNDEvent
    data object BetAnimationCompleted : NNDEvent
    data object NewRoundAnimationCompleted : NNDEvent
}
