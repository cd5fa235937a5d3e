package com.velravio.common.ui.component.button.data

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import com.velravio.aggregator.R
import com.velravio.common.ui.component.data.SGStatefulColor

/**
 * Shared default colours for the SG button components.
 */
object SGButtonDefaults {
    /**
     * Primary button color, taken from the primary_button color resource.
     */
    @Composable
    fun buttonColor(): SGStatefulColor {
        // colorResource needs a composable context, which is why this is composable.
        return SGStatefulColor(colorResource(R.color.primary_button))
    }
}
