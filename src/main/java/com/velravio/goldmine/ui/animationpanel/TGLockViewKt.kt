/*
 * Shows a lock overlay in two layers: a translucent black scrim, and a column holding a locker
 * image with a collect-to-unlock prompt. Both layers follow the same visible flag with the same
 * 500 ms timing, so they appear and leave in step. The scrim only fades, while the column also
 * slides. Of the elements drawn here, only the prompt row has a click handler, and it calls
 * onCollectionClick.
 */
package com.velravio.goldmine.ui.animationpanel

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.velravio.aggregator.R
import com.velravio.common.ui.toSp
import com.velravio.goldmine.common.cms.TGCMSKey
import com.velravio.seldaria.cmsString

/**
 * Length in milliseconds of every fade and slide in this file, so both layers start and finish
 * together.
 */
private const val DURATION = 500

@Composable
private fun CollectButton(modifier: Modifier, onCollectionClick: () -> Unit) {
    // The click handler is on the whole row, so a tap on the text or the arrow calls
    // onCollectionClick. With indication set to null, no ripple or pressed highlight is shown. The
    // interaction source is remembered, so the same instance is kept across recompositions.
    Row(
        verticalAlignment = Alignment.CenterVertically,

        modifier = modifier.clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null,
            onClick = onCollectionClick,
        ),
    ) {
        Text(
            text = cmsString(TGCMSKey.collectToUnlock),
            color = Color.White,
            fontSize = 12.dp.toSp(),
            fontWeight = FontWeight(500),
            lineHeight = 16.dp.toSp(),
        )
        Image(
            painter = painterResource(id = R.drawable.back_button),
            contentDescription = "arrow",
            // the back arrow turned around to point forward
            modifier = Modifier
                .padding(start = 4.dp)
                .size(12.dp)
                .rotate(180f),
        )
    }
}

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun TGLockView(
    modifier: Modifier,
    visible: Boolean,
    onCollectionClick: () -> Unit,
) {
    // This layer does not take the caller's modifier and fills the parent on its own, so the scrim
    // covers the whole parent and not just the area where the lock content is placed.
    AnimatedVisibility(
        visible = visible,
        enter = fadeIn(
            animationSpec = tween(durationMillis = DURATION),
        ),
        exit = fadeOut(
            animationSpec = tween(durationMillis = DURATION),
        ),
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Black.copy(alpha = 0.6f)),
        )
    }
    // The slide offset is half the content's own height, because the lambda receives the full
    // height. For example, a column 100 px tall starts 50 px below its resting spot and rises
    // while fading in; on exit it sinks by the same 50 px.
    AnimatedVisibility(
        visible = visible,
        modifier = modifier,
        enter = fadeIn(
            animationSpec = androidx.compose.animation.core.tween(durationMillis = DURATION),
        ) + slideInVertically(
            animationSpec = androidx.compose.animation.core.tween(durationMillis = DURATION),
            initialOffsetY = { it / 2 },
        ),
        exit = fadeOut(
            animationSpec = androidx.compose.animation.core.tween(durationMillis = DURATION),
        ) + slideOutVertically(
            animationSpec = androidx.compose.animation.core.tween(durationMillis = DURATION),
            targetOffsetY = { it / 2 },
        ),

        ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,

            ) {
            // The image address comes from the CMS lookup and is loaded by Glide. The fixed 50 by
            // 66 dp size holds the layout steady whether or not the image has loaded yet.
            GlideImage(
                model = cmsString(TGCMSKey.locker),
                contentDescription = "locker",

                modifier = Modifier.size(50.dp, 66.dp),
            )
            // The top padding puts a 10 dp gap between the locker image and the prompt.
            CollectButton(onCollectionClick = onCollectionClick, modifier = Modifier.padding(top = 10.dp))
        }
    }
}
