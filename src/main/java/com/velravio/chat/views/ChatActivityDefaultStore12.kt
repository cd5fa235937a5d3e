/*
 * Exposes the activity's ViewModelStore as a zero-argument function object.
 */
package com.velravio.chat.views

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.internal.Lambda

class ChatActivityDefaultStore12(
    private val activity: ComponentActivity
) : Lambda<ViewModelStore>(0), () -> ViewModelStore {
    /**
     * Looks up the store at call time, not at construction.
     */
    override operator fun invoke(): ViewModelStore = activity.viewModelStore
}
