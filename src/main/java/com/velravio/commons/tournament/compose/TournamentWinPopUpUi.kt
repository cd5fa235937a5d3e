/*
 * Shows a full-screen tournament win pop-up in Compose: a dimmed backdrop, a one-shot confetti GIF
 * behind it all, and a centred column with the title, a swaying trophy, a localized "you won"
 * label, the prize and a round close button. The confetti is a plain ImageView hosted through
 * AndroidView and fed by Glide. The trophy sway is driven by an Animatable inside a
 * LaunchedEffect. The GIF URL, trophy image and label come from CMS localized values, while the
 * caller passes the title, amount, currency and close callback. The pop-up keeps no visibility
 * state of its own, so removing it is left to whatever onClose does.
 */
package com.velravio.commons.tournament.compose

import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.EaseInOut
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.velravio.aggregator.R
import com.velravio.cdnFallback.asyncImage.SgAsyncImage
import com.velravio.cdnFallback.glide.SgGlide
import com.velravio.commons.tournament.util.TournamentCustomColors
import com.velravio.compose.CMS
import com.velravio.compose.lobbyv2.utils.Utils
import java.util.Locale

/**
 * Hosts an ImageView that plays the GIF at gifUrl a single time; it is used here as the bottom
 * layer of the pop-up.
 */
@Composable
fun ConfettiGifView(
    gifUrl: String,
    modifier: Modifier = Modifier
) {
    // The factory runs only when the view is first created, so the Glide request starts once; with
    // no update block, a later change to gifUrl does not reload the GIF.
    AndroidView(
        factory = { context ->
            val imageView = ImageView(context)
            // Plays the confetti GIF once, without keeping it in the memory cache
            SgGlide.with(context)
                .asGif()
                .load(gifUrl)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(true)
                .into(object : CustomTarget<GifDrawable>() {
                    override fun onResourceReady(
                        resource: GifDrawable,
                        transition: Transition<in GifDrawable>?
                    ) {
                        // Limits playback to one pass, so the confetti bursts once instead of
                        // looping behind the pop-up.
                        resource.setLoopCount(1)
                        imageView.setImageDrawable(resource)
                        // A GifDrawable delivered to a CustomTarget is not started for us, so
                        // without this call the first frame would sit still.
                        resource.start()
                    }

                    // Drops the drawable when Glide clears the request, so the ImageView does not
                    // keep drawing a resource Glide has released.
                    override fun onLoadCleared(placeholder: Drawable?) {
                        imageView.setImageDrawable(null)
                    }
                })

            imageView
        },
        modifier = modifier
    )
}

/**
 * Design preview with sample values; it renders as "Tournament Name! " and "USD 1000".
 */
@Preview
@Composable
private fun Preview(){
    TournamentWinPopUpUi(
        title = "Tournament Name",
        amount = "1000",
        currency = "USD",
        onClose = {},
    )
}

@Composable
fun RotatingTrophyImage() {
    // remember keeps one Animatable across recompositions, so the angle is not reset to 0 while
    // the sway runs.
    val rotation = remember { Animatable(0f) }

    // Runs once on entering composition: animateTo suspends, so the steps go 0 to 14, then to -14,
    // then back to 0 degrees, at 400 ms each, 1200 ms in total.
    LaunchedEffect(Unit) {
        rotation.animateTo(
            targetValue = 14f,
            animationSpec = tween(
                durationMillis = 400,
                easing = EaseInOut
            )
        )
        rotation.animateTo(
            targetValue = -14f,
            animationSpec = tween(
                durationMillis = 400,
                easing = EaseInOut
            )
        )
        rotation.animateTo(
            targetValue = 0f,
            animationSpec = tween(
                durationMillis = 400,
                easing = EaseInOut
            )
        )
    }
    // FillBounds stretches the CMS image to exactly 180 by 160 dp, whatever its own aspect ratio.
    SgAsyncImage(
        CMS.TROPHY_IMAGE.getLocalized(),
        "Trophy",
        Modifier
            .size(180.dp, 160.dp)
            .graphicsLayer {
                // Reading the value inside graphicsLayer updates only the layer on each frame, not
                // the whole composable.
                rotationZ = rotation.value
                transformOrigin = TransformOrigin.Center
            },
        ContentScale.FillBounds
    )
}
@Composable
fun TournamentWinPopUpUi(
    title: String,
    amount: String,
    currency: String,
    onClose: () -> Unit
) {
        // The 0xCC alpha is about 80 percent black, so the screen behind still shows faintly.
        Box(
            modifier = Modifier.fillMaxSize()
                .background(
                    color = Color(0xCC000000)
                ),
            contentAlignment = Alignment.Center
        ) {
            // Declared first so it draws underneath the text column that follows.
            ConfettiGifView(
                gifUrl = CMS.TOURNAMENT_GIF_URL.getLocalized(),
                modifier = Modifier.fillMaxSize().align(Alignment.Center)
            )

            Column(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The title gets "! " appended, so "Finals" shows as "Finals! ".
                Text(
                    text = "$title! ",
                    modifier = Modifier.padding(bottom = 16.dp),
                    color = TournamentCustomColors.COLOR_YELLOW_TEXT,
                    fontSize = Utils.sp(R.dimen._28sdp),
                    fontStyle = FontStyle.Italic,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )
                RotatingTrophyImage()
                // Locale.ROOT makes the upper-casing independent of the device locale, so letters
                // such as i are not mapped by language-specific rules.
                Text(
                    text = "${CMS.YOU_WON.getLocalized().uppercase(Locale.ROOT)}!",
                    modifier = Modifier.padding(top = 12.dp),
                    color = TournamentCustomColors.COLOR_YELLOW_TEXT,
                    fontSize = Utils.sp(R.dimen._28sdp),
                    fontWeight = FontWeight.Bold
                )
                // Currency and amount are shown as passed, joined by a space, with no number
                // formatting.
                Text(
                    text = "$currency $amount",
                    modifier = Modifier.padding(top = 8.dp),
                    color = TournamentCustomColors.COLOR_YELLOW_TEXT,
                    fontSize = Utils.sp(R.dimen._40sdp),
                    fontWeight = FontWeight.Bold
                )

                Spacer(modifier = Modifier.height(24.dp))

                // Clip comes before background and clickable, so both the white fill and the touch
                // ripple follow the 48 dp circle.
                Box(
                    modifier = Modifier
                        .size(48.dp)
                        .clip(CircleShape)
                        .background(Color.White)
                        .clickable(onClick = onClose),
                    contentAlignment = Alignment.Center
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.close_tournament),
                        contentDescription = "Close",
                        tint = Color.Black
                    )
                }
            }
        }
}
