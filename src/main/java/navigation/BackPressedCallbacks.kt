package navigation

import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback

/** Lets [onBack] take the back press while the callback is enabled. */
fun ComponentActivity.addBackPressedCallback(enabled: Boolean, onBack: () -> Unit): OnBackPressedCallback =
    onBackPressedDispatcher.addCallback(this, enabled) { onBack() }
