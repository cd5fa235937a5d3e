package wa

import com.elnetia.android.transaction.domain.model.LastDayRangeOption
import com.elnetia.android.transaction.domain.model.LastDayRangeSetting

/** Where the transaction list's date-range setting comes from. */
interface TxLastDayRangeSettingRepository {
    suspend fun getLastDayRangeSetting(): LastDayRangeSetting
}

/** The app's date ranges: the last 7, 30 or 90 days, at most 90, starting with 7. */
class DefaultTxLastDayRangeSettingRepository : TxLastDayRangeSettingRepository {
    override suspend fun getLastDayRangeSetting(): LastDayRangeSetting = LastDayRangeSetting(
        LastDayRangeOption(7), LastDayRangeOption(30), LastDayRangeOption(90), 90, LastDayRangeOption(7),
    )
}
