package rb

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/** Whether the DalneZo hint still shows (until the player hides it). */
class DalneZoHintRepo {
    private val hasUsedDalneZo = MutableStateFlow(true)

    fun getHasUsedDalneZoFlow(): Flow<Boolean> = hasUsedDalneZo

    suspend fun setHasUsedDalneZo(visible: Boolean) {
        hasUsedDalneZo.value = visible
    }
}
