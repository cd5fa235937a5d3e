package com.velravio.talrivik.presentation.mapper

import com.velravio.talrivik.domain.SbFSM
import com.velravio.talrivik.domain.data.SBCardRequiredData
import com.velravio.talrivik.presentation.SBCardData
import com.velravio.talrivik.presentation.SBCardState

import fl0.d_2

import ml0.b_2

interface SBCardMapper {
    /**
     * Takes the current state and whether each of the two card slots is filled, and decides if
     * cards may be regenerated.
     */
    fun canRebuildCard(fsm: SbFSM, firstHave: Boolean, secondHave: Boolean): Boolean

    fun createRandomCard(): SBCardData

    fun getSecureRandom(): d_2

    /**
     * Derives a card's UI state from its data, the served balls and the required round data.
     */
    fun SBCardData.toCardState(
        serveBall: b_2<Int>,
        data: SBCardRequiredData,
    ): SBCardState

    companion object {
        private const val NUMBER_COUNT_PER_ROW = 5

        private const val COLUMN_SIZE = 9

        private const val ROW_SIZE = 3

        private const val SCALE = 2
    }
}
