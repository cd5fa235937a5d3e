package so

import android.content.Context
import com.elnetia.plugin.elmelio.data.BelvaDorHelper
import com.elnetia.plugin.elmelio.data.BelvaDorSpotEnum
import com.elnetia.plugin.elmelio.type.RegularMarketRule

/** A list's quick markets for a sport: loaded from the back end and kept by [BelvaDorHelper]. */
class BelvaDorUseCase(private val context: Context) {

    /** Loads them; [callback] gets them on the main thread (nothing when the load fails). */
    fun fetch(spot: BelvaDorSpotEnum, sportId: String, callback: (List<RegularMarketRule>) -> Unit) =
        BelvaDorHelper.fetch(context, spot, sportId, callback)

    /** The ones last loaded (none before the first load). */
    fun getRules(spot: BelvaDorSpotEnum, sportId: String): List<RegularMarketRule> =
        BelvaDorHelper.getFromStorage(context, spot, sportId)
}
