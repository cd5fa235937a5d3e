package rh

import com.elnetia.android.data.VersionData

/** Where the version check stands; Ready carries the version to offer (an empty one when there is no update). */
sealed class VersionCheckState {
    object Idle : VersionCheckState()
    object Busy : VersionCheckState()
    object Finished : VersionCheckState()
    data class Ready(val versionData: VersionData) : VersionCheckState()
    data class Failed(val throwable: Throwable) : VersionCheckState()
}
