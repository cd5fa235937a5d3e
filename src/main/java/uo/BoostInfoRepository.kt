package uo

import api.BetApi
import com.elnetia.plugin.elmelio.data.BoostInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import network.ApiClient
import java.util.function.Consumer

/** The signed-in player's odds boost from the back end. */
class BoostInfoRepository(private val api: BetApi = ApiClient.getBetApi()) {

    /** The boost, or null when the back end has none for the player. */
    suspend fun getBoostInfo(): BoostInfo? = api.getBoostInfo().takeIf { it.isSuccessful }?.data

    /** Loads the boost in the background and hands it (null when none or the call fails) to [callback] on the main thread. */
    fun fetchBoostInfo(callback: Consumer<BoostInfo?>): Job = CoroutineScope(Dispatchers.Main).launch {
        callback.accept(runCatching { getBoostInfo() }.getOrNull())
    }
}
