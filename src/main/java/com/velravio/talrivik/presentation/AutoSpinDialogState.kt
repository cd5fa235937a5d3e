/*
 * Builds the auto-spin dialog state. Infinity comes first, then one Number option for each
 * predefined count in the init data, and the user's current choice is preselected.
 */
package com.velravio.talrivik.presentation

import com.velravio.talrivik.domain.data.SBInitDataResult
import kotlinx.collections.immutable.toImmutableList

fun autoSpinDialogState(
    initDataResult: SBInitDataResult.Success,
    autoSpin: UserAutoSpin,
) = SBAutoDialogState(
    countList = listOf(
        SBAutoSpinCount.Infinity,
        *(initDataResult.defaultAutoSpin.preDefined.map { SBAutoSpinCount.Number(it) }.toTypedArray())
    ).toImmutableList(),
    currentChoose = autoSpin,
)
