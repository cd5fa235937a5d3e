/*
 * Declares the contract for placing a bet of an amount on a user pick, with an optional tag,
 * returning results as a flow.
 */
package com.velravio.brimetix.domain.usecase

import com.velravio.common.business.repositories.Results
import com.velravio.brimetix.domain.data.NNDBetData
import com.velravio.brimetix.domain.data.NNDUserPick
import kotlinx.coroutines.flow.Flow

interface NNDBetUseCase {
    fun bet(amount: Double, userPick: NNDUserPick, tag: String? = null): Flow<Results<NNDBetData>>
}
