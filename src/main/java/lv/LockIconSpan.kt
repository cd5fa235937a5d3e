package lv

import android.content.Context
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan

/** The lock icon drawn in place of a locked outcome's odds. */
class LockIconSpan(context: Context, drawableRes: Int) : ImageSpan(context, drawableRes, DynamicDrawableSpan.ALIGN_BASELINE)
