package text

import android.content.res.Resources
import androidx.annotation.StringRes

/** Text a view shows: given as it is, or as a string resource with its arguments. */
sealed class UiText {
    data class Plain(val value: String) : UiText()
    class Resource(@StringRes val resId: Int, vararg val args: Any) : UiText()

    fun asString(resources: Resources): String = when (this) {
        is Plain -> value
        is Resource -> resources.getString(resId, *args)
    }
}
