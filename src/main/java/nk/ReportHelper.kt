package nk

import com.elnetia.android.service.ReportHelperService
import java.util.UUID

/** The analytics reporter of one flow: its events carry the flow's trace id, which [reset] renews for a new attempt. */
class ReportHelper : ReportHelperService() {

    var traceId: String = UUID.randomUUID().toString()
        private set

    fun reset() {
        traceId = UUID.randomUUID().toString()
    }
}
