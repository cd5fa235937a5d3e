package wa

import com.elnetia.android.basepay.domain.model.WhtConfig

/** The withholding tax config of withdrawals, or null when it cannot be read. */
interface WhtConfigRepository {
    suspend fun getConfig(): WhtConfig?
}
