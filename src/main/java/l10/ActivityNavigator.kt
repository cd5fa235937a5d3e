/*
 * Starts an activity by its class from any kind of Context.
 */
package l10

import android.app.Activity
import android.content.Context
import android.content.Intent

/** Opens the app's activities. */
object ActivityNavigator {

    @JvmStatic
    fun startActivity(context: Context, activity: Class<out Activity>) {
        val intent = Intent(context, activity)
        // An activity started from a context that is not an Activity, such as the application,
        // needs a new task, or Android refuses to start it.
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
