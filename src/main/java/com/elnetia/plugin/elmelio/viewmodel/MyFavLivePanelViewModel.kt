package com.elnetia.plugin.elmelio.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import liveevents.ChangedItem
import vn.FendaNiaUseCase

/**
 * Delegates the whole FendaNiaUseCase interface to the injected instance, so its calls reach
 * that object directly.
 */
class MyFavLivePanelViewModel(
    private val fendaNiaUseCase: FendaNiaUseCase
) : ViewModel(), FendaNiaUseCase by fendaNiaUseCase {

    /**
     * Mutable and public so that several panels sharing this model can write to it.
     */
    @JvmField
    val eventChangeData = MutableLiveData<ChangedItem>()
    @JvmField
    val liveCountData = MutableLiveData<Int>()
    @JvmField
    val favCountData = MutableLiveData<Int>()

}
