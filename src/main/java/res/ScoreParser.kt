package res

/** Reads a score written as "home:away" (or "home-away"); a missing or unreadable side counts 0. */
object ScoreParser {
    @JvmStatic
    fun parseScores(score: String?): IntArray {
        val sides = score.orEmpty().split(':', '-')
        return IntArray(2) { sides.getOrNull(it)?.trim()?.toIntOrNull() ?: 0 }
    }
}
