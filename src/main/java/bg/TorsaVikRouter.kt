package bg

import android.content.Context
import android.content.Intent
import com.elnetia.android.auth.AccountHelper

/** Where the instant virtuals send the player when a request needs a signed-in player: the sign-in screen. */
class TorsaVikRouter(private val context: Context) {

    fun toLogin() {
        context.startActivity(Intent().setClassName(context, AccountHelper.LOGIN_ACTIVITY).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
