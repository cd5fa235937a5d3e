package repository

import com.dorrimex.android.sportynews.data.SportyMediaApi
import com.dorrimex.android.sportytv.data.Program
import com.dorrimex.android.sportytv.data.TvConfig
import com.elnetia.android.data.BaseResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** The TV programme: its configuration (dates, stream) and the programmes of a day. */
class ProgramRepository(private val api: SportyMediaApi) {

    fun fetchConfig(timeZone: String): Flow<BaseResponse<TvConfig>> = flow { emit(api.getTvConfig(timeZone)) }

    fun fetchPrograms(timeZone: String, date: String): Flow<BaseResponse<List<Program>>> =
        flow { emit(api.getPrograms(timeZone, date)) }
}
