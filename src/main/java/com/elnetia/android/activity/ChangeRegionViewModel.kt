/*
 * Clears stored tier-system data on a coroutine in viewModelScope, which is cancelled when the
 * view model is cleared.
 */
package com.elnetia.android.activity

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import zg.TierSystemUseCase

class ChangeRegionViewModel(private val tierSystemUseCase: TierSystemUseCase): ViewModel() {
    fun clearTierSystemData() {
        viewModelScope.launch {
            tierSystemUseCase.clearData()
        }
    }
}
