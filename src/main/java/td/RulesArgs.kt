package td

/** What the bet slip's rules dialog is told: a quick simulated bet is on, a bet is being placed. */
data class RulesArgs(val isMelveDor: Boolean, val isBetPlacing: Boolean)
