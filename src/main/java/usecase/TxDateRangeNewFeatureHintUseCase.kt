package usecase

import android.content.Context
import com.elnetia.android.transaction.domain.model.LastDayRangeOption
import di.PrefScope
import di.PreferenceHelper
import item.LastDayRangeOptionItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map

/** The "new" badge of the transaction list's date-range quick picks: shown until the user closes it once. */
class TxDateRangeNewFeatureHintUseCase(private val context: Context) {
    private val closed = MutableStateFlow(PreferenceHelper.getBoolean(context, PrefScope.DEFAULT, KEY_CLOSED, false))

    fun getNewFeatureHint(option: LastDayRangeOption): Flow<LastDayRangeOptionItem> =
        closed.map { LastDayRangeOptionItem(option, showNewFeatureHint = !it) }

    /** The list's name of [getNewFeatureHint]. */
    fun getOptionItems(option: LastDayRangeOption): Flow<LastDayRangeOptionItem> = getNewFeatureHint(option)

    suspend fun markNewFeatureHintClosed() {
        PreferenceHelper.putBoolean(context, PrefScope.DEFAULT, KEY_CLOSED, true)
        closed.value = true
    }

    /** The list's name of [markNewFeatureHintClosed]. */
    suspend operator fun invoke() = markNewFeatureHintClosed()

    private companion object {
        const val KEY_CLOSED = "tx_date_range_new_feature_closed"
    }
}
