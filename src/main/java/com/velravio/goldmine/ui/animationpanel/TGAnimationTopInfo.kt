/*
 * Draws a top overlay: a black-to-transparent gradient strip with a row of pill-shaped labels and
 * an optional round icon button on top of it. TGAnimationTopInfo stacks the strip and Content in a
 * Box. Content lays out the two text pills and, while isAnimationPanel is true, animates in a
 * clickable icon that calls onClickCallback. Both pills and the button are built on Item, which
 * places its content at the centre of a partly transparent dark rounded Card with a grey border.
 * screenScaleSize scales only the strip's height; every size in the row is a fixed dp value.
 */
package com.velravio.goldmine.ui.animationpanel

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandHorizontally
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkHorizontally
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.velravio.common.ui.extension.resourceId
import com.velravio.common.ui.toSp
import com.velravio.goldmine.R

/**
 * The modifier is applied only to the outer Box. screenScaleSize multiplies the strip's 25.91.dp
 * height, so 2f gives 51.82.dp, and it is not passed on to Content.
 */
@Composable
fun TGAnimationTopInfo(
    modifier: Modifier = Modifier,
    upTo: String,
    hitRate: String,
    isAnimationPanel: Boolean,
    screenScaleSize: Float = 1f,
    onClickCallback: () -> Unit = {},
) {
    Box(
        modifier = modifier,
    ) {
        // Shaded strip behind the info row
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(25.91.dp.times(screenScaleSize))
                .background(
                    Brush.verticalGradient(
                        listOf(
                            Color.Black,
                            Color.Transparent,
                        )
                    )
                )
        )
        // Box draws later children above earlier ones, so the row sits over the gradient, and the
        // 7.dp top padding moves it down inside the strip.
        Content(
            modifier = Modifier.padding(top = 7.dp),
            upToText = upTo,
            hitRateText = hitRate,
            isAnimationPanel = isAnimationPanel,
            onClickCallback = onClickCallback
        )
    }
}

@Composable
private fun Content(
    modifier: Modifier,
    upToText: String,
    hitRateText: String,
    isAnimationPanel: Boolean,
    onClickCallback: () -> Unit = {},
) {
    Row(
        modifier = modifier.fillMaxWidth()
    ) {
        TextItem(
            modifier = Modifier.padding(end = 6.dp),
            text = upToText
        )
        TextItem(
            modifier = Modifier.padding(end = 6.dp),
            text = hitRateText,
        )
        // The offset lambda returns the button's full width, so the button slides in from the
        // right and leaves to the right. At the same time its width grows from the end edge on
        // entry and shrinks toward it on exit, and the two text pills stay in place.
        AnimatedVisibility(
            visible = isAnimationPanel,
            enter = fadeIn() + slideInHorizontally { it } + expandHorizontally(expandFrom = Alignment.End),
            exit = fadeOut() + slideOutHorizontally { it } + shrinkHorizontally(shrinkTowards = Alignment.End)
        ) {
            // The clip comes before clickable so the white ripple stays inside the circle. The
            // remember call keeps the same interaction source across recompositions.
            Item(
                modifier = Modifier
                    .padding(end = 7.dp)
                    .size(26.dp)
                    .clip(CircleShape)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = ripple(color = Color.White),
                        enabled = true,
                        onClick = onClickCallback,
                    )
                    .resourceId("collection_icon_button"),
            ) {
                Image(
                    painter = painterResource(id = R.drawable.tg_ic_animation_collection_btn),
                    contentScale = ContentScale.Fit,
                    contentDescription = null,
                )
            }
        }
    }
}

@Composable
private fun TextItem(modifier: Modifier, text: String){
    // The 26.dp height matches the icon button's 26.dp size, so all items in the row share one
    // height.
    Item(
        modifier = modifier.height(26.dp),
    ) {
        Text(
            modifier = Modifier.padding(horizontal = 9.dp),
            text = text,
            color = Color.White,
            fontWeight = FontWeight(500),
            fontSize = 12.dp.toSp(),
            lineHeight = 16.dp.toSp(),
        )
    }
}

@Composable
private fun Item(
    modifier: Modifier,
    content: @Composable BoxScope.() -> Unit,
){
    // RoundedCornerShape(100) is a percentage, so both ends are fully round. The 0xCC alpha lets
    // the gradient show through the container colour.
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(100),
        colors = CardDefaults.cardColors().copy(
            containerColor = Color(0xCC353A45),
        ),
        border = BorderStroke(1.dp, Color(0xFF50545F)),
    ) {
        // weight(1f) comes from the Card's column scope and makes the Box take all of the Card's
        // height. With fillMaxSize and Center alignment, the content sits in the middle of the
        // pill.
        Box(
            modifier = Modifier
                .weight(1f)
                .fillMaxSize(),
            contentAlignment = Alignment.Center,
        ) {
            content()
        }
    }
}

/**
 * Renders the overlay with sample strings and with the icon button shown.
 */
@Composable
@Preview
private fun Preview() {
    TGAnimationTopInfo(
        modifier = Modifier,
        upTo = "up to",
        hitRate = "hitRate",
        isAnimationPanel = true,
        onClickCallback = {},
    )
}
