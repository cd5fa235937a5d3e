/*
 * Draws a full-screen overlay that asks whether to skip a tournament. A coefficient and cash-out
 * strip fills the upper area, and a bottom sheet holds the title, the amount that could be won, a
 * close icon and two choice buttons. Every press is passed out through the callback parameters,
 * and the composable keeps only two saved state values. After the sheet's first layout, its height
 * as a fraction of the screen height goes into progress. That value sets the remainingRatio handed
 * to CoefficientAndCashOutLayout, so the strip is composed with 0.95 first and recomposed once the
 * sheet has been measured.
 */
package com.velravio.commons.tournament.compose

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.velravio.aggregator.R
import com.velravio.cdnFallback.asyncImage.SgAsyncImage
import com.velravio.commons.compose.CoefficientAndCashOutLayout
import com.velravio.commons.models.ComposeCashOutModel
import com.velravio.commons.models.ComposeCoeffModel
import com.velravio.commons.tournament.util.TournamentCustomColors
import com.velravio.compose.CMS
import com.velravio.compose.lobbyv2.theme.SportyTheme
import com.velravio.compose.lobbyv2.theme.withDimenFont
import com.velravio.compose.lobbyv2.utils.Utils
import kotlin.math.abs

/**
 * coefficient and cashOut may be null. width, coefficientIndex, onPrimaryClick and
 * onSecondaryClick are only forwarded to CoefficientAndCashOutLayout.
 */
@Composable
fun TournamentUserChoiceUi(
    title: String,
    amount: String,
    onClose: () -> Unit,
    onNotInterested: () -> Unit,
    onRemindMeLater: () -> Unit,
    coefficient: State<ComposeCoeffModel>?,
    cashOut: State<ComposeCashOutModel>?,
    onPrimaryClick: () -> Unit = {},
    onSecondaryClick: () -> Unit = {},
    width: Float,
    coefficientIndex: Int

) {
    val configuration = LocalConfiguration.current
    // Converts the configuration's dp height to pixels so it can be compared with the measured
    // layout size, which is also in pixels.
    val screenHeight = with(LocalDensity.current) {
        configuration.screenHeightDp.dp.toPx()
    }
    // This is not keyed, so the last measured fraction survives recreation and orientation changes
    // until a new measurement replaces it. Its starting value of 0 gives remainingRatio 0.95 on
    // the first pass.
    val progress = rememberSaveable { mutableFloatStateOf(0f) }
    // the sheet's share of the screen height is measured once per orientation
    val clicked = rememberSaveable(configuration.orientation) { mutableStateOf(false) }
    // Falls back to an empty string when either the state or its value is null. color stays null
    // in that case.
    val coeff = coefficient?.value?.coefficientText ?: ""
    val color = coefficient?.value?.textColor
    // The pointerInput key is Unit, so the touch-absorbing coroutine starts once and is not
    // restarted by recomposition.
    Box(Modifier.fillMaxSize().background(TournamentCustomColors.BOTTOM_SHEET_BG).pointerInput(Unit) {
            awaitPointerEventScope {
                while (true) {
                    awaitPointerEvent() // absorb touches so they don't reach content behind the sheet
                }
            }
        }) {

        // The sheet's fraction and a further 0.05 are taken off the full height, clamped to 0..1.
        // For example, a 600 px sheet on a 2000 px screen gives progress 0.3, so the ratio is 1 −
        // 0.3 − 0.05 = 0.65.
        val remainingRatio = (1f - progress.value - 0.05f).coerceIn(0f, 1f)
        CoefficientAndCashOutLayout(
            coeff,
            color,
            cashOut,
            onPrimaryClick,
            onSecondaryClick,
            true,
            width,
            coefficientIndex,
            remainingRatio,
            "user_choice_screen"
        )
        // The sheet is pinned to the bottom, and its measured height drives progress. Writing
        // progress recomposes this Box and recomputes remainingRatio.
        Column(modifier = Modifier.fillMaxWidth().align(Alignment.BottomCenter).onGloballyPositioned { coords ->
            if(!clicked.value) {
                // Clamping keeps a sheet taller than the screen at 1. Later, remainingRatio clamps
                // any negative result to 0.
                val progressValue = (coords.size.height / screenHeight).coerceIn(0f,1f)
                // Skips writes that change the value by 0.001 or less, so a repeated callback with
                // the same height does not trigger another recomposition.
                if(abs(progressValue - progress.value) > 0.001f) {
                    progress.value = progressValue
                }
                // Set after the first callback whether or not progress changed, so later layout
                // passes in the same orientation never remeasure.
                clicked.value = true
            }
        }) {
            // Both the sheet and the trophy image are placed from the top centre. Because the
            // image is drawn second, it renders over the sheet.
            Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopCenter) {
                TournamentYellowStroke {
                    TournamentBottomSheetBg(400) {
                        Column(
                            modifier = Modifier.fillMaxWidth().padding(top = Utils.dp(R.dimen._35sdp)),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Text(
                                title,
                                color = TournamentCustomColors.COLOR_YELLOW_TEXT,
                                textAlign = TextAlign.Center,
                                style = SportyTheme.typography.bold.withDimenFont(R.dimen._14ssp)
                            )
                            Spacer(Modifier.height(Utils.dp(R.dimen._8sdp)))

                            Text(
                                CMS.YOU_COULD_WIN_UP_TO.getLocalized(),
                                modifier = Modifier.padding(horizontal = Utils.dp(R.dimen._12sdp)),
                                color = Color.White,
                                textAlign = TextAlign.Center,
                                style = SportyTheme.typography.regular.withDimenFont(R.dimen._13ssp)
                            )
                            Spacer(Modifier.height(4.dp))

                            Text(
                                amount,
                                color = Color.White,
                                textAlign = TextAlign.Center,
                                style = SportyTheme.typography.bold.withDimenFont(R.dimen._19ssp)
                            )
                            Spacer(Modifier.height(Utils.dp(R.dimen._9sdp)))

                            Text(
                                CMS.ARE_YOU_SURE_SKIP_TOURNAMENT.getLocalized(),
                                modifier = Modifier.padding(horizontal = Utils.dp(R.dimen._12sdp)),
                                color = Color.White,
                                textAlign = TextAlign.Center,
                                style = SportyTheme.typography.regular.withDimenFont(R.dimen._13ssp)
                            )
                            Spacer(Modifier.height(16.dp))

                            // Both buttons take weight 1f, so they split the width left after the
                            // 12 dp spacer equally.
                            Row(
                                modifier = Modifier.fillMaxWidth().padding(Utils.dp(R.dimen._9sdp)),
                                horizontalArrangement = Arrangement.SpaceBetween
                            ) {
                                // The outlined style draws only the 1 dp grey border around
                                // notInterestedLabel().
                                OutlinedButton(
                                    onClick = onNotInterested,
                                    border = BorderStroke(1.dp, TournamentCustomColors.GREY_BORDER),
                                    shape = RoundedCornerShape(5.dp),
                                    modifier = Modifier
                                        .weight(1f)
                                ){
                                    notInterestedLabel()
                                }
                                Spacer(Modifier.width(12.dp))

                                // A transparent container and zero content padding leave
                                // remindMeButton() to supply all of the button's visible look.
                                Button(
                                    onClick = onRemindMeLater,
                                    modifier = Modifier.weight(1f),
                                    shape = RoundedCornerShape(5.dp),
                                    colors = ButtonDefaults.buttonColors(containerColor = Color.Transparent),
                                    contentPadding = PaddingValues(0.dp)
                                ) {
                                    remindMeButton()
                                }
                            }
                        }

                        // align with a full Alignment requires a BoxScope, so this sits in the box
                        // scope supplied by TournamentBottomSheetBg. Padding is applied first,
                        // then the small offset, then the fixed 24 dp size.
                        IconButton(
                            onClick = onClose,
                            modifier = Modifier
                                .align(Alignment.TopEnd)
                                .padding(Utils.dp(R.dimen._9sdp))
                                .offset((-2).dp, 4.dp)
                                .size(24.dp)
                        ) {
                            userChoiceCloseIcon()
                        }
                    }
                }
                // The image address comes from the localized TROPHY_IMAGE entry and is cropped to
                // fill the fixed size. The vertical offset uses the _minus60sdp dimension.
                SgAsyncImage(
                    CMS.TROPHY_IMAGE.getLocalized(),
                    "Trophy",
                    Modifier.size(Utils.dp(R.dimen._105sdp), Utils.dp(R.dimen._100sdp))
                        .offset(y = Utils.dp(R.dimen._minus60sdp)),
                    ContentScale.Crop
                )
            }
        }
    }

}

@Preview
@Composable
private fun Preview() {
    // With coefficient and cashOut null, coeff falls back to an empty string and color to null, so
    // the preview renders without any model states.
    TournamentUserChoiceUi(
        title = "Tournament Title",
        amount = "NGN 1000",
        onClose = {},
        onNotInterested = {},
        onRemindMeLater = {},
        coefficient =  null,
        cashOut = null,
        onPrimaryClick = {},
        onSecondaryClick = {},
        width = 0.1f,
        coefficientIndex = 0
    )
}
