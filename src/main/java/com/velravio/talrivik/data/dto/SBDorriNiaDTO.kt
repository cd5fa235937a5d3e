package com.velravio.talrivik.data.dto

/** The bet configuration: stake limits and presets, auto-spin count limits and presets. */
data class SBDorriNiaDTO(val betAmount: SBBetAmountDTO = SBBetAmountDTO(), val autoSpin: SBAutoSpinDTO = SBAutoSpinDTO())
