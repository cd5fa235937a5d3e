/*
 * Places a bet through the repository, passing the manager's country currency, and maps each
 * response into domain bet data. The mapped flow is wrapped by asResults, and the repository call
 * runs on the injected dispatcher. Pick names in the response are matched to NNDUserPick entries.
 */
package com.velravio.brimetix.domain.usecase

import com.velravio.common.business.AbstractVelraVioManager
import com.velravio.common.business.repositories.Results
import com.velravio.common.business.repositories.asResults
import com.velravio.common.business.repositories.handleSuccessData
import com.velravio.brimetix.data.dto.NNDBetResponseDTO
import com.velravio.brimetix.data.repo.BrimeTixRepo
import com.velravio.brimetix.domain.data.NNDBetData
import com.velravio.brimetix.domain.data.NNDUserPick
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlin.random.Random

class NNDBetUseCaseImpl(private val repo: BrimeTixRepo, private val gameManager: AbstractVelraVioManager,
                        private val ioDispatcher: CoroutineDispatcher ): NNDBetUseCase {

    override fun bet(amount: Double, userPick: NNDUserPick, tag:String?): Flow<Results<NNDBetData>> {
        // flowOn comes after asResults, so the repository call, the mapping and the results
        // wrapping all run on ioDispatcher.
        return repo.bet(amount, userPick, gameManager.getCountryCurrency() ?: "", tag).map {
            it.handleSuccessData().toNNDBetData()
        }.asResults()
            .flowOn(ioDispatcher)
    }

    /**
     * Missing amount fields in the response become 0.0 rather than null.
     */
    private fun NNDBetResponseDTO.toNNDBetData(): NNDBetData {
        return NNDBetData(
            userPick.toNNDUserPick(),
            houseDraw.toNNDUserPick(),
            currency,
            payoutAmount ?: 0.0,
            stakeAmount ?: 0.0,
            actualDebitedAmt ?: 0.0,
            actualCreditedAmt ?: 0.0,
            roundPayout = Random.nextFloat(),
            giftAmount ?: 0.0
        )
    }

    private fun String?.toNNDUserPick(): NNDUserPick {
        // Matches on apiName; a name that matches no entry makes !! throw NullPointerException
        // inside the mapping.
        return NNDUserPick.entries.firstOrNull { it.apiName == this }!!
    }
}
