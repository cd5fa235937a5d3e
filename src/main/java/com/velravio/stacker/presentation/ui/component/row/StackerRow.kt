/*
 * Draws one row of blocks at a fixed width and height: a chip image at the left, optional reward
 * text, and the blocks on top. StackerRow derives a leading gap and a per-column chip width from
 * rowWidth. It adds end padding that shortens rows with fewer than seven blocks. It then composes
 * StackerChip, RewardPerRow and the block Row in that order inside one Box, so later children draw
 * over earlier ones. While any block is PENDING, the pending blocks are drawn as one group that
 * slides horizontally to the first pending column; otherwise each block gets its own equal-width
 * slot.
 */
package com.velravio.stacker.presentation.ui.component.row

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import com.velravio.common.ui.toSp
import com.velravio.stacker.presentation.model.BlockState
import com.velravio.stacker.presentation.ui.component.FallingStacker
import com.velravio.stacker.presentation.ui.component.Stacker
import coil.compose.AsyncImage
import kotlinx.collections.immutable.ImmutableList

@Composable
fun StackerRow(
    modifier: Modifier,
    animate: Boolean,
    rowWidth: Dp,
    stackerHeight: Dp,
    chipImageUrl: String,
    rowReward: String,
    stackerRefreshRate: Long,
    rowBlockConfiguration: ImmutableList<BlockState>
) {
    val figmaGap = 2f
    val figmaColumns = 7.5f
    // With rowWidth 300dp: 300 / 7.5 = 40, minus 2 gives 38, halved to 19, plus 5 gives a 24dp
    // gap; chipSize is then (300 − 24) / 7 ≈ 39.4dp.
    val stackerGap = (rowWidth / figmaColumns - figmaGap.dp) / figmaGap + 5.dp
    val chipSize = (rowWidth - stackerGap) / FIGMA_COLUMNS_COUNT
    // Pixel form of chipSize, needed because graphicsLayer translationX is in pixels.
    val rawSize = with(LocalDensity.current) { chipSize.toPx() }

    // A full row of seven gets no extra end padding; a five-block row gets 6 − 5 = 1dp, which
    // gradePadding adds to two missing chip widths.
    val paddingEnd = if (rowBlockConfiguration.size == FIGMA_COLUMNS_COUNT) 0.dp else (6 - rowBlockConfiguration.size).dp
    // Space left over by the missing columns of a shorter row
    val gradePadding = (FIGMA_COLUMNS_COUNT - rowBlockConfiguration.size) * chipSize + paddingEnd

    // "1.5" becomes ["1.", "5"], so the dot shares a column with its digit.
    val rewards = rowReward.toCharArrayWithDotRule()

    val isRowEmpty = rowBlockConfiguration.isEmpty() || rowBlockConfiguration.all { it == BlockState.EMPTY }
    val isUnsettled = isRowEmpty || rowBlockConfiguration.any { it == BlockState.PENDING }
    // Text that is not a plain number, such as "0,5" with a comma, gives null here, and the reward
    // stays hidden.
    val rewardValue = rowReward.toDoubleOrNull()
    val rewardOneOrMore = rewardValue != null && rewardValue >= 0.0
    // Reward text shows only while the row is empty, all EMPTY or has a PENDING block, and the
    // reward parses to a value of at least 0; "0" qualifies, "-1" does not.
    val shouldShowReward = isUnsettled && rewardOneOrMore

    Box(
        modifier = modifier
            .width(rowWidth)
            .height(stackerHeight),
        contentAlignment = Alignment.TopStart,
    ) {
        // Composed first so the reward text and blocks draw over the chip.
        StackerChip(
            chipImageUrl = chipImageUrl,
            chipSize = chipSize,
            rowReward = rowReward
        )

        RewardPerRow(
            showReward = shouldShowReward,
            paddingStart = stackerGap,
            paddingEnd = gradePadding,
            stackerHeight = stackerHeight,
            chipWidth = chipSize,
            rewards = rewards
        )

        // Remembered across recompositions and starts at 0; when animate is true the whole block
        // row moves down by stackerHeight over 200ms and stays there, the dp value being turned
        // into pixels in graphicsLayer.
        val yAnimatable = remember { Animatable(0f) }
        if (animate) {
            LaunchedEffect(Unit) {
                yAnimatable.animateTo(
                    stackerHeight.value,
                    animationSpec = tween(durationMillis = 200, easing = LinearEasing)
                )
            }
        }
        // Uses the same start and end padding as RewardPerRow, so blocks and reward characters
        // line up in the same columns.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = stackerGap, top = 0.dp, end = gradePadding, bottom = 0.dp)
                .graphicsLayer { translationY = yAnimatable.value.dp.toPx() },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            val pendingBlocks = rowBlockConfiguration.filter { it == BlockState.PENDING }
            val pendingCount = pendingBlocks.size
            if (pendingCount > 0) {
                val pendingIndex = rowBlockConfiguration.indexOfFirst { it == BlockState.PENDING }
                // Offset in pixels of the first pending column; with pendingIndex 2 and rawSize
                // 100px the group is shifted 200px right of the gap.
                val targetOffsetX = (pendingIndex.takeIf { it > 0 } ?: 0).toFloat() * rawSize

                // Not keyed, so on first entry it starts at the target without moving; later
                // target changes animate from the current spot over stackerRefreshRate ms. Leaving
                // this branch discards it.
                val pendingOffset = remember { Animatable(initialValue = targetOffsetX) }
                LaunchedEffect(key1 = targetOffsetX) {
                    pendingOffset
                        .animateTo(
                            targetValue = targetOffsetX,
                            animationSpec = tween(
                                durationMillis = stackerRefreshRate.toInt(),
                                easing = LinearEasing
                            )
                        )
                }
                // All pending blocks are drawn side by side as one group, whatever their positions
                // in the list; no non-pending block is drawn in this branch.
                Box(
                    modifier = Modifier
                        .width(chipSize * pendingCount)
                        .height(stackerHeight)
                        .graphicsLayer { translationX = pendingOffset.value }
                ) {
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        for (i in 0 until pendingCount) {
                            Box(
                                modifier = Modifier
                                    .width(chipSize)
                                    .height(stackerHeight)
                            ) {
                                Stacker(
                                    BlockState.PENDING,
                                    stackerHeight,
                                    Modifier.fillMaxWidth()
                                )
                            }
                        }
                    }
                }
            } else {
                // Each drawn block takes weight 1, an equal share of n·chipSize − paddingEnd for n
                // blocks; states under else are skipped and take no width, so the rest stretch.
                for (blockState in rowBlockConfiguration) {
                    when (blockState) {
                        BlockState.STACKED_IN_CURRENT_ROUND,
                        BlockState.STACKED_IN_PREVIOUS_ROUND,
                        BlockState.EMPTY -> {
                            Stacker(
                                blockState,
                                stackerHeight,
                                Modifier
                                    .weight(1f)
                            )
                        }

                        // Blocks lost in this round are drawn by FallingStacker instead of
                        // Stacker.
                        BlockState.LOST_IN_CURRENT_ROUND -> {
                            FallingStacker(
                                Modifier.weight(1f),
                                blockState,
                                stackerHeight
                            )
                        }

                        else -> {}
                    }
                }
            }
        }
    }
}

@Composable
private fun RewardPerRow(
    showReward: Boolean,
    paddingStart: Dp,
    paddingEnd: Dp,
    stackerHeight: Dp,
    chipWidth: Dp,
    rewards: List<String>
) {
    // Hidden when the reward has no characters or the row is settled.
    if (rewards.isNotEmpty() && showReward) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = paddingStart, top = 0.dp, end = paddingEnd, bottom = 0.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // Aligned to the end and sized one chip per character, so the last character sits in
            // the last block column; "1.5" fills two columns, 2dp apart.
            Row(
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .height(stackerHeight)
                    .width(chipWidth * rewards.size),
                horizontalArrangement = Arrangement.spacedBy(2.dp),
                verticalAlignment = Alignment.Top
            ) {
                rewards.forEach { reward ->
                    Box(
                        modifier = Modifier
                            .background(Color.Transparent, RectangleShape)
                            .fillMaxHeight()
                            .weight(1f),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = reward,
                            color = Color(0xFFBB8B2F),
                            fontSize = 24.dp.toSp(),
                            fontWeight = FontWeight.Light
                        )
                    }
                }
            }
        }
    }
}

@Composable
private fun StackerChip(
    chipImageUrl: String,
    chipSize: Dp,
    rowReward: String
) {
    // The chip is shown only when rowReward is non-empty; Coil loads chipImageUrl and fits it to
    // the chip width.
    if (rowReward.isNotEmpty()) {
        Box(
            modifier = Modifier
                .width(chipSize)
                .fillMaxHeight(),
            contentAlignment = Alignment.Center
        ) {
            AsyncImage(
                model = chipImageUrl,
                contentDescription = "",
                modifier = Modifier.fillMaxWidth(),
                contentScale = ContentScale.Fit
            )
        }
    }
}

// Splits the text into single characters; a '.' or ',' is appended as '.' to the preceding character
private fun String.toCharArrayWithDotRule(): List<String> {
    val result = mutableListOf<String>()

    for (char in this) {
        // A dot or comma is merged into the previous entry as "."; "12,5" gives ["1", "2.", "5"],
        // while a leading "." has no entry to join and stays on its own.
        if ((char == '.' || char == ',') && result.isNotEmpty()) {
            result[result.lastIndex] = result.last() + "."
        } else {
            result.add(char.toString())
        }
    }

    return result
}

/**
 * Number of block columns in a full row; chipSize divides the width after the gap by it, and
 * shorter rows are padded by the missing columns.
 */
private const val FIGMA_COLUMNS_COUNT = 7
