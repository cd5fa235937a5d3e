/*
 * Shows a small clickable rain badge only while the view model reports rain as active or upcoming.
 * The two flags are read from gameViewModel each time this composes, and the active flag takes
 * precedence, showing a full-size cloud icon. In the upcoming state it shows a smaller cloud with
 * the rainDuration text pinned to the bottom. Taps in both states go to onClick.
 */
package com.velravio.crash.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.velravio.aggregator.R
import com.velravio.crash.viewmodel.GameViewModel

@Composable
fun RainCloudTimer(
    gameViewModel: GameViewModel, onClick: () -> Unit
) {
    // Returning before the Box means nothing is laid out, so the 30 dp slot disappears entirely
    // when neither flag is set.
    if (!gameViewModel.showRainActive.value && !gameViewModel.showRainUpcoming.value) return

    Box(
        modifier = Modifier
            .size(30.dp)
            .shadow(10.dp, RoundedCornerShape(4.dp))
            .clip(RoundedCornerShape(4.dp))
            .background(colorResource(id = R.color.rain_bg_timer))
            .clickable { onClick() }, // handle click
        contentAlignment = Alignment.Center
    ) {
        // Branch order matters: if both flags are true, only the active branch runs and the
        // duration text is not shown.
        when {
            gameViewModel.showRainActive.value -> {
                Image(
                    painter = painterResource(R.drawable.ic_rain_cloud_timer_active),
                    contentDescription = "Active Rain Cloud",
                    modifier = Modifier.size(28.dp)
                )
            }

            gameViewModel.showRainUpcoming.value -> {
                Box(modifier = Modifier.fillMaxSize()) {
                    Image(
                        painter = painterResource(R.drawable.ic_rain_cloud_timer_next),
                        contentDescription = "Next Rain Cloud",
                        modifier = Modifier
                            .align(Alignment.Center)
                            .size(26.dp)
                    )

                    // The rainDuration value is shown exactly as given, at 8 sp, so it fits under
                    // the 26 dp icon inside the 30 dp box.
                    Text(
                        text = gameViewModel.rainDuration.value,
                        modifier = Modifier
                            .align(Alignment.BottomCenter)
                            .padding(start = 1.dp, bottom = 1.dp),
                        color = colorResource(R.color.rain_dark_yellow_text),
                        fontSize = 8.sp,
                        style = MaterialTheme.typography.caption
                    )
                }
            }
        }
    }
}
