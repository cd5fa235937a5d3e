package navigation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import bg.NavTarget
import com.elnetia.android.auth.AccountHelper
import di.AppRouter
import ph.RouteFactory

/** A host screen that a game sends the player to: sign-in, or deposit. */
enum class GotoTarget {
    Login,
    Deposit;

    /** Opens this host screen from the games, with the extras the game hands over. */
    fun open(context: Context, extras: Bundle?) {
        when (this) {
            Login -> {
                val intent = Intent().setClassName(context, AccountHelper.LOGIN_ACTIVITY)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                extras?.let { intent.putExtras(it) }
                context.startActivity(intent)
            }
            Deposit -> AppRouter.getInstance().navigateWithExtras(RouteFactory.create(NavTarget.DEPOSIT), extras)
        }
    }
}
