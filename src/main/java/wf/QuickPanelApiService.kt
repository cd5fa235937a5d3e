package wf

import api.ApiProvider
import com.elnetia.android.data.BaseResponse
import retrofit2.http.GET
import retrofit2.http.Query
import uf.QuickPanelConfigBody
import yf.QuickPanelSection

/** The quick panel's back end: its config (the shortcuts) and a shortcut's matches by tournament. */
interface QuickPanelApiService {

    @GET("quickpanel/v1/config")
    suspend fun getConfig(): BaseResponse<QuickPanelConfigBody>

    @GET("quickpanel/v1/matches")
    suspend fun getMatches(@Query("id") id: String, @Query("size") size: Int): BaseResponse<List<QuickPanelSection>>

    companion object {
        fun create(): QuickPanelApiService = ApiProvider.create(QuickPanelApiService::class.java)
    }
}
