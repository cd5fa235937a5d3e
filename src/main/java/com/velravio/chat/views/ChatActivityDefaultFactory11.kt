/*
 * Wraps the activity's default ViewModelProvider.Factory as a zero-argument function object.
 */
package com.velravio.chat.views

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.internal.Lambda

class ChatActivityDefaultFactory11(
    private val activity: ComponentActivity
) : Lambda<ViewModelProvider.Factory>(0), () -> ViewModelProvider.Factory {
    /**
     * Reads the property on each call, so it reflects the activity at that moment.
     */
    override operator fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
