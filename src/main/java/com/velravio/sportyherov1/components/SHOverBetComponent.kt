/*
 * Panel view for the over/under side bet; its layout is inflated into itself when constructed and
 * is reached through binding.
 */
package com.velravio.sportyherov1.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.velravio.sglibrary.databinding.ShOuContainerBinding

/** The over/under side bet's panel. */
class SHOverBetComponent @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    val binding: ShOuContainerBinding = ShOuContainerBinding.inflate(LayoutInflater.from(context), this, true)
}
