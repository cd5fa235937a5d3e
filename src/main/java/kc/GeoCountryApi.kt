package kc

import com.elnetia.android.data.BaseResponse
import retrofit2.http.GET

/** The back end's answer to "where is this caller": its country code. */
interface GeoCountryApi {

    @GET("geo/v1/country")
    suspend fun getCountry(): BaseResponse<GeoCountryData>

    data class GeoCountryData(val countryCode: String?)
}
