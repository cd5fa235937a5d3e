/*
 * Shows a one-line countdown: a coroutine keyed on inputTime recomputes the remaining-time text
 * through DateUtility every second and stores it in remembered state, which recomposes the Text.
 */
package com.velravio.commons.tournament.compose

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.TextUnit
import com.velravio.commons.utils.DateUtility
import kotlinx.coroutines.delay
import androidx.compose.ui.unit.sp

@Composable
fun CountdownTimer(
    inputTime : String,
    prefix: String? = "ENDS IN",
    color: Color = Color.Black,
    fontSize: TextUnit = 12.sp,
){
    // This starts empty, so until the effect's first pass the Text shows only the prefix and a
    // trailing space.
    var remainingTime by remember { mutableStateOf("") }
    // Refreshes the remaining time once per second while inputTime stays the same
    LaunchedEffect(inputTime) {
        // The loop stops only when the effect is cancelled at delay, when inputTime changes or the
        // composable leaves composition.
        while(true) {
            remainingTime = DateUtility.getRemainingTimeInHHMMSSV3(inputTime)
            delay(1000)
        }
    }
    Text(
        text = "${prefix} ${remainingTime}",
        color = color,
        fontSize = fontSize
    )
}
