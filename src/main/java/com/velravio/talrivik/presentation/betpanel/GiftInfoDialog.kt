/*
 * Shows a bottom-sheet style dialog explaining gift rules, with a titled header and a numbered
 * rules body. GiftInfoDialog hands the state to SBControlDialog and builds a column of Header and
 * then Content inside it. The header's close icon and the dialog's own dismissal both call the
 * same onDismiss callback. All visible text is looked up through cmsString from SBCMSKey entries,
 * so wording changes happen in those entries rather than here.
 */
package com.velravio.talrivik.presentation.betpanel

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.velravio.aggregator.R
import com.velravio.common.ui.theme.LocalVelraVioTypography
import com.velravio.common.ui.toSp
import com.velravio.seldaria.cmsString
import com.velravio.talrivik.SBCMSKey
import com.velravio.talrivik.presentation.SBControlDialog

/**
 * The state is cast with as?, so any BetPanelDialog case other than GiftInfo reaches
 * SBControlDialog as null, and the GiftInfo value passed to the content lambda is not read.
 */
@Composable
fun GiftInfoDialog(
    state: BetPanelDialog,
    onDismiss: () -> Unit
) {
    SBControlDialog(
        Modifier,
        dialog = state as? BetPanelDialog.GiftInfo,
        onDismiss = onDismiss
    ) { _: BetPanelDialog.GiftInfo ->
        Column(
            modifier = Modifier.fillMaxWidth(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Header must come before Content so the rounded top corners sit at the top of the
            // column.
            Header(onDismiss)
            Content()
        }
    }
}

/**
 * Only the top two corners are rounded (20dp), so the header's square bottom edge meets the
 * square-edged body below it.
 */
@Composable
private fun Header(onDismiss: () -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxWidth(1f)
            .height(43.dp)
            .clip(RoundedCornerShape(20.dp, 20.dp, 0.dp, 0.dp))
            .background(Color(0xFF22252D), RectangleShape),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = SBCMSKey.giftRuleTitle.cmsString(),
            style = LocalVelraVioTypography.current.gHeaderGameName.copy(
                color = Color.White,
                fontSize = 16.dp.toSp(),
                fontWeight = FontWeight.Bold,
                lineHeight = 16.dp.toSp()
            )
        )
        // Modifier order sets the sizes: the 24dp box is clipped to a circle and made clickable
        // with a white ripple, then the inner 6dp padding leaves 24 − 2×6 = 12dp for the drawn
        // icon, placed 16dp in from the right edge.
        Image(
            painter = painterResource(id = R.drawable.wd_close_icon),
            contentDescription = "close",
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .padding(end = 16.dp)
                .size(24.dp)
                .clip(CircleShape)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(color = Color.White),
                    onClick = onDismiss
                )
                .padding(6.dp),
            colorFilter = ColorFilter.tint(Color.White)
        )
    }
}

@Composable
private fun Content() {
    // Keeps the rules text clear of the navigation bar
    val navigationBarPadding = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
    // Each rule is fetched separately and numbered here, so adding a third rule needs a new key
    // and a new line in the string below.
    val rule0 = SBCMSKey.giftRule0.cmsString()
    val rule1 = SBCMSKey.giftRule1.cmsString()
    val rules = "1. $rule0\n2. $rule1"
    // The background comes before both paddings so the colour also fills them, and the bottom
    // padding stacks: with a 48dp navigation bar inset the total is 24 + 48 = 72dp.
    Text(
        text = rules,
        style = LocalVelraVioTypography.current.gHeaderGameName.copy(
            color = Color.White,
            fontSize = 14.dp.toSp(),
            fontWeight = FontWeight.Normal,
            lineHeight = 21.dp.toSp()
        ),
        modifier = Modifier
            .fillMaxWidth(1f)
            .background(Color(0xFF14171C), RectangleShape)
            .padding(start = 24.dp, top = 24.dp, end = 24.dp, bottom = 24.dp)
            .padding(bottom = navigationBarPadding)
    )
}
