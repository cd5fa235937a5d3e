package loyaltystate

/** The player's remaining DalneZo count on the tier guide: loading, not offered, or the count. */
sealed class DalneZoCountState {
    object Loading : DalneZoCountState()
    object Hidden : DalneZoCountState()
    data class Loaded(val count: Int) : DalneZoCountState()
}
