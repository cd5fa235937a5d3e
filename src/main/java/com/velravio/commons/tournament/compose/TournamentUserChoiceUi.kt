/*
 * Builds parts of a tournament opt-in prompt: a gradient "remind me" button body, a grey "not
 * interested" label and a white close icon. The first two are RowScope extensions, so they can
 * only be placed inside a row. None of them take click handlers, so the caller wraps each one with
 * its own click handling.
 */
package com.velravio.commons.tournament.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.velravio.aggregator.R
import com.velravio.commons.tournament.util.TournamentCustomColors
import com.velravio.compose.CMS
import com.velravio.compose.lobbyv2.theme.SportyTheme
import com.velravio.compose.lobbyv2.theme.withDimenFont
import com.velravio.crash.components.AutoSizeText

/**
 * Fills the row's width and paints the same two-colour gradient used for the join button, with 5dp
 * rounded corners. Its height comes from the 10.5dp vertical padding plus the text.
 */
@Composable
fun RowScope.remindMeButton() {
    Box(
        modifier = Modifier
            .fillMaxWidth(1f)
            .background(
                Brush.horizontalGradient(
                    colors = listOf(
                        TournamentCustomColors.REMIND_ME_COLOR1,
                        TournamentCustomColors.REMIND_ME_COLOR2
                    )
                ),
                shape = RoundedCornerShape(5.dp), alpha = 1f
            )
            .padding(
                vertical = 10.5f.dp
            ),
        contentAlignment = Alignment.Center
    ) {
        // AutoSizeText shrinks the text to fit. The text may wrap to three lines, so long
        // translations still fit inside the button.
        AutoSizeText(
            text = CMS.REMIND_ME.localized,
            style = SportyTheme.typography.bold.withDimenFont(R.dimen._13ssp),
            color = Color.Black,
            maxLines = 3,
        )
    }
}

/**
 * Shows the localized NOT_INTERESTED text in bold, in the grey border colour.
 */
@Composable
fun RowScope.notInterestedLabel() {
    Text(
        text = CMS.NOT_INTERESTED.localized,
        color = TournamentCustomColors.GREY_BORDER,
        style = SportyTheme.typography.bold.withDimenFont(R.dimen._13ssp),
    )
}

/**
 * Close icon built from the tournament close drawable and tinted white, for this prompt.
 */
@Composable
fun userChoiceCloseIcon() {
    Icon(
        painter = painterResource(id = R.drawable.close_tournament),
        contentDescription = "Close",
        tint = Color.White
    )
}
