package wh

import we.AppServices
import xh.UpdateNicknameResult

/** Changes the signed-in user's nickname on the back end, which checks it. */
class UpdateNicknameUseCase(private val api: AppServices) {

    suspend fun execute(nickname: String): UpdateNicknameResult {
        val answer = runCatching { api.updateNickname(nickname) }
            .getOrElse { return UpdateNicknameResult.Failure(null, it.message) }
        return if (answer.isSuccessful && answer.data != null) UpdateNicknameResult.Success(answer.data)
        else UpdateNicknameResult.Failure(answer.bizCode, answer.message)
    }
}
