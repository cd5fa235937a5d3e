package com.velravio.talrivik.presentation

import com.velravio.talrivik.domain.data.SBInitDataResult
import ml0.a_2

/**
 * Infinity is always offered first, followed by the predefined counts in their given order.
 */
fun autoSpinDialogState(
    initDataResult: SBInitDataResult.Success,
    autoSpin: UserAutoSpin,
) = SBAutoDialogState(
    autoSpinCounts = a_2.d(
        listOf(
            SBAutoSpinCount.Infinity,
            *(initDataResult.defaultAutoSpin.preDefined.map { SBAutoSpinCount.Number(it) }.toTypedArray())
        )
    ),
    autoSpin = autoSpin,
)
