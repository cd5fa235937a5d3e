/*
 * Declares a use case that streams the user's wallet gift data as a Flow.
 */
package com.velravio.brimetix.domain.usecase

import com.velravio.brimetix.domain.data.NNDUserWalletGift
import kotlinx.coroutines.flow.Flow

interface NNDWalletGiftUseCase {
    fun fetch(): Flow<NNDUserWalletGift>
}
