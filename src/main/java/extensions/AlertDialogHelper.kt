package extensions

import android.text.method.LinkMovementMethod
import android.widget.TextView
import androidx.appcompat.app.AlertDialog

/** Shows a dialog whose message may hold clickable spans: the message's links take taps once it shows. */
object AlertDialogHelper {
    fun show(dialog: AlertDialog) {
        dialog.show()
        dialog.findViewById<TextView>(android.R.id.message)?.movementMethod = LinkMovementMethod.getInstance()
    }
}
