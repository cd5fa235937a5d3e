/*
 * Provides test-tag modifiers: one turns a short id into a package-qualified resource-style tag,
 * and the other exposes a tag to both tests and accessibility services.
 */
package com.velravio.common.ui.extension

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics

@Composable
fun Modifier.resourceId(id: String): Modifier {

    val context = LocalContext.current
    
    // For package p and id "login", the tag becomes "p:id/login", and it is recomputed only when
    // id changes.
    val resId = remember(key1 = id) {
        "${context.packageName}:id/$id"
    }
    
    return this.testTag(resId)
}

fun Modifier.exposeToAccessibility(
    tag: String,
): Modifier = this.testTag(tag).semantics(mergeDescendants = false) {
    contentDescription = tag
}
