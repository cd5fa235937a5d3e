package action

/** What the code-detail screen asks of its view model. */
sealed class CodeAction {
    /** Load the match the codes were opened from ([phaseId]: its phase, pre-match or live). */
    data class Load(val matchId: String?, val phaseId: Int?) : CodeAction()
}
