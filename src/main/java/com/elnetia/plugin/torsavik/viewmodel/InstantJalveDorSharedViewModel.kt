/*
 * Fetches the tax configuration and exposes only its virtual tax part as LiveData for the screens
 * that share this view model.
 */
package com.elnetia.plugin.torsavik.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elnetia.plugin.taxConfig.data.VirtualTaxConfig
import dq.TaxConfigUseCase
import kotlinx.coroutines.launch
import v7.Resource2

class InstantJalveDorSharedViewModel(
    private val taxConfigUseCase: TaxConfigUseCase,
) : ViewModel() {

    private val _virtualTaxConfig = MutableLiveData<VirtualTaxConfig>()
    @JvmField
    val virtualTaxConfig: LiveData<VirtualTaxConfig> = _virtualTaxConfig

    fun fetchVirtualTaxConfig() {
        viewModelScope.launch {
            // Only Success results update the value, so Loading and Error emissions keep the last
            // config. Each call launches a new collector without cancelling earlier ones.
            taxConfigUseCase.fetchTaxConfig(false).collect { result ->
                (result as? Resource2.Success)?.let {
                    _virtualTaxConfig.value = it.data.virtualTaxConfig
                }
            }
        }
    }
}
