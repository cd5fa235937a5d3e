/*
 * Starts clearing the recent shortcuts through the use case, without blocking the caller.
 */
package com.elnetia.android.quickpanel.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import wf.QuickPanelUseCase

class QuickPanelViewModel(
    private val quickPanelUseCase: QuickPanelUseCase
) : ViewModel() {

    fun clearRecentShortcuts() {
        // Runs on Dispatchers.Default, and the job is cancelled if the view model is cleared
        // first.
        viewModelScope.launch(Dispatchers.Default) {
            quickPanelUseCase.clear()
        }
    }
}
