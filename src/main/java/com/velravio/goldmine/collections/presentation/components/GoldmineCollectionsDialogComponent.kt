/*
 * Shows the collections in a dialog, driven by a CollectionsViewModel from Koin. The dialog asks
 * the view model to load when it enters composition, tells it when it leaves, and redraws from the
 * state flow it collects. Loading shows a spinner, Error passes its throwable to handleError and
 * then dismisses, and Main maps its model and shows it in a scrolling column.
 */
package com.velravio.goldmine.collections.presentation.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.velravio.goldmine.collections.presentation.CollectionsViewModel
import com.velravio.goldmine.collections.presentation.components.collections.GoldmineCollectionsComponent
import com.velravio.goldmine.collections.presentation.mapper.CollectionsModelMapper
import com.velravio.goldmine.collections.presentation.models.Error
import com.velravio.goldmine.collections.presentation.models.Loading
import com.velravio.goldmine.collections.presentation.models.Main
import org.koin.androidx.compose.koinViewModel

/**
 * The collections screen as a dialog: it reads the player's collections when shown, and a failure
 * goes to [handleError] and closes it.
 */
@Composable
fun GoldmineCollectionsDialogComponent(handleError: (Throwable) -> Unit, onDismissRequest: () -> Unit) {
    val viewModel = koinViewModel<CollectionsViewModel>()
    // Collection is lifecycle-aware, so while the host is not at least started, no new states
    // reach the dialog.
    val state by viewModel.collectionsUiState.collectAsStateWithLifecycle()
    // Keyed on Unit, so loadCollections runs once each time the dialog enters composition, not on
    // every recomposition; onCollectionsDisposed pairs with it when the dialog leaves.
    DisposableEffect(Unit) {
        viewModel.loadCollections()
        onDispose { viewModel.onCollectionsDisposed() }
    }
    Dialog(onDismissRequest = onDismissRequest) {
        Box(
            Modifier.background(Color(0xFF1B1E25), RoundedCornerShape(8.dp)).padding(16.dp),
            contentAlignment = Alignment.Center,
        ) {
            // Copying into a local lets the branches smart-cast, which a delegated property does
            // not allow.
            when (val current = state) {
                Loading -> CircularProgressIndicator(color = Color.White)
                is Error -> LaunchedEffect(current) {
                    handleError(current.throwable)
                    onDismissRequest()
                }
                is Main -> Column(Modifier.verticalScroll(rememberScrollState())) {
                    // The mapping reruns on every recomposition of this branch.
                    GoldmineCollectionsComponent(CollectionsModelMapper.mapToCollectionsUiModel(current.collectionsUiModel))
                }
            }
        }
    }
}
