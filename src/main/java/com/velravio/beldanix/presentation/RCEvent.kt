package com.velravio.beldanix.presentation

import com.velravio.beldanix.domain.data.RCUserPick
import com.velravio.common.framework.StableBigDecimal
import com.velravio.common.ui.model.GiftItem

/** What the screen, its dialogs, the side panel and the animation send the view model. */
sealed interface RCEvent {
    data object NavBackPress : RCEvent

    /** Leave the game: [message] heads the exit dialog; [showRecommend] offers the recommended games first. */
    data class CloseGame(val message: String?, val showRecommend: Boolean) : RCEvent
    data object LoginSuccess : RCEvent
    data object DismissDialog : RCEvent
    data object UpdateBalance : RCEvent
    data object OpenSidePanel : RCEvent
    data class SwitchScreen(val dialogState: RCDialogState) : RCEvent

    data class UpdateBetAmount(val amount: StableBigDecimal) : RCEvent
    data class AddAmount(val amount: StableBigDecimal) : RCEvent
    data object ClearGift : RCEvent
    data object OpenGiftDialog : RCEvent
    data class UseGift(val gift: GiftItem, val amount: Double) : RCEvent

    data class BetClick(val userPick: RCUserPick) : RCEvent
    data class ReBetClick(val tag: String? = null) : RCEvent
    data object NextRoundClick : RCEvent

    data object SpineViewLoaded : RCEvent
    data object PointerRotatedCompleted : RCEvent
    data object PlaceBetAnimationCompleted : RCEvent
}
