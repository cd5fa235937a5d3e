package resource

import android.content.Context
import androidx.annotation.StringRes

/** A text for the pay pages, resolved when shown: a string resource with its arguments, or plain text. */
interface PaybillStepResource {
    fun text(context: Context): String
}

class StringResourceStepResource(@StringRes val resId: Int, vararg val args: Any) : PaybillStepResource {
    override fun text(context: Context): String = context.getString(resId, *args)
}

class PlainTextStepResource(val text: String) : PaybillStepResource {
    override fun text(context: Context): String = text
}
