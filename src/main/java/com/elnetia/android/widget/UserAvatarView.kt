/*
 * Displays a user avatar image with an optional border drawn by a second image view. The image's
 * inset is read once from a styled attribute at construction. Content arrives either from an
 * AvatarModel, loaded through the Hilt-injected ImageService, or directly as bitmaps. The two
 * bitmap getters read back whatever the views currently hold.
 */
package com.elnetia.android.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import com.renvato.app.android.R
import com.elnetia.android.service.ImageService
import dagger.hilt.android.AndroidEntryPoint
import gt.DisplayUtils
import javax.inject.Inject
import kk.AvatarModel
import nv.UserAvatarBinding
import wt.Styleables

@AndroidEntryPoint
class UserAvatarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : Hilt_UserAvatarView(context, attrs, defStyleAttr) {

    @Inject
    lateinit var imageService: ImageService

    private val binding = UserAvatarBinding.inflate(
        LayoutInflater.from(context), this
    )

    /**
     * Both getters return null when the view holds no drawable, or holds one that is not a
     * BitmapDrawable.
     */
    val avatarBitmap: Bitmap?
        get() = (binding.avatarImage.drawable as? BitmapDrawable)?.bitmap

    val avatarBorderBitmap: Bitmap?
        get() = (binding.avatarBorder.drawable as? BitmapDrawable)?.bitmap

    init {
        with(context.obtainStyledAttributes(attrs, Styleables.UserAvatarView)) {

            // Attribute index 0 sets the inset on every side of the image, and it defaults to 10
            // dp converted to pixels.
            val imagePadding = getDimensionPixelSize(
                0,
                DisplayUtils.dpToPx(context, 10)
            )

            binding.avatarImage.layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            ).apply {
                setMargins(imagePadding, imagePadding, imagePadding, imagePadding)
            }

            // Returns the TypedArray, which must be recycled once it has been read.
            recycle()
        }
    }

    fun set(avatar: AvatarModel) {
        binding.avatarImage.also {
            // When avatarInfo or its placeholderRes is null, default_avatar is passed for both
            // drawable arguments; a null imageUrl is passed on as is.
            imageService.loadImageInto(
                avatar.avatarInfo?.imageUrl,
                it,
                avatar.avatarInfo?.placeholderRes ?: R.drawable.default_avatar,
                avatar.avatarInfo?.placeholderRes ?: R.drawable.default_avatar
            )
        }

        binding.avatarBorder.apply {
            // also returns the non-null resource, so the elvis branch runs only when avatarInfo or
            // borderRes is null, and it clears any earlier border.
            avatar.avatarInfo?.borderRes?.also {
                setImageResource(it)
            } ?: setImageDrawable(null)
        }
    }

    /**
     * Sets both views directly without ImageService, and a null bitmap clears its view.
     */
    fun set(imageBitmap: Bitmap?, borderBitmap: Bitmap?) {
        binding.avatarImage.setImageBitmap(imageBitmap)
        binding.avatarBorder.setImageBitmap(borderBitmap)
    }
}
