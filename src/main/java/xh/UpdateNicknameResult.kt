package xh

/** The outcome of a nickname change: the nickname saved, or the back end's reason for refusing it. */
sealed class UpdateNicknameResult {
    data class Success(val nickname: String) : UpdateNicknameResult()

    data class Failure(val code: Int?, val message: String?) : UpdateNicknameResult()
}
