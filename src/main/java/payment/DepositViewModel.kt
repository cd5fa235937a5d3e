package payment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** What the international pay pages and their fragments tell each other: the tabs' state and the page's title. */
class DepositViewModel : ViewModel() {

    private val tabStatus = MutableLiveData<String>()
    private val needRefresh = MutableLiveData<Boolean>()

    /** Whether the page shows its tabs, and the Pix trade it was opened for. */
    private val tabsVisible = MutableLiveData<Boolean>()
    private val pixTradeId = MutableLiveData<String>()

    /** The title of the page, a string resource, when a fragment sets one. */
    val title = MutableLiveData<Int>()

    /** ENABLED once the page's fragment can take input, DISABLED while it cannot. */
    fun tabStatus(): LiveData<String> = tabStatus

    fun setTabStatus(status: String) {
        tabStatus.value = status
    }

    /** True when the channels should be loaded again. */
    fun needRefresh(): LiveData<Boolean> = needRefresh

    fun setTabsVisible(visible: Boolean) {
        tabsVisible.value = visible
    }

    fun setPixTradeId(tradeId: String) {
        pixTradeId.value = tradeId
    }
}
