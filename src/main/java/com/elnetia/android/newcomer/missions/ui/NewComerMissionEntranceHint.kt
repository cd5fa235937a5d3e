/*
 * A hint view that binds its layout once inflation finishes and keeps clicks on its container from
 * passing through. It sends close-button taps to an optional Callback, skipping any tap within 350
 * ms of the last handled one. updateArrowPosition reads the lateinit binding, so it must only run
 * after onFinishInflate.
 */
package com.elnetia.android.newcomer.missions.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import databinding.NewcomerMissionEntranceHintBinding
import util.dpToPx

class NewComerMissionEntranceHint @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseEntranceHint(context, attrs, defStyleAttr) {
    private lateinit var binding: NewcomerMissionEntranceHintBinding

    private val triangleShapeWidth by lazy {
        context.dpToPx(18)
    }

    var callBack: Callback? = null

    private fun ignoreClick(v: View) {
        // swallows clicks so they do not reach the views behind the hint
    }

    fun updateArrowPosition(centerXPositionFromParentEnd: Int): Unit? {
        // Centers the arrow's triangle on the given point, so a 100 px center with a 36 px
        // triangle gives an 82 px right margin.
        val arrowMarginEnd = centerXPositionFromParentEnd - triangleShapeWidth / 2
        (binding.arrow.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
            rightMargin = arrowMarginEnd
            binding.arrow.layoutParams = this
        }
        // Returns null, leaving the container unchanged, when its layout params are not
        // MarginLayoutParams.
        return (binding.container.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            // Integer arithmetic: a 100 px center gives 75 px, and 5 gives 3.
            it.rightMargin = centerXPositionFromParentEnd * 3 / 4
            binding.container.layoutParams = it
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        val binding = NewcomerMissionEntranceHintBinding.bind(this)
        binding.container.setOnClickListener(::ignoreClick)
        // clicks within 350 ms of the last handled one are ignored
        var lastClickTime = 0L
        binding.btnClose.setOnClickListener {
            val now = System.currentTimeMillis()
            if (now - lastClickTime < 350L) return@setOnClickListener
            lastClickTime = now
            callBack?.onClose()
        }
        this.binding = binding
    }

    interface Callback {
        fun onClose()
    }
}
