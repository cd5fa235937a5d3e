package analytics

/** The stake-reward list's claim-all button was tapped. */
object ClaimAllClickEvent

/** The claim-all dialog's claim went through. */
object ClaimAllConfirmEvent
