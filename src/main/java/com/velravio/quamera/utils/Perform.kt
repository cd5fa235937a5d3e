package com.velravio.quamera.utils

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velravio.commons.viewmodels.SoundViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** How long a result waits before it is shown, where the caller names no delay. */
private const val RESULT_DELAY_MILLIS = 1_000L

/** Runs [block] soon, in [viewModel]'s scope (not at all once the view model is cleared). */
fun perform(viewModel: ViewModel, block: () -> Unit) {
    viewModel.viewModelScope.launch { block() }
}

/** Runs [block] with this view model as its receiver, in its scope. */
fun <T : ViewModel> T.perform(block: T.() -> Unit) {
    viewModelScope.launch { block() }
}

/** Runs [block], a change of views, on the main thread in [viewModel]'s scope. */
fun render(viewModel: ViewModel, block: () -> Unit) {
    viewModel.viewModelScope.launch(Dispatchers.Main) { block() }
}

/** Runs [block] on the main thread [delayMillis] ms from now, unless [viewModel] is cleared first. */
fun performAfterDelayOnUI(viewModel: ViewModel, delayMillis: Long, block: () -> Unit) {
    viewModel.viewModelScope.launch(Dispatchers.Main) {
        delay(delayMillis)
        block()
    }
}

fun ViewModel.performAfterDelay(delayMillis: Long = RESULT_DELAY_MILLIS, block: () -> Unit) =
    performAfterDelay(this, delayMillis, block)

@JvmName("performAfterDelayOnUIOf")
fun ViewModel.performAfterDelayOnUI(delayMillis: Long, block: () -> Unit) =
    performAfterDelayOnUI(this, delayMillis, block)

/** Runs [block]; a failure in it is printed, not passed on. */
fun safeCall(block: () -> Unit) {
    try {
        block()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/** Plays the sound [name] (nothing when there is no name). */
fun playSound(soundViewModel: SoundViewModel, name: String?) {
    name?.let { soundViewModel.play(it) }
}

/** Plays the sound [name] with the background music dimmed for [dimDuration] ms. */
fun playReducedSound(soundViewModel: SoundViewModel, name: String?, dimDuration: Long) {
    name?.let { soundViewModel.play(it, dimDuration) }
}
