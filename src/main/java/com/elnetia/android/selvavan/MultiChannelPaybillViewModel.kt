/*
 * Fetches paybill list items for the given channels and subtype through the use case and publishes
 * them as read-only LiveData, alongside loading and empty flags. Each call launches a coroutine
 * that raises loading, suspends on the fetch, then sets items, the empty flag and loading false
 * together.
 */
package com.elnetia.android.selvavan

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.elnetia.android.data.ChannelAsset
import kotlinx.coroutines.launch
import qc.PaybillListUseCase

class MultiChannelPaybillViewModel(
    private val paybillListUseCase: PaybillListUseCase
) : ViewModel() {

    /**
     * Lazy gives no deferral here: the public property below reads it during construction.
     */
    private val loadingSource by lazy { MutableLiveData<Boolean>() }
    val loading: LiveData<Boolean> = loadingSource

    private val emptySource by lazy { MutableLiveData<Boolean>() }
    val empty: LiveData<Boolean> = emptySource

    private val itemsSource by lazy { MutableLiveData<List<MultiItemEntity>>() }
    val items: LiveData<List<MultiItemEntity>> = itemsSource

    fun fetchCMSPaybillData(channels: List<ChannelAsset.Channel>, subtype: String) {
        viewModelScope.launch {
            // viewModelScope runs on the main dispatcher, which setting value directly requires.
            loadingSource.value = true
            val items = paybillListUseCase.fetch(channels, subtype)
            // An empty result clears the items and loading values and raises the empty flag.
            if (items.isEmpty()) {
                itemsSource.value = items
                emptySource.value = true
                loadingSource.value = false
            } else {
                itemsSource.value = items
                emptySource.value = false
                loadingSource.value = false
            }
        }
    }
}
