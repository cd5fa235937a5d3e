package com.velravio.talrivik.presentation

/** How many auto spins are left: none set, endless, or a number that counts down. */
sealed interface SBAutoSpinCount {
    /** The count as the auto-spin button shows it. */
    val string: String

    data object None : SBAutoSpinCount {
        override val string: String = ""
    }

    data object Infinity : SBAutoSpinCount {
        override val string: String = "∞"
    }

    data class Number(val number: Int) : SBAutoSpinCount {
        override val string: String get() = number.toString()
    }
}
