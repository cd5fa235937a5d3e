package usecase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import model.MobilePrefix
import q9.INTAccountApi

/** Loads the dialling codes of the log-in field; the default one comes selected, none when the load fails. */
class PrefixFetcher(private val api: INTAccountApi) {

    fun fetch(): Flow<List<MobilePrefix>> = flow {
        val list = runCatching { api.mobilePrefixes() }.getOrNull()
            ?.takeIf { it.isSuccessful }?.data.orEmpty()
        emit(list.map { it.copy(selected = it.isDefault()) })
    }
}
