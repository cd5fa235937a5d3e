/*
 * Keeps a personal page's code list and its editor in one StateFlow, and reports one-off outcomes
 * through a separate SharedFlow. fetchCodes records which page is shown and loads its first public
 * page; later loads reuse those ids. The editor only marks share codes in the state until
 * saveEditors sends the marks, closes the editor and reloads page 1 of the list being shown.
 */
package usecase

import api.ApiProvider
import com.elnetia.android.data.BaseResponse
import com.elnetia.plugin.personal.data.model.PersonalCodeHiddenRequestInfo
import com.elnetia.plugin.personal.data.model.PersonalCodePublicRequestInfo
import com.elnetia.plugin.personal.domain.PersonalCodeItem
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import uistate.PersonalCodeEvent
import uistate.PersonalCodeListState

/**
 * The codes on a personal page, a page of them at a time, and the page owner's editor: the codes marked to hide or to
 * show again are sent together on save.
 */
class GetPersonalCodeUseCase(
    private val api: Service = ApiProvider.create(Service::class.java),
) {
    interface Service {
        @GET("patron/personal/code/list")
        suspend fun getCodes(
            @Query("shareCode") shareCode: String?,
            @Query("userId") userId: String?,
            @Query("page") page: Int,
            @Query("drafts") drafts: Boolean,
        ): BaseResponse<CodePage>

        @POST("patron/personal/code/hidden")
        suspend fun hide(@Body body: PersonalCodeHiddenRequestInfo): BaseResponse<Any>

        @POST("patron/personal/code/public")
        suspend fun show(@Body body: PersonalCodePublicRequestInfo): BaseResponse<Any>
    }

    data class CodePage(val codes: List<PersonalCodeItem>?, val hasMore: Boolean)

    private val state = MutableStateFlow(PersonalCodeListState())
    val codeListState: StateFlow<PersonalCodeListState> = state

    /**
     * There is no replay, so an event emitted while nothing collects is lost. Up to 8 events can
     * wait for a slow collector before emit suspends.
     */
    private val events = MutableSharedFlow<PersonalCodeEvent>(extraBufferCapacity = 8)
    val codeEvents: SharedFlow<PersonalCodeEvent> = events

    /**
     * Set only by fetchCodes. Every later load, including the reload after a save, queries with
     * these, so both are null until fetchCodes runs.
     */
    private var shareCode: String? = null
    private var userId: String? = null

    /** The first page of the public codes of the page named by [shareCode] (else by [userId]). */
    suspend fun fetchCodes(shareCode: String?, userId: String?) {
        this.shareCode = shareCode
        this.userId = userId
        loadPersonalCodeList(1, false)
    }

    /** A page of the page's codes (the hidden ones with [isDrafts]); page 1 starts the list again. */
    suspend fun loadPersonalCodeList(page: Int, isDrafts: Boolean) {
        // A thrown request, an unsuccessful answer and an answer without data all leave the state
        // as it was and only emit Failed.
        val response = runCatching { api.getCodes(shareCode, userId, page, isDrafts) }
            .getOrElse { return events.emit(PersonalCodeEvent.Failed(it.message.orEmpty())) }
        val data = response.data
        if (!response.isSuccessful || data == null) return events.emit(PersonalCodeEvent.Failed(response.message.orEmpty()))
        state.update {
            // Appends only when continuing the same list. With 10 public codes shown, page 2
            // bringing 5 gives 15, but page 2 of the drafts gives just those 5.
            val before = if (page > 1 && it.isDrafts == isDrafts) it.codes else emptyList()
            it.copy(codes = before + data.codes.orEmpty(), page = page, hasMore = data.hasMore, isDrafts = isDrafts)
        }
    }

    suspend fun openEditor() {
        state.update { it.copy(isEditing = true, toHide = emptySet(), toShow = emptySet()) }
    }

    suspend fun cancelEditors() {
        state.update { it.copy(isEditing = false, toHide = emptySet(), toShow = emptySet()) }
    }

    suspend fun hidePersonalCode(data: PersonalCodeItem) {
        // Marking moves a share code from one set to the other, so it is never in both; marking it
        // twice changes nothing.
        state.update { it.copy(toHide = it.toHide + data.shareCode, toShow = it.toShow - data.shareCode) }
    }

    suspend fun showPersonalCode(data: PersonalCodeItem) {
        state.update { it.copy(toShow = it.toShow + data.shareCode, toHide = it.toHide - data.shareCode) }
    }

    /** Sends the editor's changes; on success the editor closes and the shown list loads again. */
    suspend fun saveEditors() {
        val current = state.value
        val failure = runCatching {
            // Only non-empty sets are sent, hide before show; with both empty nothing is sent and
            // the save counts as a success. The first unsuccessful answer's message, or a thrown
            // call's message, becomes the failure, and a hide that succeeded before a failing show
            // stays applied.
            listOfNotNull(
                current.toHide.takeIf { it.isNotEmpty() }?.let { api.hide(PersonalCodeHiddenRequestInfo(it.toList())) },
                current.toShow.takeIf { it.isNotEmpty() }?.let { api.show(PersonalCodePublicRequestInfo(it.toList())) },
            ).firstOrNull { !it.isSuccessful }?.let { it.message.orEmpty() }
        }.getOrElse { it.message.orEmpty() }
        // On failure the editor stays open with its marks.
        if (failure != null) return events.emit(PersonalCodeEvent.Failed(failure))
        cancelEditors()
        events.emit(PersonalCodeEvent.Saved)
        // Reloads page 1 of whichever list, drafts or public, was shown when the save began.
        loadPersonalCodeList(1, current.isDrafts)
    }
}
