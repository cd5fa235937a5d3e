package gift

import com.elnetia.android.App
import com.elnetia.android.R

/** What the gift kinds are called: 1 a cash gift, 2 a discount that needs a minimum stake. */
object SollaNorConfig {
    @JvmStatic
    fun giftKindLabel(kind: Int): String = when (kind) {
        1 -> App.getInstance().getString(R.string.gift__kind_cash)
        2 -> App.getInstance().getString(R.string.gift__kind_discount)
        else -> ""
    }
}
