/*
 * Loads a WhtConfig once at creation and, on demand, fetches TaxInfo for an amount from
 * PocketRepository, publishing each through read-only LiveData backed by a private mutable one.
 */
package com.elnetia.android.basepay.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import br.PocketRepository
import com.elnetia.android.basepay.data.model.TaxInfo
import com.elnetia.android.basepay.domain.model.WhtConfig
import kotlinx.coroutines.launch
import wa.WhtConfigRepository

class SimpleWhtViewModel(
    private val whtConfigRepository: WhtConfigRepository,
    private val pocketRepo: PocketRepository
) : ViewModel() {

    private val _whtConfig = MutableLiveData<WhtConfig?>()
    val whtConfig: LiveData<WhtConfig?> = _whtConfig

    private val _taxInfo = MutableLiveData<TaxInfo?>()
    val taxInfo: LiveData<TaxInfo?> = _taxInfo

    init {
        viewModelScope.launch {
            // This runs on the main dispatcher, so assigning value directly is allowed; whtConfig
            // has no value until this call returns.
            _whtConfig.value = whtConfigRepository.getConfig()
        }
    }

    /**
     * Each call launches its own coroutine, so quick successive calls can overlap and the one that
     * finishes last, not the one started last, decides taxInfo.
     */
    fun calculateWht(amount: Float) {
        viewModelScope.launch {
            // Leaves the previous value in place when no tax info comes back
            pocketRepo.fetchTaxInfo(amount).getDataOrNull()?.let { taxInfo ->
                _taxInfo.value = taxInfo
            }
        }
    }
}
