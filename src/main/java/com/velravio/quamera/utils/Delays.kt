package com.velravio.quamera.utils

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** Runs [block] on the main thread [delayMillis] ms from now, unless [viewModel] is cleared first. */
fun performAfterDelay(viewModel: ViewModel, delayMillis: Long, block: () -> Unit) {
    viewModel.viewModelScope.launch {
        delay(delayMillis)
        block()
    }
}
