/*
 * Groups four bundled Roboto files into one family keyed by weight; the unweighted file counts as
 * Normal by Font's default.
 */
package com.velravio.compose.lobbyv2.theme

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import com.velravio.aggregator.R

object AppFont {
    private val Roboto =
        FontFamily(
            Font(R.font.roboto),
            Font(R.font.roboto_medium, FontWeight.Medium),
            Font(R.font.roboto_bold, FontWeight.Bold),
            Font(R.font.roboto_black, FontWeight.Black)
        )
    val roboto get() = Roboto
}
