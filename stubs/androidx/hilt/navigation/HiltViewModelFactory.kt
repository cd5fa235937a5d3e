/*
 * Stand-in for androidx.hilt:hilt-navigation (not served by Maven Central): the view-model factory of a navigation
 * back-stack entry. This app builds without Hilt's code generator, so the factory is the host activity's own default
 * one (the app's hand-written view-model factory), used for view models scoped to the entry.
 */
@file:JvmName("HiltViewModelFactory")

package androidx.hilt.navigation

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavBackStackEntry

@Suppress("FunctionName")
fun HiltViewModelFactory(context: Context, navBackStackEntry: NavBackStackEntry): ViewModelProvider.Factory {
    var ctx = context
    while (ctx !is ComponentActivity && ctx is android.content.ContextWrapper) ctx = ctx.baseContext
    return (ctx as? ComponentActivity)?.defaultViewModelProviderFactory ?: navBackStackEntry.defaultViewModelProviderFactory
}
