package com.dorrimex.android.common.extensions

import android.view.View
import androidx.annotation.StringRes

/** The string [res] in the resources of [view]'s context. */
fun getViewString(view: View, @StringRes res: Int): String = view.context.getString(res)
