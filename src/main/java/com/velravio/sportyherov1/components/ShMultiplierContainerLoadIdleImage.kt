/*
 * Loads the idle image into the sh view, returning early when binding is null.
 */
package com.velravio.sportyherov1.components

import com.velravio.commons.utils.ImageLoader

private suspend fun ShMultiplierContainer.loadIdleImage() {
    val sh = binding?.sh?:return
    val imageBitmap = ImageLoader.loadGenericImage(context, "militao_idle_png")
    sh.setImageBitmap(imageBitmap)
}
