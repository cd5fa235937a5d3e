/*
 * Renders a one-line cash-out notification: a rounded Card with an outer margin, a tinted box
 * filling it, and a centered row. The row reads as title, highlighted amount, the literal " at ",
 * then the game name inside a gray rounded pill. All sizes come from dimension resources, and text
 * sizes reuse those dimension numbers as sp. The two lobby_noti_bg images are declared after the
 * row in the same Box, so they are drawn over it.
 */
package com.velravio.crash.components

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.text.font.FontWeight
import com.velravio.aggregator.R

/**
 * The strings are shown exactly as given. The row places its texts side by side with no spacing,
 * so any space between title and amount must be part of the strings themselves. An empty amount
 * adds nothing visible, but an empty game still draws the gray pill at the size of its padding
 * alone.
 */
@Composable
fun ToastContainer(
    title: String = "You cashed out",
    amount: String = "",
    game: String = "",
    modifier: Modifier = Modifier // pass from parent
) {
    // The padding comes after fillMaxSize and before the Card applies its own background, so it
    // acts as an outer margin: the card surface sits _4sdp inside the area the caller provides.
    // The Card clips its content to the rounded shape, which keeps the rectangular background
    // inside rounded corners.
    Card(
        modifier = modifier
            .fillMaxSize()
            .padding(dimensionResource(id = R.dimen._4sdp)),
        shape = RoundedCornerShape(dimensionResource(id = R.dimen._8sdp))
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    color = colorResource(id = R.color.sh_toast),
                    shape = RectangleShape
                )
                .padding(horizontal = dimensionResource(id = R.dimen._4sdp)),
            contentAlignment = Alignment.Center
        ) {
            // Row with text + decorative box
            Row(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(vertical = dimensionResource(id = R.dimen._4sdp)),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // No color is set on this text or on " at ", so both use the content color
                // supplied by the Card. Only the amount gets its own color resource.
                Text(
                    text = title,
                    fontSize = dimensionResource(id = R.dimen._12sdp).value.sp,
                    fontWeight = FontWeight.Bold
                )

                Text(
                    text = amount,
                    color = colorResource(id = R.color.color_f1c944),
                    fontSize = dimensionResource(id = R.dimen._12sdp).value.sp,
                    fontWeight = FontWeight.Bold
                )
                Text(
                    text = " at ",
                    fontSize = dimensionResource(id = R.dimen._12sdp).value.sp,
                    fontWeight = FontWeight.Bold
                )
                // Padding placed after background puts the inset inside the gray shape, so the
                // pill grows around the game name rather than squeezing it. For example, a name 50
                // dp wide yields a pill 50 dp plus twice _8sdp wide, and twice _2sdp taller than
                // the text.
                Box(
                    modifier = Modifier
                        .background(
                            color = Color.Gray,
                            shape = RoundedCornerShape(4.dp)
                        )
                        .padding(
                            start = dimensionResource(id = R.dimen._8sdp),
                            top = dimensionResource(id = R.dimen._2sdp),
                            end = dimensionResource(id = R.dimen._8sdp),
                            bottom = dimensionResource(id = R.dimen._2sdp)
                        )
                ) {
                    Text(
                        text = game,
                        fontSize = dimensionResource(id = R.dimen._10sdp).value.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
            }
            // Decorative image at the end
            Image(
                painter = painterResource(R.drawable.lobby_noti_bg),
                contentDescription = "Image 1",
                modifier = Modifier
                    .size(dimensionResource(id = R.dimen._80sdp))
                    .align(Alignment.CenterEnd)
                    .clip(RoundedCornerShape(4.dp))
                    .alpha(0f),
                contentScale = ContentScale.Fit
            )
            // Decorative image in the center
            Image(
                painter = painterResource(R.drawable.lobby_noti_bg),
                contentDescription = "Image 2",
                modifier = Modifier
                    .size(dimensionResource(id = R.dimen._80sdp))
                    .clip(RoundedCornerShape(4.dp))
                    .alpha(0f),
                contentScale = ContentScale.Fit
            )

        }
    }
}
