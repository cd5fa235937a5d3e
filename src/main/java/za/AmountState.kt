package za

/** The amount field: its text, where the cursor goes, and what is wrong with it. */
data class AmountState(
    val input: String,
    val cursorPosition: Int,
    val error: AmountErrorState = AmountErrorState.None,
)
