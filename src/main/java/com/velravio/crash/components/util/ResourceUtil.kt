/*
 * Converts dp values and dimension resources to sp using the current composition's density, and
 * parses color strings into Compose colors, falling back to a default.
 */
package com.velravio.crash.components.util

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp

@Composable
fun dpToSp(dp: Int): TextUnit {
    return with(LocalDensity.current) { dp.dp.toSp() }
}

@Composable
fun fontDimenResource(resId: Int): TextUnit {
    return with(LocalDensity.current) { dimensionResource(resId).toSp() }
}

@Composable
fun fontDimenResource(size: Dp): TextUnit {
    return with(LocalDensity.current) { size.toSp() }
}

fun String.color(defValue: Color = Color.Unspecified): Color {
    return try {
        // parseColor throws on formats it cannot read, such as "red1" or "#12"; the catch returns
        // defValue, which is Unspecified unless the caller passes another color.
        Color(android.graphics.Color.parseColor(this))
    } catch (e: Exception) {
        defValue
    }
}
