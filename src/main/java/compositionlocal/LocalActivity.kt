package compositionlocal

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.platform.LocalContext

/** The activity that hosts the composition, found from its context; null outside one. */
object LocalActivity {
    val current: Activity?
        @Composable @ReadOnlyComposable
        get() = LocalContext.current.findActivity()

    private tailrec fun Context.findActivity(): Activity? = when (this) {
        is Activity -> this
        is ContextWrapper -> baseContext.findActivity()
        else -> null
    }
}
