package sk

import android.content.Context
import com.elnetia.android.App
import qk.PersonalProfile
import share.ShareOptionState

/** The share sheet's "share on my personal page" switch: offered to a user whose page has a nickname; kept on the device. */
class GetShareOnPersonalPageOptionUseCase {
    private val prefs by lazy { App.getInstance().getSharedPreferences("share_on_personal_page", Context.MODE_PRIVATE) }

    fun getShareOptionState(profile: PersonalProfile?): ShareOptionState =
        if (profile?.nickname.isNullOrEmpty()) ShareOptionState.Unavailable
        else ShareOptionState.ShareOptionEnabled(prefs.getBoolean(KEY_ON, true))

    suspend fun setShareOnPersonalPage(isOn: Boolean) {
        prefs.edit().putBoolean(KEY_ON, isOn).apply()
    }

    private companion object {
        const val KEY_ON = "on"
    }
}
