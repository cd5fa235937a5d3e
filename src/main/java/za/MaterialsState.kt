package za

/** What the withdrawal page shows about the materials: the back office's alert, or the audit status. */
sealed class MaterialsState {
    data class Alert(val text: String) : MaterialsState()
    data class Status(val action: MaterialsAction) : MaterialsState()
    /** The audit status as the Tanzanian withdrawal page shows it. */
    data class Ready(val action: MaterialsAction) : MaterialsState()
}
