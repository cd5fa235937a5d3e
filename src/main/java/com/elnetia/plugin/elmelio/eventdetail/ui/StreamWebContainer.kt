package com.elnetia.plugin.elmelio.eventdetail.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

/** The web player's frame: as high as its width times its aspect ratio (height over width); 0 leaves it as laid out. */
class StreamWebContainer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    private var aspectRatio = 0f

    /** The animation flag is not read: the ratio applies at the next layout pass. */
    fun setAspectRatio(aspectRatio: Float, animation: Boolean) {
        this.aspectRatio = aspectRatio
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (aspectRatio <= 0f) return super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = View.MeasureSpec.getSize(widthMeasureSpec)
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec((width * aspectRatio).toInt(), View.MeasureSpec.EXACTLY))
    }
}
