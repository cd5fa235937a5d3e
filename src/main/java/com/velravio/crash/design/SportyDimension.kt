/*
 * Holds Compose size defaults: SportyDimension nests a button set and a component set, while
 * top-level Dp values and one weight serve as shared constants.
 */
package com.velravio.crash.design

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Every parameter has a default, so SportyDimension() gives a full set and copy() can override a
 * single group.
 */
data class SportyDimension(
    val button: CustomButton = CustomButton(),
    val myCustomComponent: ComponentDimens = ComponentDimens(),
) {
    data class CustomButton(
        val height: Dp = 48.dp,
        val iconHeight: Dp = 13.dp,
        val iconMargin: Dp = 10.dp,
        val borderStrokeWidth: Dp = 1.dp
    )

    /**
     * lineHeight and defaultSizeStore are sp, so they follow the user's font scale, unlike the Dp
     * fields.
     */
    data class ComponentDimens(
        val heightMapView: Dp = 280.dp,
        val heightBottomMapView: Dp = 120.dp,
        val extraBottomSpace: Dp = 60.dp,
        val lineHeight: TextUnit = 24.sp,
        val defaultSizeStore: TextUnit = 16.sp,
        val clubItemWidth: Dp = 280.dp
    )
}

/**
 * This can be const because it is a Float literal; the Dp values below cannot, since .dp is an
 * extension property.
 */
const val weightFloatOne = 1f

/**
 * Each name matches its value, as dp_16 is 16.dp.
 */
val dp_0 = 0.dp
val dp_1 = 1.dp
val dp_2 = 2.dp
val dp_3 = 3.dp
val dp_4 = 4.dp
val dp_5 = 5.dp
val dp_6 = 6.dp
val dp_8 = 8.dp
val dp_10 = 10.dp
val dp_12 = 12.dp
val dp_14 = 14.dp
val dp_16 = 16.dp
val dp_18 = 18.dp
val dp_20 = 20.dp
val dp_22 = 22.dp
val dp_24 = 24.dp
val dp_25 = 25.dp
val dp_28 = 28.dp
val dp_30 = 30.dp
val dp_32 = 32.dp
val dp_34 = 34.dp
val dp_36 = 36.dp
val dp_38 = 38.dp
val dp_40= 40.dp
val dp_48 = 48.dp
val dp_50 = 50.dp
val dp_60 = 60.dp
val dp_100 = 100.dp
val dp_132 = 132.dp
val dp_250 = 250.dp
val dp_375 = 375.dp
