package com.velravio.sportyherov1.components

import com.velravio.sportyherov2.components.SHKeypadContainer
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

/** One slot of the range side bet; its value is typed on the keypad bound to it. */
class RangeComponent @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    /** A tap on the slot opens [keypad] for its value. */
    fun bindKeypad(keypad: SHKeypadContainer) {
        setOnClickListener { keypad.visibility = View.VISIBLE }
    }
}
