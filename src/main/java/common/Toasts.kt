package common

import android.content.Context
import di.ToastUtils

/** Shows [text] in a short toast (nothing when it is empty). */
fun Context.showToast(text: CharSequence?) = ToastUtils.showToast(text)

/** Shows the string [res] in a toast of [duration] (Toast.LENGTH_SHORT or LENGTH_LONG). */
@Suppress("UNUSED_PARAMETER")
fun showToast(context: Context, @androidx.annotation.StringRes res: Int, duration: Int) = ToastUtils.showToast(res, duration)
