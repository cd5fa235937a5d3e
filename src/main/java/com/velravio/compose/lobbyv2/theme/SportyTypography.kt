/*
 * Defines the lobby's seven text styles, each the Roboto family at one weight, some of them
 * italic. No size or colour is set, so the caller's own apply. extraBold and extraBoldItalic use
 * FontWeight.Black, the heaviest weight.
 */
package com.velravio.compose.lobbyv2.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight

/** The lobby's text styles, in Roboto by weight. */
data class SportyTypography(
    val regular: TextStyle = style(FontWeight.Normal),
    val regularItalic: TextStyle = style(FontWeight.Normal, FontStyle.Italic),
    val medium: TextStyle = style(FontWeight.Medium),
    val bold: TextStyle = style(FontWeight.Bold),
    val boldItalic: TextStyle = style(FontWeight.Bold, FontStyle.Italic),
    val extraBold: TextStyle = style(FontWeight.Black),
    val extraBoldItalic: TextStyle = style(FontWeight.Black, FontStyle.Italic),
)

/**
 * Every style is built here, so all of them share AppFont.roboto; a style is upright unless it is
 * given a font style.
 */
private fun style(weight: FontWeight, fontStyle: FontStyle = FontStyle.Normal) =
    TextStyle(fontFamily = AppFont.roboto, fontWeight = weight, fontStyle = fontStyle)
