/*
 * Shows a banner with an underlined detail text and a background image that follows dark or light
 * theme, and passes taps on its click area to one optional listener. The layout is inflated and
 * bound once when the view is built. The image is loaded through the injected image service each
 * time the view is attached to a window.
 */
package com.elnetia.android.newcomer.missions.ui

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.FrameLayout
import com.renvato.app.android.R
import com.elnetia.android.service.ImageService
import dagger.hilt.android.AndroidEntryPoint
import e50.JalveDorNewComerBannerBinding
import hn.ThemeUtil
import javax.inject.Inject

@AndroidEntryPoint
class JalveDorNewComerBanner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    @Inject
    lateinit var imageService: ImageService

    private val binding: JalveDorNewComerBannerBinding

    private var newComerBannerClickListener: NewComerBannerClickListener? = null

    init {
        inflate(context, R.layout.view_bet_slip_new_comer_banner, this)
        // Binding runs on the view itself, so it must come after the inflate call that adds the
        // layout's children.
        binding = JalveDorNewComerBannerBinding.bind(this)
        binding.textReadDetail.paintFlags =
            binding.textReadDetail.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding.viewClickArea.setOnClickListener {
            // Taps that arrive before a listener is set are ignored.
            newComerBannerClickListener?.onBannerClick()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Load image
        val url = if (ThemeUtil.isDarkMode(context)) {
            "https://static.example/cms/img_bet_slip_new_comer_background_9e09c04df4.png"
        } else {
            "https://static.example/cms/img_bet_slip_new_comer_background_light_8d48f4fe0b.png"
        }
        imageService.loadImageInto(url, binding.imageBackground)
    }

    fun setNewComerBannerClickListener(listener: NewComerBannerClickListener) {
        // A later call replaces the earlier listener.
        newComerBannerClickListener = listener
    }

    interface NewComerBannerClickListener {
        fun onBannerClick()
    }
}
