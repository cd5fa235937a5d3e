package viewmodel

import action.CodeAction
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.ApiProvider
import com.elnetia.android.data.BaseResponse
import com.elnetia.plugin.elmelio.booking.model.PreSelectedSelection
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import model.CodeItem
import retrofit2.http.GET
import retrofit2.http.Query

/** The code-detail screen's state: its codes, and the outcomes of the match they were opened from. */
class PersonalCodeViewModel(
    private val api: Service = ApiProvider.create(Service::class.java),
) : ViewModel() {

    interface Service {
        @GET("patron/personal/code/match")
        suspend fun getMatchOutcomes(@Query("matchId") matchId: String?, @Query("phaseId") phaseId: Int?): BaseResponse<List<String>>
    }

    /** The current item: the match's outcomes (null while they load) and the selection the screen points at. */
    data class CurrentItem(val outcomes: List<String>?, val selection: PreSelectedSelection?)

    private val codeItems = MutableStateFlow<List<CodeItem>>(emptyList())
    private var loading = false
    private val currentItem = MutableStateFlow(CurrentItem(null, null))

    fun currentItemFlow(): Flow<CurrentItem> = currentItem

    fun dispatch(action: CodeAction) {
        when (action) {
            is CodeAction.Load -> {
                loading = true
                currentItem.value = currentItem.value.copy(outcomes = null)
                viewModelScope.launch {
                    val response = runCatching { api.getMatchOutcomes(action.matchId, action.phaseId) }.getOrNull()
                    loading = false
                    // a match that did not load leaves the codes to show on their own
                    currentItem.value = currentItem.value.copy(outcomes = response?.takeIf { it.isSuccessful }?.data.orEmpty())
                }
            }
        }
    }

    /** The codes the pager shows; with no match to load there is nothing to wait for. */
    fun setCodeItems(items: List<CodeItem>) {
        codeItems.value = items
        if (!loading && currentItem.value.outcomes == null) currentItem.value = currentItem.value.copy(outcomes = emptyList())
    }

    /** A page pointed at its preselected selection. */
    fun selectSelection(selection: PreSelectedSelection?) {
        currentItem.value = currentItem.value.copy(selection = selection)
    }
}
