package com.velravio.crash

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.velravio.tapAt

/** The node of [view]'s Compose content (a ComposeView, or a window's root holding one) that is described as [tag]. */
fun node(view: View, tag: String): SemanticsNode? = when (view) {
    is RootForTest -> view.semanticsOwner.getAllSemanticsNodes(false)
        .firstOrNull { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(tag) == true }
    is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { node(view.getChildAt(it), tag) }
    else -> null
}

/** A finger's tap on the node of [view] described as [tag]: a touch at its centre, dispatched to [view]'s window. */
fun tapNode(view: View, tag: String) {
    val centre = node(view, tag)!!.boundsInWindow.center
    tapAt(view.rootView, centre.x, centre.y)
}
