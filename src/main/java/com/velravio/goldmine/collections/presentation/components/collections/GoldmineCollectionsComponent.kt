/*
 * Renders a collections panel: a title followed by one section for each cave configuration in the
 * model, in list order. Each cave section draws a header bar, with a dimmed map image behind the
 * map name and a progress cell on the right, and then either the cave's locked message or a
 * horizontal row of symbol tiles. Symbol tiles pick between two sets of image keys depending on
 * whether the symbol has been found. The progress cell shows a lock, a check or a found-over-total
 * count. Everything shown is read from the passed UI models, and no state is kept here.
 */
package com.velravio.goldmine.collections.presentation.components.collections

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.velravio.aggregator.R
import com.velravio.goldmine.collections.presentation.models.CaveConfigurationUiModel
import com.velravio.goldmine.collections.presentation.models.CollectionsUiModel
import com.velravio.goldmine.collections.presentation.models.SymbolConfigurationUiModel

/**
 * Entry point for the panel; the caves sit in a plain Column through forEach, so every section is
 * composed at once rather than lazily, with 16dp between the title and each section.
 */
@Composable
fun GoldmineCollectionsComponent(collectionsModel: CollectionsUiModel) {
    Column(
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            collectionsModel.collectionsTitle,
            color = Color.White,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold
        )
        collectionsModel.caveConfigurations.forEach { cave ->
            CaveSection(model = cave)
        }
    }
}

@Composable
private fun CaveSection(model: CaveConfigurationUiModel) {
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // The 0.85 and 0.15 weights split the 28dp header between the map area and the progress
        // cell; the left area rounds only its start corners and the cell only its end corners, so
        // the two read as one bar.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(28.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The Box stacks its children in order, so the name text is drawn over the cropped,
            // half-transparent map image.
            Box(
                Modifier
                    .wrapContentSize()
                    .weight(0.85f),
                contentAlignment = Alignment.CenterStart
            ) {
                AsyncImage(
                    model = model.mapIconKey,
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxSize()
                        .clip(RoundedCornerShape(topStart = 4.dp, bottomStart = 4.dp))
                        .alpha(0.5f),
                    contentScale = ContentScale.Crop
                )
                Text(
                    text = model.mapNameKey,
                    color = Color.White,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold,
                    modifier = Modifier.padding(start = 8.dp)
                )
            }
            // Lock state comes from whether a locked text is present rather than from a separate
            // flag, so the lock icon and the locked message below always agree.
            ProgressIcon(
                locked = model.collectionLockedTextKey != null,
                symbolsFound = model.symbolsFound,
                totalSymbolsCount = model.totalSymbols,
                modifier = Modifier
                    .weight(0.15f)
                    .fillMaxHeight()
            )
        }
        // A locked cave shows its message in place of the symbols row
        model.collectionLockedTextKey?.let { lockedMessage ->
            Text(lockedMessage, color = Color(0xFF9CA0AB), fontSize = 12.sp)
        } ?: LazyRow(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // One tile per symbol; SpaceBetween spreads the tiles across the width when they all
            // fit.
            items(model.symbolConfigurations) { symbol ->
                SymbolItem(model = symbol)
            }
        }
    }
}

@Composable
private fun SymbolItem(model: SymbolConfigurationUiModel) {
    Box(
        modifier = Modifier.height(52.dp),
        contentAlignment = Alignment.Center
    ) {
        // A found symbol uses imageFrameKey and an unfound one uses imageFrameKeyUI, both at 52dp
        // so the tile height stays fixed.
        AsyncImage(
            model = if (model.hasBeenFound) model.imageFrameKey else model.imageFrameKeyUI,
            contentDescription = null,
            modifier = Modifier.size(52.dp)
        )
        // The found symbol shrinks to 40dp, which leaves room at the bottom of the 52dp tile for
        // the multiplier text; an unfound symbol takes 48dp, and in both cases the 4dp top padding
        // sits inside that size.
        AsyncImage(
            model = if (model.hasBeenFound) model.imageSymbolKey else model.imageSymbolKeyUI,
            contentDescription = null,
            modifier = Modifier
                .size(if (model.hasBeenFound) 40.dp else 48.dp)
                .align(Alignment.TopCenter)
                .padding(top = 4.dp)
        )
        // Only found symbols show their multiplier text, drawn over the lower edge of the tile.
        if (model.hasBeenFound) {
            Text(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(bottom = 4.dp),
                text = model.multiplierTextKey,
                color = Color.White, fontSize = 12.sp,
                fontWeight = FontWeight.W500
            )
        }
    }
}

@Composable
private fun ProgressIcon(locked: Boolean, symbolsFound: Int, totalSymbolsCount: Int, modifier: Modifier) {
    // The branches are checked in order, so lock wins over the count: a locked cave shows the lock
    // even when its found and total counts match.
    when {
        locked -> {
            Box(
                modifier = modifier.background(Color(0xFF353A45), RoundedCornerShape(topEnd = 4.dp, bottomEnd = 4.dp)),
                contentAlignment = Alignment.Center
            ) {
                Image(
                    painter = painterResource(id = R.drawable.sg_baseline_lock_24),
                    contentDescription = "Locked",
                    modifier = Modifier.height(16.dp),
                    colorFilter = ColorFilter.tint(Color.Gray)
                )
            }
        }

        // Only exact equality counts as complete; for example 5 of 5 shows the check, and an
        // unlocked cave with 0 of 0 also shows the check.
        symbolsFound == totalSymbolsCount -> {
            Box(
                modifier = modifier.background(Color(0xFF4CAF50), RoundedCornerShape(topEnd = 4.dp, bottomEnd = 4.dp)),
                contentAlignment = Alignment.Center
            ) {
                // Unlike the lock icon, which is fixed at 16dp high, the check keeps its own size
                // within the cell.
                Image(
                    painter = painterResource(id = R.drawable.sg_baseline_check_24),
                    contentDescription = "Completed",
                    colorFilter = ColorFilter.tint(Color.White)
                )
            }
        }
        else -> {
            Box(
                modifier = modifier.background(Color(0xFF353A45), RoundedCornerShape(topEnd = 4.dp, bottomEnd = 4.dp)),
                contentAlignment = Alignment.Center
            ) {
                // For example, 3 found out of 5 renders "3/5".
                Text(
                    text = "$symbolsFound/$totalSymbolsCount",
                    color = Color.White,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.SemiBold
                )
            }
        }
    }
}
