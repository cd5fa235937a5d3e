package rh

import com.elnetia.android.data.VersionData

/** The version check of this run of the app: whether one is running, and the back office's answer once it came. */
object VersionCacheStore {

    @Volatile private var checking = false
    @Volatile private var cached: VersionData? = null

    fun isInProgress(): Boolean = checking

    /** A check has ended with the back office's answer. */
    fun isCompleted(): Boolean = !checking && cached != null

    fun setChecking(checking: Boolean) {
        this.checking = checking
    }

    fun getCachedData(): VersionData? = cached

    fun saveCachedData(data: VersionData) {
        cached = data
    }
}
