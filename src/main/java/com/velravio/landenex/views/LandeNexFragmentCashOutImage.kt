/*
 * Sets the rocket picture in the cash-out toast from the bet's rocket type. The image is loaded
 * with ImageLoader inside this suspend call.
 */
package com.velravio.landenex.views

import com.velravio.commons.utils.ImageLoader
import com.velravio.landenex.model.response.RoundBetResponse

internal suspend fun LandeNexFragment.showCashOutRocketImage(data: RoundBetResponse) {
    // type of rocket image to be set based on data
    if (data.bet?.rocketType == "RED") {
        // If the binding, the toast or its image view is null, the safe calls stop before any
        // image is loaded.
        binding?.cashOutToast?.rocketImage?.setImageBitmap(
            ImageLoader.loadGenericImage(context, "red_rocket_with_fire_png")
        )
    } else if (data.bet?.rocketType == "PURPLE") {
        binding?.cashOutToast?.rocketImage?.setImageBitmap(
            ImageLoader.loadGenericImage(context, "purple_rocket_with_fire_png")
        )
    } else {
        // Any other rocket type, including a null bet or null type, falls back to the blue image.
        binding?.cashOutToast?.rocketImage?.setImageBitmap(
            ImageLoader.loadGenericImage(context, "blue_rocket_with_fire_png")
        )
    }
}
