/*
 * Makes the given ComposeView the Valentine spine host: it gets the valentine id, drops its
 * composition on detach or pool release, and renders ShSpineAnimation.
 */
package com.velravio.sportyherov1.components

import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.velravio.aggregator.R

fun ShMultiplierContainer.setupValentineSpineView(view: ComposeView) {
    view.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool)
    view.id = R.id.valentine
    view.setContent {
        ShSpineAnimation(fuguTheme, atlasName, skeletonName, valentineName, png)
    }
}
