/*
 * Compose helpers that read dimensions, strings and screen width from the current composition,
 * plus a click modifier that drops repeated taps. Each dimension helper resolves a resource id
 * through dimensionResource, and the text helper sends the resource string through
 * CMSUpdate.findValue.
 */
package com.velravio.compose.common

import android.annotation.SuppressLint
import androidx.annotation.DimenRes
import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.velravio.cms.utils.CMSUpdate

internal object CommonComposeUtils {
    @Composable
    fun dp(
        @DimenRes id: Int,
    ): Dp = dimensionResource(id)

    @Composable
    fun dpToPx(dp: Dp): Float = LocalDensity.current.run { dp.toPx() }

    fun Modifier.safeClickable(
        enabled: Boolean = true,
        debounceMs: Long = 650L,
        onClick: () -> Unit,
    ): Modifier = composed {
        // composed keeps this per modifier instance. Starting at 0 lets the first click through,
        // because the current epoch time is far past the debounce window.
        var lastClickTime by remember { mutableStateOf(0L) }
        clickable(
            enabled = enabled,
            onClick = {
                // Clicks arriving within debounceMs of the last handled one are ignored
                val currentTime = System.currentTimeMillis()
                if (currentTime - lastClickTime >= debounceMs) {
                    // The time is stored before onClick runs. With the default 650 ms, a tap
                    // handled at 1000 ms ignores further taps until 1650 ms.
                    lastClickTime = currentTime
                    onClick()
                }
            },
        )
    }

    /**
     * Example :Text( text = string(id = R.string.app_name),)
     */
    @Composable
    fun string(
        @StringRes id: Int,
    ): String {
        // The resource text is passed as both arguments of CMSUpdate.findValue.
        val default = stringResource(id)
        return CMSUpdate.findValue(default, default)
    }

    @SuppressLint("ConfigurationScreenWidthHeight")
    @Composable
    fun screenWidth(): Dp {
        val configuration = LocalConfiguration.current
        // Reading the width through LocalConfiguration makes callers recompose when the
        // configuration changes.
        return configuration.screenWidthDp.dp
    }

    /**
     * Reuses the dimen's numeric dp value as sp, so a 14dp dimen becomes 14.sp.
     */
    @Composable
    fun sp(
        @DimenRes id: Int,
    ): TextUnit = dimensionResource(id).value.sp
}
