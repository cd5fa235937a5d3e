/*
 * Holds a selected index and the current avatar data, which starts as Default(null, 0, 0) and is
 * replaced by updateAvatarData.
 */
package com.elnetia.plugin.personal.ui.viewmodel

import androidx.lifecycle.ViewModel
import avatar.AvatarData
import kotlinx.coroutines.flow.MutableStateFlow

class PersonalCodeDetailViewModel: ViewModel() {

    var selectedIndex: Int = 0

    private val mutableAvatarData =
        MutableStateFlow<AvatarData>(AvatarData.Default(null, 0, 0))
    val avatarData = mutableAvatarData

    fun updateAvatarData(avatarData: AvatarData) {
        mutableAvatarData.value = avatarData
    }
}
