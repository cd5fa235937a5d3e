/*
 * Shows toasts through the application instance, so callers need no activity. The resource
 * overloads resolve the text and then take the CharSequence path, and the other names are aliases
 * of show.
 */
package di

import android.widget.Toast
import androidx.annotation.StringRes
import com.elnetia.android.App

/** Short messages to the user over the current screen. */
object ToastUtils {

    @JvmStatic
    @JvmOverloads
    fun show(text: CharSequence?, duration: Int = Toast.LENGTH_SHORT) {
        // Null or empty text shows nothing, and that includes a string resource that is empty.
        if (text.isNullOrEmpty()) return
        Toast.makeText(App.getInstance(), text, duration).show()
    }

    @JvmStatic
    @JvmOverloads
    fun show(@StringRes res: Int, duration: Int = Toast.LENGTH_SHORT) {
        show(App.getInstance().getString(res), duration)
    }

    @JvmStatic
    @JvmOverloads
    fun showToast(text: CharSequence?, duration: Int = Toast.LENGTH_SHORT) = show(text, duration)

    @JvmStatic
    @JvmOverloads
    fun showToast(@StringRes res: Int, duration: Int = Toast.LENGTH_SHORT) = show(res, duration)

    @JvmStatic
    @JvmOverloads
    fun showMessage(text: CharSequence?, duration: Int = Toast.LENGTH_SHORT) = show(text, duration)

    /**
     * Unlike the others, this one has no default duration, so Java callers must pass it.
     */
    @JvmStatic
    fun showMessageRes(@StringRes res: Int, duration: Int) = show(res, duration)

    @JvmStatic
    fun showShort(@StringRes res: Int) = show(res, Toast.LENGTH_SHORT)
}
