/*
 * Builds the body of each game dialog as Compose content. Each public composable lays out
 * CMS-sourced images and text for one dialog state and ends with the shared BackButton. The
 * composables emit their children without a wrapping container, so the caller's layout decides how
 * they stack. Text templates from cmsString carry positional markers that are filled by plain
 * string replacement, either directly in BackButton or through StyledText, which also highlights
 * the substituted values. TierNotReachedContent picks its layout from the tier data type and may
 * add a horizontally scrolling GamesCarousel that reports taps through onGameClick.
 */
package com.velravio.stacker.presentation.ui.component.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.velravio.common.ui.toSp
import com.velravio.seldaria.cmsString
import com.velravio.seldaria.loader.font.cmsFont
import com.velravio.stacker.presentation.cms.StackerCmsKey
import com.velravio.stacker.presentation.model.PresentationVeldaViaDetails
import com.velravio.stacker.presentation.model.dialog.AllRewardsClaimed
import com.velravio.stacker.presentation.model.dialog.BetCountTier
import com.velravio.stacker.presentation.model.dialog.GameOverNoRewards
import com.velravio.stacker.presentation.model.dialog.GameOverWithRewards
import com.velravio.stacker.presentation.model.dialog.NetworkError
import com.velravio.stacker.presentation.model.dialog.SessionExpired
import com.velravio.stacker.presentation.model.dialog.StakeCountTier
import com.velravio.stacker.presentation.model.dialog.TierNotReached
import coil.compose.AsyncImage

/**
 * Both markers are matched as literal text with String.replace and are never passed to
 * String.format. A template must contain this exact character sequence for a value to be inserted;
 * a template without it is shown unchanged.
 */
private const val FIRST_PLACEHOLDER = "%1\$s"
private const val SECOND_PLACEHOLDER = "%2\$s"

@Composable
fun AllRewardsClaimedContent(
    stackerDialogState: AllRewardsClaimed,
    onButtonClick: () -> Unit,
) {
    // The image URL is itself a CMS value, and the empty string is passed as the image's content
    // description.
    AsyncImage(
        cmsString(StackerCmsKey.allRewardsClaimedImage),
        "",
        Modifier
            .height(120.dp)
            .padding(top = 32.dp),
    )
    Text(
        modifier = Modifier.padding(top = 24.dp),
        text = cmsString(StackerCmsKey.allRewardsClaimedText),
        fontSize = 16.dp.toSp(),
        fontWeight = FontWeight.SemiBold,
        color = Color.White,
    )
    Text(
        modifier =
            Modifier.padding(
                top = 8.dp,
                bottom = 32.dp,
            ),
        text = cmsString(StackerCmsKey.moreRewardsComing),
        fontSize = 12.dp.toSp(),
        fontWeight = FontWeight.Bold,
        color = Color.White,
    )
    // Only gameName is forwarded, so BackButton labels itself as return-to-game, or as
    // return-to-lobby when the name is empty.
    BackButton(gameName = stackerDialogState.gameName, onButtonClick = onButtonClick)
}

@Composable
private fun BackButton(
    buttonText: String = "",
    gameName: String = "",
    onButtonClick: () -> Unit,
) {
    // The local value shadows the parameter of the same name. A non-empty explicit label wins;
    // otherwise an empty gameName selects the lobby label, and any other name is upper-cased into
    // the first marker. For example, gameName "stacker" with template "Back to %1$s" gives "Back
    // to STACKER".
    val buttonText =
        when {
            buttonText.isNotEmpty() -> buttonText
            gameName.isEmpty() -> cmsString(StackerCmsKey.returnToLobbyText)
            else ->
                cmsString(StackerCmsKey.returnToGameText)
                    .replace(FIRST_PLACEHOLDER, gameName.uppercase())
        }

    // clickable sits on the box itself, so the whole 90%-of-width area responds to taps, not just
    // the label.
    Box(
        modifier =
            Modifier
                .background(color = Color(0xFF40378D))
                .fillMaxWidth(0.9f)
                .wrapContentHeight()
                .clickable(onClick = onButtonClick),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            modifier = Modifier.padding(vertical = 8.dp),
            text = buttonText,
            fontSize = 14.dp.toSp(),
            fontWeight = FontWeight.Bold,
            color = Color.White,
        )
    }
    // Adds a trailing gap so the button is not flush with the bottom of the dialog body; every
    // dialog gets this gap through this call.
    Spacer(modifier = Modifier.height(16.dp))
}

@Composable
fun FreeGameContent(
    onDialogDismiss: () -> Unit,
    onAcknowledgeFreeGame: () -> Unit,
) {
    // Wraps the CMS-provided font in a FontFamily, which is applied only to the title.
    val freeGamevtFont = FontFamily(cmsFont(StackerCmsKey.stackerFont))
    // Row weights 0.15, 0.7 and 0.15 add up to 1, so the two spark images flank a title that takes
    // 70% of the row width.
    Row(
        modifier =
            Modifier
                .padding(start = 24.dp, top = 32.dp, end = 24.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        AsyncImage(
            cmsString(StackerCmsKey.freeGameSparkImage),
            "",
            Modifier
                .height(48.dp)
                .weight(0.15f),
        )
        Text(
            text = cmsString(StackerCmsKey.freeGamePopupTitle),
            fontSize = 20.dp.toSp(),
            color = Color(0xFFFFF1BE),
            modifier = Modifier.weight(0.7f),
            fontFamily = freeGamevtFont,
            textAlign = TextAlign.Center,
        )
        AsyncImage(
            cmsString(StackerCmsKey.freeGameSparkImage),
            "",
            Modifier
                .height(48.dp)
                .weight(0.15f),
        )
    }

    Text(
        text = cmsString(StackerCmsKey.freeGamePopupSubtitle),
        fontSize = 14.dp.toSp(),
        fontWeight = FontWeight.Medium,
        modifier = Modifier.padding(vertical = 16.dp),
        color = Color.White,
    )
    Text(
        text = cmsString(StackerCmsKey.freeGamePopupContent),
        fontSize = 14.dp.toSp(),
        fontWeight = FontWeight.Bold,
        color = Color.White,
        modifier = Modifier.padding(start = 24.dp, bottom = 32.dp, end = 24.dp),
        textAlign = TextAlign.Center,
    )
    // The explicit label bypasses the game/lobby choice in BackButton. A click dismisses the
    // dialog first and then reports the acknowledgement, in that order.
    BackButton(
        buttonText = cmsString(StackerCmsKey.playNowText),
        onButtonClick = {
            onDialogDismiss()
            onAcknowledgeFreeGame()
        },
    )
}

@Composable
fun GameOverWithNoRewardsContent(
    stackerDialogState: GameOverNoRewards,
    onButtonClick: () -> Unit,
) {
    // Uses the same CMS font as the free-game title, and only for the heading.
    val gameoverQvtFont = FontFamily(cmsFont(StackerCmsKey.stackerFont))
    Text(
        modifier = Modifier.padding(top = 32.dp),
        text = cmsString(StackerCmsKey.gameOverText),
        fontSize = 20.dp.toSp(),
        fontFamily = gameoverQvtFont,
        color = Color(0xFFFFF1BE),
    )
    Text(
        modifier = Modifier.padding(vertical = 24.dp),
        text = cmsString(StackerCmsKey.betterLuckText),
        fontSize = 16.dp.toSp(),
        fontWeight = FontWeight.Normal,
        color = Color.White,
    )

    BackButton(gameName = stackerDialogState.gameName, onButtonClick = onButtonClick)
}

@Composable
fun GameOverWithRewardsContent(
    stackerDialogState: GameOverWithRewards,
    onButtonClick: () -> Unit,
) {
    // Reuses the all-rewards-claimed image as the header of this dialog.
    AsyncImage(
        cmsString(StackerCmsKey.allRewardsClaimedImage),
        "",
        Modifier
            .height(120.dp)
            .padding(top = 32.dp),
    )
    // Weights 0.25/0.5/0.25 give the reward text the middle half of the row, between two star
    // images.
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 24.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top,
    ) {
        AsyncImage(
            cmsString(StackerCmsKey.rewardStarsImage),
            "",
            Modifier.height(48.dp).weight(0.25f),
        )
        Column(
            modifier =
                Modifier
                    .wrapContentHeight()
                    .weight(0.5f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Currency and amount fill the two markers and are both highlighted. The amount is
            // formatted to two decimals in the default locale. For example, 7.5 becomes "7.50", or
            // "7,50" where the comma is the decimal separator.
            StyledText(
                text = cmsString(StackerCmsKey.rewardClaimedText),
                replacements =
                    mapOf(
                        FIRST_PLACEHOLDER to stackerDialogState.currency,
                        SECOND_PLACEHOLDER to "%.2f".format(stackerDialogState.rewardValue),
                    ),
                modifier =
                    Modifier.padding(
                        bottom = 4.dp,
                    ),
                style =
                    SpanStyle(
                        fontSize = 16.dp.toSp(),
                        fontWeight = FontWeight.Normal,
                        color = Color.White,
                    ),
                highlightStyle =
                    SpanStyle(
                        fontSize = 22.dp.toSp(),
                        fontWeight = FontWeight.ExtraBold,
                        color = Color(0xFFFAFD00),
                    ),
                textAlign = TextAlign.Center,
            )
        }
        // scaleX = -1 mirrors the same star image horizontally, so the right-hand stars face the
        // left-hand ones.
        AsyncImage(
            cmsString(StackerCmsKey.rewardStarsImage),
            "",
            Modifier
                .graphicsLayer(scaleX = -1f)
                .height(48.dp)
                .weight(0.25f),
        )
    }
    BackButton(gameName = stackerDialogState.gameName, onButtonClick = onButtonClick)
}

@Composable
private fun GamesCarousel(
    games: List<PresentationVeldaViaDetails>,
    onGameClick: (PresentationVeldaViaDetails) -> Unit,
) {
    // Up to four games are centred with 8dp gaps. With five or more, the row starts at the leading
    // edge and the LazyRow scrolls.
    val horizontalArrangement =
        if (games.size <= 4) {
            Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally)
        } else {
            Arrangement.spacedBy(8.dp)
        }
    LazyRow(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(start = 8.dp, top = 16.dp, end = 2.dp, bottom = 32.dp),
        horizontalArrangement = horizontalArrangement,
    ) {
        // A missing imageUrl or name falls back to an empty string, and the name doubles as the
        // image's content description. Tapping a tile passes that game to onGameClick.
        items(games) { game ->
            AsyncImage(
                game.imageUrl ?: "",
                game.name ?: "",
                Modifier
                    .height(64.dp)
                    .clickable { onGameClick(game) },
                contentScale = ContentScale.Crop,
            )
        }
    }
}

@Composable
fun NetworkErrorContent(
    stackerDialogState: NetworkError,
    onButtonClick: () -> Unit,
) {
    // The network-error wording is fixed; only the button label depends on gameName.
    Text(
        modifier = Modifier.padding(top = 24.dp),
        text =
            cmsString(StackerCmsKey.genericNetworkErrorMessage),
        fontSize = 16.dp.toSp(),
        fontWeight = FontWeight.SemiBold,
        color = Color.White,
    )
    Text(
        modifier =
            Modifier.padding(
                top = 8.dp,
                bottom = 24.dp,
            ),
        text = cmsString(StackerCmsKey.tryAgainLater),
        fontSize = 14.dp.toSp(),
        fontWeight = FontWeight.Bold,
        color = Color.White,
    )
    BackButton(gameName = stackerDialogState.gameName, onButtonClick = onButtonClick)
}

@Composable
fun SessionExpiredContent(
    stackerDialogState: SessionExpired,
    onButtonClick: () -> Unit,
) {
    // Only the image height and padding differ from the other single-image dialogs here.
    AsyncImage(
        cmsString(StackerCmsKey.sessionExpiredImage),
        "",
        Modifier
            .height(90.dp)
            .padding(top = 32.dp),
    )
    Text(
        modifier =
            Modifier.padding(
                top = 24.dp,
                bottom = 32.dp,
            ),
        text =
            cmsString(StackerCmsKey.sessionExpiredText),
        fontSize = 16.dp.toSp(),
        fontWeight = FontWeight.SemiBold,
        color = Color.White,
    )
    BackButton(gameName = stackerDialogState.gameName, onButtonClick = onButtonClick)
}

// Fills in the placeholders and draws each substituted value with highlightStyle.
@Composable
private fun StyledText(
    text: String,
    replacements: Map<String, String>,
    modifier: Modifier = Modifier,
    style: SpanStyle =
        SpanStyle(
            fontSize = 16.dp.toSp(),
            fontWeight = FontWeight.Bold,
        ),
    highlightStyle: SpanStyle =
        SpanStyle(
            fontSize = 22.dp.toSp(),
            fontWeight = FontWeight.Medium,
        ),
    textAlign: TextAlign? = null,
) {
    // Each marker is replaced everywhere it occurs, in map iteration order. mapOf keeps insertion
    // order, so the first pair is applied first. A value that itself contains a later marker would
    // be rewritten by that later pass.
    var formattedText = text
    replacements.forEach { (placeholder, value) ->
        formattedText = formattedText.replace(placeholder, value)
    }

    // The second pass rebuilds the string span by span. At each index, a substituted value that
    // starts there is appended whole in highlightStyle; otherwise one character is appended in
    // style. For example, "Win %1$s %2$s" with USD and 10.00 becomes "Win USD 10.00": indices 0–3
    // plain, 4–6 highlighted, 7 plain and 8–12 highlighted.
    val annotated =
        buildAnnotatedString {
            var i = 0
            while (i < formattedText.length) {
                // Values are found by content, not by where a marker stood. The same text
                // appearing in the template's fixed wording is therefore highlighted too. When two
                // values start at the same index, the first one in map order wins.
                val match =
                    replacements.values.firstOrNull {
                        // Empty values are skipped because a zero-length match would not advance
                        // i, and the loop would never end.
                        it.isNotEmpty() && formattedText.startsWith(it, i)
                    }
                if (match != null) {
                    withStyle(highlightStyle) {
                        append(match)
                    }
                    // Jumps past the whole match so its characters are not examined again.
                    i += match.length
                } else {
                    // Each plain character gets its own span with the base style.
                    withStyle(style) {
                        append(formattedText[i])
                    }
                    i++
                }
            }
        }

    // White is the default colour for the whole text; a colour set in a span, such as the yellow
    // highlight in the game-over dialog, overrides it for that range.
    Text(
        text = annotated,
        modifier = modifier,
        color = Color.White,
        textAlign = textAlign,
    )
}

@Composable
fun TierNotReachedContent(
    stackerDialogState: TierNotReached,
    onGameClick: (PresentationVeldaViaDetails) -> Unit,
    onButtonClick: () -> Unit,
) {
    Text(
        modifier = Modifier.padding(top = 16.dp),
        text =
            cmsString(StackerCmsKey.toUnlockGameText),
        fontSize = 16.dp.toSp(),
        fontWeight = FontWeight.Normal,
        color = Color.White,
    )

    // The layout depends on the tier data type. Both branches read the stake amount and currency
    // from the tier data, but maxReward from the dialog state itself.
    when (val data = stackerDialogState.data) {
        is BetCountTier -> {
            // requiredBets fills the only marker and is highlighted.
            StyledText(
                text = cmsString(StackerCmsKey.placeXMoreBets),
                replacements = mapOf(FIRST_PLACEHOLDER to data.requiredBets),
                modifier =
                    Modifier
                        .padding(top = 16.dp),
            )
            val stakeAmount = data.stakeAmount
            val currency = data.currency
            // The stake-specific line appears only when both stake and currency are present, with
            // currency in the first marker and stake in the second. Otherwise the generic
            // eligible-games line is used.
            if (stakeAmount != null && currency != null) {
                StyledText(
                    text = cmsString(StackerCmsKey.eligibleGamesWithStakeText),
                    replacements =
                        mapOf(
                            FIRST_PLACEHOLDER to currency.uppercase(),
                            SECOND_PLACEHOLDER to stakeAmount.uppercase(),
                        ),
                    modifier = Modifier.padding(vertical = 16.dp),
                )
            } else {
                Text(
                    modifier = Modifier.padding(vertical = 16.dp),
                    text =
                        cmsString(StackerCmsKey.eligibleGamesText),
                    fontSize = 16.dp.toSp(),
                    fontWeight = FontWeight.Bold,
                    color = Color.White,
                )
            }
            val maxReward = stackerDialogState.maxReward
            // The reward line also needs currency, so it is dropped when currency is null even if
            // maxReward is set. The reward is shown as a whole number truncated toward zero. For
            // example, 249.99 becomes "249".
            if (maxReward != null && currency != null) {
                StyledText(
                    text = cmsString(StackerCmsKey.chanceToWin),
                    replacements =
                        mapOf(
                            FIRST_PLACEHOLDER to currency.uppercase(),
                            SECOND_PLACEHOLDER to maxReward.toDouble().toInt().toString().uppercase(),
                        ),
                    modifier =
                        Modifier
                            .padding(bottom = 16.dp),
                )
            }

            // The carousel is added only for a non-empty game list.
            data.supportedGames.takeIf { it.isNotEmpty() }?.let { games ->
                GamesCarousel(games = games, onGameClick = onGameClick)
            }
        }

        is StakeCountTier -> {
            val stakeAmount = data.stakeAmount
            val currency = data.currency
            // The marker order is reversed compared with the bet tier: stake first, currency
            // second. If either is null, this branch draws nothing, including the eligible-games
            // text and the carousel, and the dialog goes straight to the back button.
            if (stakeAmount != null && currency != null) {
                StyledText(
                    text = cmsString(StackerCmsKey.stakeAtText),
                    replacements =
                        mapOf(
                            FIRST_PLACEHOLDER to stakeAmount.uppercase(),
                            SECOND_PLACEHOLDER to currency.uppercase(),
                        ),
                    modifier = Modifier.padding(vertical = 16.dp),
                )

                Text(
                    modifier = Modifier.padding(bottom = 16.dp),
                    text =
                        cmsString(StackerCmsKey.eligibleGamesText),
                    fontSize = 16.dp.toSp(),
                    fontWeight = FontWeight.Bold,
                    color = Color.White,
                )
                val maxReward = stackerDialogState.maxReward
                // currency is already known to be non-null here, so only maxReward decides whether
                // the reward line appears. It is truncated the same way as in the bet tier.
                if (maxReward != null) {
                    StyledText(
                        text = cmsString(StackerCmsKey.chanceToWin),
                        replacements =
                            mapOf(
                                FIRST_PLACEHOLDER to currency.uppercase(),
                                SECOND_PLACEHOLDER to maxReward.toDouble().toInt().toString().uppercase(),
                            ),
                        modifier =
                            Modifier
                                .padding(bottom = 16.dp),
                    )
                }

                data.supportedGames.takeIf { it.isNotEmpty() }?.let { games ->
                    GamesCarousel(games = games, onGameClick = onGameClick)
                }
            }
        }

        else -> {
            // Any other tier data gets a fixed gap instead of tier details.
            Spacer(modifier = Modifier.height(32.dp))
        }
    }
    // The back button is added after every branch of the when.
    BackButton(gameName = stackerDialogState.gameName, onButtonClick = onButtonClick)
}
