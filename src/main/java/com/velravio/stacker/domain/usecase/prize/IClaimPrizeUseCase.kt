/*
 * Declares the suspending entry point for claiming the session's prize.
 */
package com.velravio.stacker.domain.usecase.prize

internal interface IClaimPrizeUseCase {
    suspend operator fun invoke()
}
