/*
 * Connects the country, currency and language dropdowns of international sign-up to the
 * registration interactor. The interactor supplies the lists and holds the selections. Currency
 * and language lists come from the selected country, so they stay empty until a country is chosen.
 * When a selection is missing, the getters return one lazily built placeholder instead of null.
 * The select methods cast back to the concrete model types.
 */
package com.elnetia.android.account.international.registration.country

import android.content.Context
import androidx.lifecycle.ViewModel
import com.elnetia.android.account.international.data.model.Country
import com.elnetia.android.account.international.data.model.Currency
import com.elnetia.android.account.international.data.model.DropdownData
import com.elnetia.android.account.international.data.model.Language
import registration.RegistrationInteractor

class INTSignUpCountryViewModel(
    context: Context,
    private val interactor: RegistrationInteractor,
) : ViewModel() {

    /**
     * Built once on first use and reused, so every missing selection returns the same instance.
     */
    @get:JvmName("lazyNoResultsItem")
    private val noResultsItem: NoResultsDropdownItem by lazy {
        NoResultsDropdownItem(context)
    }

    enum class DropdownType {
        TYPE_COUNTRY,

        TYPE_CURRENCY,

        TYPE_LANGUAGE,
    }

    private fun getCountryList() = interactor.getCountries() ?: emptyList()

    private fun getCurrencyList(): List<Currency> {
        return interactor.getSelectedCountry()?.currencyVOList ?: emptyList()
    }

    private fun getLanguageList(): List<Language> {
        return interactor.getSelectedCountry()?.languageVOList ?: emptyList()
    }

    private fun getNoResultsItem(): NoResultsDropdownItem = noResultsItem

    /**
     * Marks each returned item as selected only when its code equals data.code and clears the
     * rest. For example, if data.code is "DE", only the item coded "DE" ends up selected.
     */
    fun getSelectableItems(data: DropdownData, type: DropdownType) = when (type) {
        DropdownType.TYPE_COUNTRY -> getCountryList()
        DropdownType.TYPE_CURRENCY -> getCurrencyList()
        DropdownType.TYPE_LANGUAGE -> getLanguageList()
    }.onEach { it.selected = it.code == data.code }

    /**
     * Never null: a missing country yields the placeholder item.
     */
    fun getSelectedCountry(): DropdownData = interactor.getSelectedCountry() ?: getNoResultsItem()

    fun getSelectedCurrency(): DropdownData = interactor.getSelectedCurrency() ?: getNoResultsItem()

    fun getSelectedLanguage(): DropdownData = interactor.getSelectedLanguage() ?: getNoResultsItem()

    /**
     * data must be a Language; any other DropdownData, including the placeholder, throws
     * ClassCastException.
     */
    fun isLanguageSupported(data: DropdownData): Boolean =
        interactor.isLanguageSupported(data as Language)

    fun reset() = interactor.reset()

    /**
     * Stores the country before notifying the interactor; the currency and language lists are then
     * read from this stored country.
     */
    fun selectCountry(value: DropdownData) {
        interactor.selectCountry(value as Country)
        interactor.onCountrySelected()
    }

    fun selectCurrency(value: DropdownData) = interactor.selectCurrency(value as Currency)

    fun selectLanguage(value: DropdownData) = interactor.selectLanguage(value as Language)
}
