/*
 * Shows a Spine skeleton inside Compose: it loads a fixed atlas and JSON from app assets and loops
 * the requested animation on track 0.
 */
package com.velravio.lorritec.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.viewinterop.AndroidView
import com.esotericsoftware.spine.android.SpineController
import com.esotericsoftware.spine.android.SpineView
import java.io.File

@Composable
fun SimpleAnimation(
    imagesAtlasDirPath: File,
    jsonFileDirPath: File,
    animation: String,
    rawAtlasDirPath: File
) {
    // The factory runs only when the view is first created, so a later change to animation does
    // not restart playback.
    AndroidView(factory = { context ->
        SpineView.loadFromAssets(
            "Militao_SH_flying1.atlas",
            "Militao_SH_flying1.json",
            context,
            SpineController { controller ->
                controller.animationState.setAnimation(0, animation, true)
            }
        )
    })
}
