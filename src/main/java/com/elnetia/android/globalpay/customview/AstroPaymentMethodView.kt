/*
 * Shows one payment method as a tile: its name and an image loaded from a URL, drawn from an
 * inflated binding. bindPaymentMethod fills the tile, resets it to the unselected background, and
 * makes it clickable and visible. clear blanks the name and hides the tile while it keeps its
 * place in the layout. setMeasures sizes the tile and its image from a single width. setSelected
 * swaps the text colour, background and weight between two styles.
 */
package com.elnetia.android.globalpay.customview

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.renvato.app.android.R
import com.dorrimex.android.common.extensions.loadImage
import com.elnetia.android.globalpay.astropay.AstroPaymentMethod
import ec.AstroPaymentMethodBinding

class AstroPaymentMethodView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr) {

    val binding = AstroPaymentMethodBinding.inflate(LayoutInflater.from(context), this)

    private fun setBackground(@DrawableRes background: Int) {
        binding.root.background = ContextCompat.getDrawable(context, background)
    }

    fun bindPaymentMethod(paymentMethod: AstroPaymentMethod) {
        setBackground(R.drawable.bg_withdrawal_speed_option_unselected)
        binding.paymentMethodName.text = paymentMethod.name
        // When imgUrl is null no load is made, so the image from any earlier bind stays in place.
        paymentMethod.imgUrl?.let {
            binding.paymentMethodImage.loadImage(url = it)
        }
        isClickable = true
        isVisible = true
    }

    fun clear() {
        binding.paymentMethodName.text = ""
        isClickable = false
        // INVISIBLE, unlike GONE, keeps the tile's space, so neighbouring tiles do not shift when
        // this one is emptied.
        visibility = View.INVISIBLE
    }

    fun setMeasures(viewWidth: Int) {
        // The tile and the image must already have layout params, which means they are added to a
        // parent, or this dereference fails.
        layoutParams = layoutParams.apply {
            this.width = viewWidth
        }
        // Image takes half the view width with a 3:2 aspect ratio
        binding.paymentMethodImage.layoutParams = binding.paymentMethodImage.layoutParams.apply {
            this.width = viewWidth / 2
            // Example: viewWidth 300 gives an image width of 150 and a height of 150 / 1.5 = 100.
            // Any fraction is cut off by toInt.
            this.height = (this.width / 1.5).toInt()
        }
    }

    override fun setSelected(selected: Boolean) {
        if (selected) {
            binding.paymentMethodName.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.text_type1_primary
                )
            )
            setBackground(R.drawable.bg_withdrawal_speed_option_selected)
            binding.paymentMethodName.setTypeface(null, Typeface.BOLD)
        } else {
            binding.paymentMethodName.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.text_type1_secondary
                )
            )
            setBackground(R.drawable.bg_withdrawal_speed_option_unselected)
            // A null typeface with no style falls back to the default face, which undoes the bold
            // set for the selected state.
            binding.paymentMethodName.setTypeface(null)
        }
    }
}
