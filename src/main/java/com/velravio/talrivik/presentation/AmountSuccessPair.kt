/*
 * Pairs a bet amount with a successful init result, amount first.
 */
package com.velravio.talrivik.presentation

import com.velravio.talrivik.domain.data.SBInitDataResult

private suspend inline fun amountSuccessPair(
    amount: SBBetAmount,
    success: SBInitDataResult.Success,
) = amount to success
