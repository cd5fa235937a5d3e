package mc

import kc.GeoCountryApi
import kc.GeoCountryProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import v7.Resource

/** Asks the back end about this visitor (its country) and hands the country to [GeoCountryProvider]. */
class VisitorAnalyticsUseCase(private val api: GeoCountryApi) {

    fun observe(): Flow<Resource<String?>> = flow<Resource<String?>> {
        emit(Resource.Loading)
        val response = api.getCountry()
        val country = if (response.hasData()) response.data.countryCode else null
        GeoCountryProvider.refresh(country)
        emit(Resource.Success(country))
    }.catch { emit(Resource.Error(it)) }
}
