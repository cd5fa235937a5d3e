package com.velravio.brimetix.presentation

import kotlinx.coroutines.flow.FlowCollector

// Lets a loaded state through only while one-tap bet is off and its dialog has not been shown yet.
internal class BrimeTixViewModelFilter1Collector(
    private val downstream: FlowCollector<NNDLoadingState>,
    private val viewModel: BrimeTixViewModel
) : FlowCollector<NNDLoadingState> {
    override suspend fun emit(value: NNDLoadingState) {
        if (value is NNDLoadingState.Loaded) {
            // The cast throws if oneTapBet holds null or a non-Boolean. States other than Loaded
            // are dropped, never passed on.
            if (
                this.viewModel.oneTapBet
                .value as Boolean == false
            ) {
                if (!this.viewModel.isShownOneTapBetDialog) {
                    downstream.emit(value)
                }
            }
        }
    }
}
