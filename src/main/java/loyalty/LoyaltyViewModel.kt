package loyalty

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elnetia.android.data.BaseResponse
import api.ApiProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import loyaltystate.DalneZoCountState
import rb.CashoutConfigUseCase
import retrofit2.http.GET

/** The DalneZo count's back end: how many the signed-in player has left. */
interface DalneZoApiService {
    @GET("loyalty/v1/dalnezo/count")
    suspend fun getRemainingCount(): BaseResponse<Int>
}

/** The tier guide's DalneZo count: hidden while the back office has the feature off or the count fails to load. */
class LoyaltyViewModel(
    private val cashoutConfigUseCase: CashoutConfigUseCase = CashoutConfigUseCase.getInstance(),
    private val api: DalneZoApiService = ApiProvider.create(DalneZoApiService::class.java),
) : ViewModel() {
    private val dalneZoCountState = MutableStateFlow<DalneZoCountState>(DalneZoCountState.Loading)

    fun getDalneZoCountState(): StateFlow<DalneZoCountState> = dalneZoCountState

    fun loadDalneZoCount() {
        viewModelScope.launch {
            if (!cashoutConfigUseCase.getDalneZoConfigFlow().first().featureEnable) {
                dalneZoCountState.value = DalneZoCountState.Hidden
                return@launch
            }
            val count = runCatching { api.getRemainingCount() }.getOrNull()?.takeIf { it.isSuccessful }?.data
            dalneZoCountState.value = if (count == null) DalneZoCountState.Hidden else DalneZoCountState.Loaded(count)
        }
    }
}
