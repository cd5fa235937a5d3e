package com.velravio.commons.views

import android.content.Context
import android.graphics.Bitmap
import android.view.Gravity
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * One onboarding page: an image (a drawable [BITMAP_ID], else the image at the CMS value of
 * [BITMAP_KEY], [DEFAULT_URL] when the CMS has none) over the CMS text of [TEXT_KEY].
 */
open class DynamicOnboardingScreenBasicBase(
    context: Context,
    val TEXT_KEY: String,
    val DEFAULT_TEXT: String,
    val BITMAP_ID: Int,
    val BITMAP_KEY: String,
    val DEFAULT_URL: String,
) : ConstraintLayout(context) {
    private val image = ImageView(context).apply { scaleType = ImageView.ScaleType.FIT_CENTER }
    private val text = TextView(context).apply { gravity = Gravity.CENTER }

    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        addView(image, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(text, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
            bottomToBottom = LayoutParams.PARENT_ID
        })
    }

    open fun initOnboarding(bitmap: Bitmap?, text: String) {
        image.setImageBitmap(bitmap)
        this.text.text = text
    }
}
