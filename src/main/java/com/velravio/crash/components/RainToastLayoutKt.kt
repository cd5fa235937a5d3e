/*
 * Draws the rain-event toast. A cropped full-size background has two cloud images pinned to its
 * top corners, and a centered text column sits above them because Box draws its children in
 * declaration order. The toastType string picks what the column shows: one message for "upcoming",
 * or a message plus a claim panel for "active". Each string parameter is parsed as HTML and
 * flattened to plain text before display.
 */
package com.velravio.crash.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.core.text.HtmlCompat
import com.velravio.aggregator.R

/**
 * Only the text that matches toastType is read. Any other toastType value, including a different
 * letter case, leaves only the background and cloud images on screen.
 */
@Composable
fun RainToastLayout(
    rainUpcomingText: String,
    rainActiveText: String,
    toastType: String,
    rainClaimNowText: String,
) {

    // The cloud images are sized as fractions of this box: on a 400 by 100 px toast, the half
    // cloud gets a 104 by 90 px region and the small cloud 40 by 55 px. The padding applied after
    // sizing insets each image inside its region instead of enlarging it. FillBounds then
    // stretches each drawable to that area regardless of its aspect ratio.
    Box(modifier = Modifier.fillMaxSize()) {

        // Full background
        Image(
            painter = painterResource(id = R.drawable.sg_rain_bg),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )

        // Half Cloud Rain
        Image(
            painter = painterResource(id = R.drawable.ic_half_cloud_rain),
            contentDescription = null,
            modifier = Modifier
                .fillMaxHeight(0.9f)
                .fillMaxWidth(0.26f)
                .align(Alignment.TopEnd)
                .padding(end = 4.dp),
            contentScale = ContentScale.FillBounds
        )

        // Cloud Rain
        Image(
            painter = painterResource(id = R.drawable.ic_cloud_rain),
            contentDescription = null,
            modifier = Modifier
                .fillMaxHeight(0.55f)
                .fillMaxWidth(0.1f)
                .align(Alignment.TopStart)
                .padding(
                    start = dimensionResource(id = R.dimen._5sdp),
                    top = dimensionResource(id = R.dimen._3sdp)
                ),
            contentScale = ContentScale.FillBounds
        )


        // Text Overlay
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {

            if (toastType == "upcoming") {
                // fromHtml returns styled text, and toString drops its spans, so bold or color
                // markup is lost while line breaks from block tags remain. The font size reuses
                // the dimension's dp number as sp: a dimension resolving to 15 dp gives 15 sp, and
                // the user's font scale applies on top of that.
                Text(
                    text = HtmlCompat.fromHtml(rainUpcomingText, HtmlCompat.FROM_HTML_MODE_COMPACT).toString(),
                    color = Color.White,
                    fontSize = dimensionResource(id = R.dimen._13ssp).value.sp,
                    textAlign = TextAlign.Center,
                    modifier = Modifier.padding(top = dimensionResource(id = R.dimen._5sdp))
                )
            }



            if (toastType == "active") {
                Text(
                    text = HtmlCompat.fromHtml(rainActiveText, HtmlCompat.FROM_HTML_MODE_COMPACT).toString(),
                    color = Color.White,
                    fontSize = dimensionResource(id = R.dimen._14ssp).value.sp,
                    textAlign = TextAlign.Center,
                    modifier = Modifier.padding(bottom = 8.dp)
                )

                // A Column without weights measures this box after the text, so fillMaxSize gives
                // it only the height left below the message. matchParentSize keeps the image from
                // affecting that size. With no contentAlignment set, the claim text sits in the
                // box's top-start corner over the image.
                Box(
                    modifier = Modifier.fillMaxSize()
                ) {

                    // This will take the full size of its parent
                    Image(
                        painter = painterResource(id = R.drawable.bg_rainclaim_now),
                        contentDescription = null,
                        modifier = Modifier
                            .matchParentSize(),
                        contentScale = ContentScale.Crop
                    )

                    // Text overlay
                    Text(
                        text = HtmlCompat.fromHtml(rainClaimNowText, HtmlCompat.FROM_HTML_MODE_COMPACT).toString(),
                        color = Color.White,
                        fontSize = dimensionResource(id = R.dimen._11ssp).value.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center,
                        modifier = Modifier
                            .padding(
                                horizontal = dimensionResource(id = R.dimen._8sdp),
                                vertical = dimensionResource(id = R.dimen._3sdp)
                            )
                    )

                }
            }
        }
    }
}
