/*
 * Exposes the interactor's country load states to the auth activity; each read of states calls
 * countryLoadStates again.
 */
package com.elnetia.android.account.international

import androidx.lifecycle.ViewModel
import countries.CountryInteractor
import countries.CountryLoadState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

@HiltViewModel
class INTAuthViewModel @Inject constructor(
    private val interactor: CountryInteractor,
) : ViewModel() {

    val states: Flow<CountryLoadState>
        get() = interactor
            .countryLoadStates()
}
