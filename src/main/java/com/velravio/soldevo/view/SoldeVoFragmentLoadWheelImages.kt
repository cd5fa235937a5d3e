/*
 * Loads the table background and the wheel images from generic image assets, then has the wheel
 * layout load its CMS data.
 */
package com.velravio.soldevo.view

import android.graphics.drawable.BitmapDrawable
import com.velravio.commons.utils.ImageLoader

internal suspend fun SoldeVoFragment.loadWheelImages() {
    val tableBitmap = ImageLoader.loadGenericImage(context, "table_webp")
    // Wrapped with the fragment's resources because a background takes a Drawable, not a Bitmap.
    val table = BitmapDrawable(resources, tableBitmap)
    binding?.tableLayout?.background = table

    binding?.wheelLayout?.binding?.winAmountNormal?.let { winAmountNormal ->
        val winAmountNormalBitmap = ImageLoader.loadGenericImage(context, "red_bar_png")
        winAmountNormal.setImageBitmap(winAmountNormalBitmap)
    }

    binding?.wheelLayout?.binding?.winAmountFbg?.let { winAmountFbg ->
        val winAmountFbgBitmap = ImageLoader.loadGenericImage(context, "red_bar_png")
        winAmountFbg.setImageBitmap(winAmountFbgBitmap)
    }

    binding?.wheelLayout?.binding?.wheel?.let { wheel ->
        val wheelBitmap = ImageLoader.loadGenericImage(context, "wheel_webp")
        wheel.setImageBitmap(wheelBitmap)
    }

    binding?.wheelLayout?.loadWheelCmsData()
}
