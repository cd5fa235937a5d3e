package history

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.elnetia.android.auth.AccountHelper
import com.elnetia.android.service.AssetsInfo

/** The bet-history screen's header: the signed-in player's wallet, read from the back end when the screen opens. */
class BetHistoryViewModel(private val accountHelper: AccountHelper = AccountHelper.getInstance()) : ViewModel() {

    private val mutableAssets = MutableLiveData<AssetsInfo?>(accountHelper.assetsInfo)
    val assets: LiveData<AssetsInfo?> = mutableAssets

    init {
        accountHelper.refreshAssets { mutableAssets.value = it }
    }
}
