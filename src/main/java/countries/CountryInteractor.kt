/*
 * Fetches the sign-up countries, stores them in the registration, and emits one CountryLoadState
 * that tells where sign-up starts.
 */
package countries

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import q9.INTAccountApi
import registration.RegistrationInteractor

/** Loads the sign-up countries into the registration and tells where sign-up starts. */
class CountryInteractor(
    private val api: INTAccountApi,
    private val registration: RegistrationInteractor,
) {

    fun countryLoadStates(): Flow<CountryLoadState> = flow {
        // A thrown call, an unsuccessful response or an empty list all end in FAILED, and the
        // registration is left untouched.
        val response = runCatching { api.countries() }.getOrNull()
        val countries = response?.takeIf { it.isSuccessful }?.data
        if (countries.isNullOrEmpty()) {
            emit(CountryLoadState.FAILED)
            return@flow
        }
        registration.setCountries(countries)
        // Only the first country marked default is selected; with none, the user picks a country
        // first.
        val default = countries.firstOrNull { it.isDefault() }
        if (default == null) {
            emit(CountryLoadState.FROM_COUNTRY)
        } else {
            registration.selectCountry(default)
            registration.onCountrySelected()
            emit(CountryLoadState.FROM_EMAIL)
        }
    }
}
