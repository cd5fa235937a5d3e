package com.velravio.goldmine

import kotlinx.coroutines.flow.first

// Suspends until haveNextBet emits false.
internal suspend fun TheGoldmineViewModel.haveNextBetFirst(): Boolean = haveNextBet.first { haveNextBetCollector(it) }
