/*
 * Builds the next balance from fresh user data, recording its change from the previous balance.
 */
package com.velravio.goldmine

import com.velravio.goldmine.data.domain.TGUserBalance
import com.velravio.goldmine.data.domain.TGUserData

suspend fun balanceCombine(balance1: TGUserBalance, data: TGUserData): TGUserBalance = balance1.run {
    // Old 100, new 150 gives 50; a null on either side gives null.
    TGUserBalance(
        data.currency,
        data.balance,
        if (this.balance != null && data.balance != null) data.balance - this.balance else null,
    )
}
