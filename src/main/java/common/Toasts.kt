package common

import android.content.Context
import di.ToastUtils

/** Shows [text] in a short toast (nothing when it is empty). */
fun Context.showToast(text: CharSequence?) = ToastUtils.showToast(text)
