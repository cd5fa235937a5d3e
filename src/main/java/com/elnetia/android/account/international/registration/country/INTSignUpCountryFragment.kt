/*
 * Drives the international sign-up step where the user picks a country, a currency and a language
 * from three searchable dropdowns. Each SearchableView shows or hides its RecyclerView popup, and
 * each popup's DropdownListAdapter reports picks back to a view model shared across the
 * registration navigation graph. Three boolean flows record which dropdowns currently hold a
 * selection, and getEnableState combines them so that it is true only when all three are. Choosing
 * a country clears the currency and language flags and reloads both from the view model. The Next
 * button resets the view model and navigates to the email step.
 */
package com.elnetia.android.account.international.registration.country

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.createViewModelLazy
import androidx.hilt.navigation.HiltViewModelFactory
import androidx.navigation.NavBackStackEntry
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.renvato.app.android.R
import com.dorrimex.android.common.extensions.viewBinding
import com.elnetia.android.account.international.data.model.Country
import com.elnetia.android.account.international.data.model.Currency
import com.elnetia.android.account.international.data.model.DropdownData
import com.elnetia.android.account.international.data.model.Language
import com.elnetia.android.account.international.widget.SearchableView
import com.elnetia.android.activity.BaseActivity2
import com.elnetia.android.activity.ChangeRegionActivity
import com.elnetia.android.databinding.IntSignUpCountryFragmentBinding
import v9.DropdownListAdapter
import v9.DropdownSelectCallback
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import di.Navigator
import cc.RegionHelper

class INTSignUpCountryFragment :
    BaseSignUpFragment(R.layout.int_sign_up_country_fragment) {
    private val binding: IntSignUpCountryFragmentBinding by viewBinding(IntSignUpCountryFragmentBinding::bind)
    private var progressDialog: Dialog? = null

    /**
     * Resolved on first use, so it needs the fragment to be attached to its NavHost by then. The
     * view model below takes both its store and its Hilt factory from this registration_graph
     * entry, so every fragment in that graph gets the same instance for as long as the graph stays
     * on the back stack.
     */
    private val backStackEntry: NavBackStackEntry by lazy {
        findNavController().getBackStackEntry(R.id.registration_graph)
    }

    private val viewModel: INTSignUpCountryViewModel by createViewModelLazy(
        INTSignUpCountryViewModel::class,
        { backStackEntry.viewModelStore },
        factoryProducer = { HiltViewModelFactory(requireActivity(), backStackEntry) },
    )

    /**
     * Each flag is set to true by showDropdown or by a country pick. A new country sets currency
     * and language back to false until refreshDropdowns finds values for them.
     */
    private val countryExpanded: MutableStateFlow<Boolean> = MutableStateFlow(false)
    private val currencyExpanded: MutableStateFlow<Boolean> = MutableStateFlow(false)
    private val languageExpanded: MutableStateFlow<Boolean> = MutableStateFlow(false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners()
        setupSearchViews()
        // Must run before observeSelection, because showDropdown fills a list only when the
        // popup's adapter is already a DropdownListAdapter.
        setupRecyclerViews()
        setupNextButton()
        observeSelection()
    }

    private fun clearSearchFocus() {
        binding.searchCountry.clearFocus()
        binding.searchCurrency.clearFocus()
        binding.searchLanguage.clearFocus()
    }

    /**
     * Example: a country is chosen but the view model has no currency, so the flags are (true,
     * false, true) and this emits false.
     */
    override fun getEnableState(): Flow<Boolean> =
        combine(countryExpanded, currencyExpanded, languageExpanded) {
                countryExpanded,
                currencyExpanded,
                languageExpanded,
            ->
            countryExpanded && currencyExpanded && languageExpanded
        }

    override fun getNextButton(): View = binding.next

    /**
     * The dialog is dismissed and its reference dropped before super, so it does not outlive the
     * view.
     */
    override fun onDestroyView() {
        progressDialog?.dismiss()
        progressDialog = null
        super.onDestroyView()
    }

    private fun observeSelection() {
        // If no country is selected, showDropdown returns early and countryExpanded stays false.
        showDropdown(viewModel.getSelectedCountry(), countryExpanded)
        refreshDropdowns()
    }

    private fun setupRecyclerViews() {
        listOf(
                binding.popupCountry,
                binding.popupCurrency,
                binding.popupLanguage,
            )
            .forEach { rv ->
                val adapter = DropdownListAdapter()
                adapter.setSelectCallback(
                    object : DropdownSelectCallback {
                        override fun onItemSelected(item: DropdownData) {
                            val type: INTSignUpCountryViewModel.DropdownType
                            // Re-picking an item that is already selected in the country or
                            // currency popup only clears that search field's focus and skips the
                            // view model. Language picks go on even when the item is already
                            // selected.
                            if (item.selected && rv != binding.popupLanguage) {
                                when (rv) {
                                    binding.popupCountry -> binding.searchCountry.clearFocus()
                                    binding.popupCurrency -> binding.searchCurrency.clearFocus()
                                    binding.popupLanguage -> binding.searchLanguage.clearFocus()
                                }
                                return
                            }
                            when (rv) {
                                binding.popupCountry -> {
                                    type = INTSignUpCountryViewModel.DropdownType.TYPE_COUNTRY
                                    binding.searchCountry.bindData(item)
                                    viewModel.selectCountry(item)
                                    countryExpanded.value = true
                                    // The currency and language flags are cleared before the
                                    // refresh. If the view model returns null for either, its flag
                                    // stays false and the enable state stays false.
                                    currencyExpanded.value = false
                                    languageExpanded.value = false
                                    refreshDropdowns()
                                }

                                binding.popupCurrency -> {
                                    type = INTSignUpCountryViewModel.DropdownType.TYPE_CURRENCY
                                    binding.searchCurrency.bindData(item)
                                    viewModel.selectCurrency(item)
                                }

                                binding.popupLanguage -> {
                                    type = INTSignUpCountryViewModel.DropdownType.TYPE_LANGUAGE
                                    binding.searchLanguage.bindData(item)
                                    viewModel.selectLanguage(item)
                                    // The safe cast skips the call when the host activity is not a
                                    // BaseActivity2.
                                    if (viewModel.isLanguageSupported(item)) {
                                        (requireActivity() as? BaseActivity2)?.disableKeepActivity()
                                    }
                                }

                                else -> {
                                    return
                                }
                            }
                            // The popup's list is rebuilt from the view model for the picked item
                            // and its type, so the selection marks follow the new choice.
                            // notifyDataSetChanged then redraws every row.
                            adapter.submitList(viewModel.getSelectableItems(item, type))
                            adapter.notifyDataSetChanged()
                        }
                    }
                )
                rv.adapter = adapter
            }
    }

    private fun setupNextButton() {
        with(binding.next) {
            setButtonText(R.string.register_login_int__next)

            // This local variable is captured by the listener and acts as a 350 ms debounce.
            // Example: clicks at 1000 and 1200 ms leave only the first one active, since 200 <
            // 350, while a click at 1400 ms navigates again, since 400 >= 350.
            var lastTriggerTime = 0L
            setOnClickListener {
                val currentTime = System.currentTimeMillis()
                if (currentTime - lastTriggerTime >= 350L) {
                    lastTriggerTime = currentTime
                    // The shared view model is reset before leaving for the email step.
                    viewModel.reset()
                    findNavController().navigate(R.id.to_int_sign_up_email_fragment)
                }
            }
        }
    }

    private fun setupSearchViews() {
        with(binding) {
            // The callback's flag decides whether the matching popup list is visible.
            searchCountry.configureDefault(R.string.register_login_int__select_your_country) { visible ->
                popupCountry.isVisible = visible
            }
            searchCurrency.configureDefault(R.string.register_login_int__select_your_currency) { visible ->
                popupCurrency.isVisible = visible
            }
            searchLanguage.configureDefault(R.string.register_login_int__select_your_language) { visible ->
                popupLanguage.isVisible = visible
            }
        }
    }

    private fun setupListeners() {
        with(binding) {
            val activity = requireActivity()
            back.setOnClickListener { onBackClick(activity, it) }
            login.setOnClickListener { onLoginClick(it) }

            // The region is read once, when the view is created. Its name becomes the label text,
            // its icon is drawn at the start and a drop-down arrow at the end.
            val region = RegionHelper.getRegion(requireContext())
            changeRegion.text = region.name()
            val icon = AppCompatResources.getDrawable(requireContext(), region.iconRes())
            val iconEnd =
                AppCompatResources.getDrawable(
                    requireContext(),
                    R.drawable.spr_ic_arrow_drop_down_green_24dp,
                )
            changeRegion.setCompoundDrawablesWithIntrinsicBounds(icon, null, iconEnd, null)
            changeRegion.setOnClickListener { onRegionClick(it) }
        }
    }

    private fun onBackClick(activity: FragmentActivity, view: View) {
        clearSearchFocus()
        // Back finishes the whole activity instead of popping the navigation back stack.
        activity.finish()
    }

    private fun onLoginClick(view: View) {
        findNavController().navigate(R.id.to_int_login_fragment)
    }

    private fun onRegionClick(view: View) {
        Navigator.open(
            requireContext(),
            ChangeRegionActivity.createIntent(requireContext(), null),
        )
    }

    /**
     * Only currency and language are refreshed here; the country is shown by observeSelection or
     * set directly by a pick.
     */
    private fun refreshDropdowns() {
        val selectedCurrency = viewModel.getSelectedCurrency()
        val selectedLanguage = viewModel.getSelectedLanguage()

        showDropdown(selectedCurrency, currencyExpanded)
        showDropdown(selectedLanguage, languageExpanded)
    }

    /**
     * The runtime subtype of data picks the search field, the popup and the dropdown type. Null or
     * any other type returns at once without changing the expanded flag.
     */
    private fun showDropdown(data: DropdownData?, expanded: MutableStateFlow<Boolean>) {
        val searchableView: SearchableView
        val recyclerView: RecyclerView
        val type: INTSignUpCountryViewModel.DropdownType
        when (data) {
            is Country -> {
                searchableView = binding.searchCountry
                recyclerView = binding.popupCountry
                type = INTSignUpCountryViewModel.DropdownType.TYPE_COUNTRY
            }
            is Currency -> {
                searchableView = binding.searchCurrency
                recyclerView = binding.popupCurrency
                type = INTSignUpCountryViewModel.DropdownType.TYPE_CURRENCY
            }
            is Language -> {
                searchableView = binding.searchLanguage
                recyclerView = binding.popupLanguage
                type = INTSignUpCountryViewModel.DropdownType.TYPE_LANGUAGE
            }
            else -> return
        }
        searchableView.bindData(data)

        val adapter = recyclerView.adapter
        if (adapter is DropdownListAdapter) {
            // The list is replaced only when the adapter has already been set up by
            // setupRecyclerViews.
            adapter.submitList(viewModel.getSelectableItems(data, type))
            adapter.notifyDataSetChanged()
        }

        // The flag is set to true only after the data has been bound and the list submitted.
        expanded.value = true
    }
}
