package favorites

import android.content.Context
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/** Whether favourite teams are picked from each league's team list, or (off) found by a search. */
object TeamListSupport {
    private const val KEY_TEAM_LIST = "favorite_team_list_enabled"

    @JvmStatic
    fun isAvailable(context: Context): Boolean = FirebaseRemoteConfig.getInstance().getBoolean(KEY_TEAM_LIST)
}
