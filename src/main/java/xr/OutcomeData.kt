package xr

/** One outcome of a match: its name, its odds now and before, and whether it is picked or closed. */
class OutcomeData(
    @JvmField val id: String,
    @JvmField val name: String,
    @JvmField val odds: String,
    @JvmField val previousOdds: String?,
    @JvmField val isSelected: Boolean,
    @JvmField val isDisabled: Boolean,
)
