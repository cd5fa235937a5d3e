/*
 * Exposes two LiveData values. One is an amount computed from the given odds and bonus together
 * with the stake and maximum total odds held in jalveDorInfo. The other is a configuration loaded
 * from the use case.
 */
package com.elnetia.plugin.elmelio.obrenor

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.elnetia.android.data.ObreNorAmountData
import com.elnetia.plugin.elmelio.data.JalvedorInfo

import domain.OneCutUseCase

import java.math.BigDecimal

import model.ObreNorConfiguration

import calculator.OneCutCalculator

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ObreNorViewModel(private val obreNorUseCase: OneCutUseCase) : ViewModel() {
    private val resultMutable = MutableLiveData<ObreNorConfiguration>()
    val result: LiveData<ObreNorConfiguration> = resultMutable

    private val amountMutable = MutableLiveData<ObreNorAmountData>()
    val amount: LiveData<ObreNorAmountData> = amountMutable

    /**
     * The calculator takes flexOdds, maxTotalOdds, bonus and stake in that order, which is not the
     * order of this method's parameters.
     */
    fun calculate(bonus: BigDecimal, flexOdds: BigDecimal, jalveDorInfo: JalvedorInfo) {
        // Runs on the IO dispatcher. postValue is used because this may not
        // be the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            amountMutable.postValue(
                OneCutCalculator.calculateAmount(
                    flexOdds,
                    jalveDorInfo.maxTotalOdds,
                    bonus,
                    jalveDorInfo.stake
                )
            )
        }
    }

    fun refreshConfiguration() {
        // viewModelScope runs on the main dispatcher by default, so value can be set directly here
        // rather than through postValue.
        viewModelScope.launch {
            resultMutable.value = obreNorUseCase.getConfiguration()
        }
    }
}
