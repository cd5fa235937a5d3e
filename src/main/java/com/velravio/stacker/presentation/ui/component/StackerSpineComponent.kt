/*
 * Hosts a spine skeleton, loaded from an atlas file and a skeleton file, as an Android view inside
 * Compose, sized from a pixel size converted to dp.
 */
package com.velravio.stacker.presentation.ui.component

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.viewinterop.AndroidView
import com.esotericsoftware.spine.android.SpineController
import com.esotericsoftware.spine.android.SpineView
import java.io.File

/** The stacker's artwork: the CMS's spine skeleton, drawn at [size] and driven by [spineController]. */
@Composable
fun StackerSpineComponent(
    atlasFilePath: String,
    skeletonFilePath: String,
    spineController: SpineController,
    size: IntSize,
) {
    val context = LocalContext.current
    // Keyed on both paths, so the files load once per pair and reload only when a path changes. A
    // new spineController alone does not reload them.
    val spineView = remember(atlasFilePath, skeletonFilePath) {
        SpineView.loadFromFile(File(atlasFilePath), File(skeletonFilePath), context, spineController)
    }
    // factory returns the remembered view, so recompositions reuse the same view.
    AndroidView(
        factory = { spineView },
        modifier = Modifier.size(convertPxToDp(size.width.toFloat()), convertPxToDp(size.height.toFloat())),
    )
}
