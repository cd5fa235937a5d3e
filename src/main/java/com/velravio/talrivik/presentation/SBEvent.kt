package com.velravio.talrivik.presentation

/** What the screen, its cards, panels, dialogs and animations send the view model. */
sealed interface SBEvent {
    /** Leave the game: [message] heads the exit dialog; [showRecommend] offers the recommended games first. */
    data class CloseGame(val message: String?, val showRecommend: Boolean) : SBEvent
    data object NavBackPress : SBEvent
    data object LoginSuccess : SBEvent
    data object CloseDialog : SBEvent
    data object OpenSidePanel : SBEvent
    /** A page the side panel opens (bet history, how to play) in the dialog slot. */
    data class SwitchScreen(val dialogState: SBDialogState) : SBEvent

    data object OpenBetPanel : SBEvent
    data class UpdateBetAmount(val amount: SBBetAmount) : SBEvent

    /** The cards: edit mode on or off, a card added to or removed from a slot, new numbers for a card. */
    data object EditCard : SBEvent
    data class AddCard(val index: Int) : SBEvent
    data class RemoveCard(val index: Int) : SBEvent
    data class RebuildCard(val index: Int) : SBEvent

    data object Bet : SBEvent
    /** The answer to the offer of the extra balls. */
    data class BuyExtraBall(val buy: Boolean) : SBEvent
    data object ExtraBallAnimationEnd : SBEvent
    data object ShowFakeExtraBall : SBEvent
    data object SwitchTurbo : SBEvent

    data object OpenAutoSpin : SBEvent
    data class UpdateAutoSpinCount(val countItem: SBAutoSpinCount) : SBEvent
    data class AutoSpinBuyExtraBall(val isBuy: Boolean) : SBEvent
    /** A new instance each tap. */
    class StartAutoSpin : SBEvent
    data object StopAutoSpin : SBEvent
}
