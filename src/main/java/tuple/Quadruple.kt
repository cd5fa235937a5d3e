package tuple

/** Four values together (as Kotlin's Pair and Triple hold two and three). */
data class Quadruple<out A, out B, out C, out D>(val first: A, val second: B, val third: C, val fourth: D)
