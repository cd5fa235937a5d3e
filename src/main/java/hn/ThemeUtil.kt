package hn

import android.content.Context
import android.content.res.Configuration

/** The app's theme as the device's night mode sets it. */
object ThemeUtil {

    /** True when the context's configuration is in night mode. */
    fun isDarkMode(context: Context): Boolean =
        context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
}
