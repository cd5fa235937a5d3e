/*
 * Builds the round-history board as a padded, rounded column: a title, the rounds as wrapping
 * chips, and a close icon. When visible is false it composes nothing at all. Closing only calls
 * onDismiss, so the caller must turn visible off.
 */
package com.velravio.crash.components.history

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.velravio.aggregator.R
import com.velravio.cms.utils.CMSUpdate
import com.velravio.common.ui.extension.exposeToAccessibility
import com.velravio.crash.design.BaseColors
import com.velravio.crash.design.BuildVariantColors
import com.velravio.crash.remote.models.Coefficients
import com.velravio.crash.viewmodel.CoefficientViewModel

/**
 * The round-history dialog's board: the earlier rounds' coefficients, newest first, each opening its round's fairness
 * proof (RoundItemDialogUI), and the close button.
 */
@Composable
internal fun Board(
    visible: Boolean,
    onDismiss: () -> Unit,
    roundItems: List<Coefficients>,
    viewModel: CoefficientViewModel,
    gameColors: BaseColors,
    buildVariantColors: BuildVariantColors,
    roundId: String?,
    gameName: String
) {
    if (!visible) return
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(16.dp))
            .background(gameColors.roundHistoryBg)
            .padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The title passes both the CMS key resource and the local round_history string to
        // CMSUpdate.findValue, and is always drawn in white.
        Text(CMSUpdate.findValue(stringResource(R.string.round_history_cms), stringResource(R.string.round_history)), color = Color.White)
        // FlowRow wraps chips onto new lines with 6dp gaps both ways and keeps the list's own
        // order. The newest-first order therefore depends on roundItems already being sorted.
        FlowRow(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalArrangement = Arrangement.spacedBy(6.dp)
        ) {
            // Every chip receives the same CoefficientViewModel and game colours.
            roundItems.forEach { RoundItemDialogUI(it, viewModel, gameColors) }
        }
        // The icon only calls onDismiss; it has a fixed 32dp size and its own accessibility tag.
        Image(
            painter = painterResource(R.drawable.close_icon_white),
            contentDescription = "close",
            modifier = Modifier
                .size(32.dp)
                .clickable(onClick = onDismiss)
                .exposeToAccessibility("round_history_close_button")
        )
    }
}
