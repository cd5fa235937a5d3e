/*
 * Draws the share image synchronously into a new bitmap and hands it to the callback before
 * returning.
 */
package com.elnetia.android.tiersystem

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import tierui.TierInfo

/** Draws the level-upgraded share image: the user's name, the tier reached and the date. */
object TierShareHelper {
    fun generateShareImage(context: Context, date: String, data: TierInfo, onGenerated: (Bitmap) -> Unit) {
        val density = context.resources.displayMetrics.density
        // 320 by 180 dp; at density 3 that is 960 by 540 pixels.
        val bitmap = Bitmap.createBitmap((320 * density).toInt(), (180 * density).toInt(), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.rgb(0x1b, 0x1e, 0x25))
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE; textSize = 18 * density }
        // The name, tier and date go on three baselines, 40, 80 and 120 dp from the top, each 16
        // dp from the left.
        listOf(data.name, "Tier ${data.tierLevelInfo.level.value}", date).forEachIndexed { i, line ->
            canvas.drawText(line, 16 * density, (40 + i * 40) * density, paint)
        }
        onGenerated(bitmap)
    }
}
