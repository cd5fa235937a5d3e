package td

/** The bet slip's flags its view model keeps: a quick simulated bet ("MelveDor") is on, a bet is being placed. */
data class JalvedorFlags(val isMelveDor: Boolean, val isBetPlacing: Boolean)
