/*
 * Applies animation actions from a flow to a Spine controller for as long as this composable stays
 * in composition. An action is applied only when the controller reports it is initialized;
 * otherwise it is dropped, not queued. Animation lists set skins and queue animations, and loop
 * updates change the current track entry. A shown result is forwarded as a bet-result event, and
 * sound actions go to the CMS resource.
 */
package com.velravio.goldmine.ui.animationpanel

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.esotericsoftware.spine.android.SpineController
import com.velravio.goldmine.data.presentation.TGEvent
import com.velravio.seldaria.CMSResource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

/**
 * Animation action collector, this is used to control spine animation
 */
@Composable
internal fun AnimationActionCollector(
    controller: SpineController,
    collectFlow: Flow<TGAnimationAction>,
    eventHandler: (TGEvent) -> Unit,
    cms: CMSResource
) {
    // Keyed on Unit, so collection starts once and is not restarted when the parameters change;
    // the controller and flow passed on first composition stay in use.
    LaunchedEffect(key1 = Unit, block = {
        collectFlow.onEach { action ->
            if (controller.isInitialized) {
                when (action) {
                    is TGAnimationAction.AssignAnimations -> {
                        try {
                            // The first item replaces whatever plays on its channel and later
                            // items queue behind it with zero delay; three items on channel 0 play
                            // in order, each looping only if its own isInfinity is true.
                            action.animations.forEachIndexed { i, item ->
                                controller.skeleton.setSkin(controller.skeleton.data.findSkin(item.skin.skinName))
                                if (i == 0) {
                                    controller.animationState.setAnimation(
                                        item.animation.channel,
                                        item.animation.animationName,
                                        item.isInfinity
                                    )
                                } else {
                                    controller.animationState.addAnimation(
                                        item.animation.channel,
                                        item.animation.animationName,
                                        item.isInfinity,
                                        0f
                                    )
                                }
                            }
                        } catch (e: Throwable) {
                            // a failed assignment is ignored
                        }
                    }
                    is TGAnimationAction.UpdateLoop -> {
                        // When the channel has no current entry, getCurrent returns null and the
                        // update is skipped.
                        controller.animationState.getCurrent(action.channel)?.loop = action.loop
                    }
                    TGAnimationAction.OnResultShown -> {
                        eventHandler(TGEvent.OnBetResultShown)
                    }
                    is TGAnimationAction.PlaySound -> cms.playSound(action.cmsRes)
                }
            }
        }.collect()
    })
}
