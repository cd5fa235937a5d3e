package withdraw

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elnetia.android.globalpay.data.AvailableChannel
import com.elnetia.android.globalpay.data.TypeData
import kotlinx.coroutines.launch
import ky.Logger
import payment.PaymentApiService

/**
 * The international pay pages' channels: the types (one tab each) with their channels, and the type of the page
 * shown, which the page's fragment reads.
 */
class WithdrawViewModel(private val api: PaymentApiService) : ViewModel() {

    private val channels = MutableLiveData<AvailableChannel>()
    val availableChannels: LiveData<AvailableChannel> = channels

    val selectedType = MutableLiveData<TypeData>()

    /** Loads the channels of [type] (a [payment.TransactionType] value); a failed load leaves the page as it is. */
    fun loadAvailableChannels(currency: String?, country: String?, type: Int) {
        viewModelScope.launch {
            runCatching { api.getAvailableChannels(currency, country, type) }
                .onSuccess { response -> response.data?.let { channels.value = it } }
                .onFailure { Logger.tag("FT_INT").error(it) }
        }
    }
}
