/*
 * Publishes the registration screen's state and action values as LiveData, with the rules chosen
 * by country code. showInitial and showFallback refresh the state and then set an action, while
 * showVerification changes only the action.
 */
package com.elnetia.android.account.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.elnetia.android.widget.RegistrationStateView
import fa.DefaultRegistrationStrategy
import fa.GhanaRegistrationStrategy
import fa.RegistrationStateStrategy

class RegistrationStateViewModel(private val countryCode: String) : ViewModel() {

    private val mutableState = MutableLiveData<RegistrationStateView.StateValue>()
    val state: LiveData<RegistrationStateView.StateValue>
        get() = mutableState
    private val mutableAction = MutableLiveData<RegistrationStateView.ActionValue>()
    val action: LiveData<RegistrationStateView.ActionValue>
        get() = mutableAction

    /**
     * Chosen once, on first use: exactly "gh" (case-sensitive) picks the Ghana rules, and any
     * other code picks the default ones.
     */
    private val strategy: RegistrationStateStrategy by lazy {
        if ("gh" == countryCode) GhanaRegistrationStrategy() else DefaultRegistrationStrategy()
    }

    private fun updateState() {
        mutableState.value = strategy.stateValue()
    }

    fun showInitial() {
        updateState()
        mutableAction.value = strategy.initialAction()
    }

    fun showFallback() {
        updateState()
        // The fallback always asks for the action with verification hidden.
        mutableAction.value = strategy.actionValue(false)
    }

    fun showVerification(show: Boolean) {
        mutableAction.value = strategy.actionValue(show)
    }
}
