package com.elnetia.android.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.elnetia.android.R

/** The error state of a loading view: a message (something went wrong, unless set) and, when asked, a retry line. */
class ErrorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private val errorText = TextView(context).apply {
        gravity = Gravity.CENTER
        setText(R.string.common_feedback__something_went_wrong_tip)
    }
    private val retryText = TextView(context).apply {
        gravity = Gravity.CENTER
        setText(R.string.common_functions__retry)
        visibility = View.GONE
    }

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        addView(errorText)
        addView(retryText)
    }

    fun setErrorText(text: String?) {
        errorText.text = text
    }

    fun showRetry() {
        retryText.visibility = View.VISIBLE
    }
}
