/*
 * Loads promotion campaigns and publishes the first activity item whose status is not 90, or null
 * if there is none.
 */
package com.elnetia.android.account.register

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elnetia.android.data.ActivityItem
import com.elnetia.android.data.BaseResponse
import com.elnetia.android.data.PromotionActivityInfo
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import promotion.ActivityRepository

class RegisterSuccessViewModel(private val repo: ActivityRepository) : ViewModel() {

    private var mutableActivityItem = MutableLiveData<ActivityItem?>()
    val activityItem: LiveData<ActivityItem?> = mutableActivityItem

    private var fetchJob: Job? = null

    fun fetchCampaigns() {
        // Cancelling the previous collection keeps only one fetch active at a time.
        fetchJob?.cancel()
        fetchJob = toResponseFlow(repo.getCampaigns()).onEach { response: BaseResponse<PromotionActivityInfo> ->
            if (response.isSuccessful) {
                // An unsuccessful response or null data leaves activityItem unchanged.
                response.data?.let {
                    mutableActivityItem.postValue(findActivityItem(it))
                }
            }
        }.launchIn(viewModelScope)
    }

    /**
     * For example, with statuses [90, 10] this returns the second item. An empty list returns
     * null.
     */
    private fun findActivityItem(info: PromotionActivityInfo): ActivityItem? {
        return info.activityItemPageable.entityList.find {
            it.status != 90
        }
    }
}
