/*
 * Keeps profile screen state in three LiveData streams fed by two use cases. From construction, it
 * collects the tier system's event flow on the main dispatcher, so loadAvatarData only starts a
 * load and the avatar arrives through that collector. The personal profile fetch and the page
 * toggle each launch a coroutine and post whatever the use case returns.
 */
package com.elnetia.android.user.viewmodel

import ah.FetchResult
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elnetia.android.auth.AccountHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map
import me.AvatarData
import qk.PersonalProfile
import sk.GetPersonalProfileUseCase
import zg.TierSystemUseCase

class ProfileViewModel(
    private val tierSystemUseCase: TierSystemUseCase,
    private val personalProfileUseCase: GetPersonalProfileUseCase
) : ViewModel() {
    private val profileData = MutableLiveData<AvatarData?>()
    val profile: LiveData<AvatarData?> = profileData

    private val personalProfileData = MutableLiveData<PersonalProfile>()
    val personalProfile: LiveData<PersonalProfile> = personalProfileData

    private val personalPageToggleData = MutableLiveData<Boolean>()
    val personalPageVisible: LiveData<Boolean> = personalPageToggleData

    init {
        viewModelScope.launch(Dispatchers.Main) {
            // Only successful results carry avatar data; anything else clears it
            tierSystemUseCase.events().map {
                if (it is FetchResult.Success) {
                    it.data
                } else {
                    null
                }
            }.collect {
                profileData.postValue(it)
            }
        }
    }

    fun fetchPersonalProfileData() {
        viewModelScope.launch {
            // This local shadows the profileData field; it holds the fetched personal profile, not
            // avatar data.
            val profileData = personalProfileUseCase.fetch()
            personalProfileData.postValue(profileData)
        }
    }

    fun loadAvatarData() {
        viewModelScope.launch {
            tierSystemUseCase.load()
        }
    }

    fun updateAvatarUrl() {
        // Works only on the value currently held; if no avatar data or no info has been posted
        // yet, nothing happens.
        profileData.value?.info?.let {
            val newAvatarData = it.copy(AccountHelper.getInstance().avatarUrl)
            profileData.postValue(newAvatarData)
        }
    }

    fun togglePersonalPage(show: Boolean) {
        viewModelScope.launch {
            // Posts the use case's returned flag rather than the requested show value, so
            // observers see the outcome of the call.
            val preference = if (!show) personalProfileUseCase.disablePersonalPage()
            else personalProfileUseCase.enablePersonalPage()
            personalPageToggleData.postValue(preference)
        }
    }
}
