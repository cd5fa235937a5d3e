package viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.ApiProvider
import com.elnetia.android.data.BaseResponse
import com.elnetia.plugin.elmelio.data.LiveStreamDataWebView
import com.elnetia.plugin.elmelio.eventdetail.EventDetailWidgetStreamingFragment
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import model.StreamUrlResponse
import model.StreamingProviderResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import v7.Resource2

/**
 * The event page's live video: the event's stream provider, asked once the web player is ready; for a web stream the
 * app plays natively (img, perform), a reload that needs the signed-in player, then that platform's stream URL. The
 * event is the one the streaming widget's arguments name.
 */
class StreamingViewModel @JvmOverloads constructor(
    savedStateHandle: SavedStateHandle,
    private val api: StreamingApi = ApiProvider.create(StreamingApi::class.java),
) : ViewModel() {

    interface StreamingApi {
        @GET("factsCenter/liveStream/{eventId}")
        suspend fun getStreamingProvider(@Path("eventId") eventId: String): BaseResponse<StreamingProviderResponse>

        @GET("factsCenter/liveStream/{eventId}/url")
        suspend fun getStreamUrl(@Path("eventId") eventId: String, @Query("platform") platform: String): BaseResponse<StreamUrlResponse>
    }

    private val eventId = savedStateHandle.get<EventDetailWidgetStreamingFragment.Params>(PARAMS)?.eventId.orEmpty()
    private val providerResult = MutableStateFlow<Resource2<StreamingProviderResponse>?>(null)
    private val streamUrlResult = MutableStateFlow<Resource2<StreamUrlResponse>?>(null)
    private val reload = MutableStateFlow(false)
    private var platform = ""

    val providerResultFlow: StateFlow<Resource2<StreamingProviderResponse>?> = providerResult

    val streamUrlResultFlow: StateFlow<Resource2<StreamUrlResponse>?> = streamUrlResult

    /** True while a stream waits to be loaded for the signed-in player. */
    fun reloadRequested(): Flow<Boolean> = reload

    /** The web player can load: the event's provider is asked (once). */
    fun onWebViewReady() {
        if (providerResult.value != null) return
        viewModelScope.launch {
            providerResult.value = Resource2.Loading
            providerResult.value = load { api.getStreamingProvider(eventId) }
        }
    }

    fun loadImgStream(data: LiveStreamDataWebView) = requestNative(data)

    fun loadPerformStream(data: LiveStreamDataWebView) = requestNative(data)

    /** Asks the native stream's URL of the platform requested last. */
    fun requestStreamUrl(eventId: String) {
        reload.value = false
        viewModelScope.launch {
            streamUrlResult.value = Resource2.Loading
            streamUrlResult.value = load { api.getStreamUrl(eventId, platform) }
        }
    }

    private fun requestNative(data: LiveStreamDataWebView) {
        platform = data.platform.lowercase()
        reload.value = true
    }

    private suspend fun <T : Any> load(call: suspend () -> BaseResponse<T>): Resource2<T> = try {
        val response = call()
        val data = response.data
        if (response.isSuccessful && data != null) Resource2.Success(data) else Resource2.Error(IllegalStateException(response.message))
    } catch (e: Exception) {
        Resource2.Error(e)
    }

    private companion object {
        const val PARAMS = "params"
    }
}
