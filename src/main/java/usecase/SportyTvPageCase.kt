package usecase

import com.dorrimex.android.sportynews.data.SportyMediaApi
import com.dorrimex.android.sportytv.data.MyProgram
import com.elnetia.android.data.BaseResponse
import kotlinx.coroutines.CoroutineScope
import v7.Resource2

/** The requests of my TV programme list: its pages and the reminders of single programmes. */
class SportyTvPageCase(private val api: SportyMediaApi) {

    /** A page of the programmes the user keeps; [date] is the flag of the previous page, empty for the first. */
    fun loadProgramList(
        scope: CoroutineScope,
        timeZone: String,
        date: String,
        tabId: Int,
        callback: (Resource2<BaseResponse<MyProgram>>) -> Unit,
    ) = request(scope, callback) { api.getMyPrograms(timeZone, date, tabId) }

    fun subscribe(scope: CoroutineScope, id: String, callback: (Resource2<BaseResponse<Any>>) -> Unit) =
        request(scope, callback) { api.subscribe(id) }

    fun unsubscribe(scope: CoroutineScope, id: String, callback: (Resource2<BaseResponse<Any>>) -> Unit) =
        request(scope, callback) { api.unsubscribe(id) }
}
