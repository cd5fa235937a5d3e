package history

import androidx.lifecycle.LifecycleOwner
import com.elnetia.android.service.IGetAccountInfo

/** Binds the bet-history screen ([screen]) to its view model: each wallet read updates the header's balance. */
class BetHistoryBinder<T>(private val screen: T) where T : LifecycleOwner, T : IGetAccountInfo {

    fun bind(viewModel: BetHistoryViewModel) {
        viewModel.assets.observe(screen) { screen.onAccountInfoUpdate(it) }
    }
}
