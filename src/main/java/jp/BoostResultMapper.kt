package jp

import com.elnetia.plugin.elmelio.data.BoostInfo
import com.elnetia.plugin.elmelio.data.BoostResult
import com.google.gson.Gson

/** What the lists show of a boost: the use-boost mark while it can be used, and its boosted matches. */
fun BoostInfo.toBoostResult(): BoostResult =
    BoostResult(showUseBoost = isInUsablePeriod(), boostMatchList = getDetails(Gson()))
