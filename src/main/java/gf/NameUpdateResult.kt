package gf

/** The outcome of a name update confirmed by a code: the name the account now has, or the back end's reason. */
sealed class NameUpdateResult {
    data class Success(val firstName: String?, val lastName: String?) : NameUpdateResult()

    data class Failure(val code: Int?, val message: String?) : NameUpdateResult()
}
