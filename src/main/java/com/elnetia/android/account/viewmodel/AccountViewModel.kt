/*
 * Exposes the user's tier level. tryLogin streams login results into tierLevel, while
 * fetchTierLevel triggers a refresh without writing tierLevel itself.
 */
package com.elnetia.android.account.viewmodel

import accountusecase.AccountUseCase
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.elnetia.android.tiersystem.TierLevel
import zg.TierSystemUseCase

class AccountViewModel(
        private val accountUseCase: AccountUseCase,
        private val tierSystemUseCase: TierSystemUseCase
) : ViewModel() {

    private val mutableTierLevel = MutableLiveData<TierLevel>()
    val tierLevel: LiveData<TierLevel> = mutableTierLevel

    fun fetchTierLevel() {
        // Runs on the IO dispatcher, and any result is handled inside the use case.
        viewModelScope.launch(Dispatchers.IO) {
            tierSystemUseCase.refreshTierLevel(false)
        }
    }

    fun tryLogin(mobile: String, password: String) {
        viewModelScope.launch {
            // Each emitted value replaces tierLevel. The collection runs on the main dispatcher,
            // so setting value directly is allowed.
            accountUseCase.login(mobile, password).collect {
                mutableTierLevel.value = it
            }
        }
    }
}
