/*
 * Draws one tag's news page in Compose from the NewsViewModel's state flow. A top bar holds back,
 * the tag as #name and close, followed by a divider and a body chosen by the state. A success
 * state lists rows of headline and formatted date that open the article on click, plus a load-more
 * button while more pages exist. An error state shows its message and a retry button, and any
 * other state shows the no-articles text. Every button and row calls straight into the view model,
 * which handles the action.
 */
package com.dorrimex.android.sportynews.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.dorrimex.android.sportynews.R
import formatting.ArticleFormatter
import state.UiState
import viewmodel.NewsViewModel

/** The articles of one tag under a bar with back, the tag and close; more pages on request. */
@Composable
fun NewsContent(viewModel: NewsViewModel, tagName: String) {
    // collectAsState recomposes this function on each new state, so the when below always branches
    // on the latest one.
    val state = viewModel.state.collectAsState().value
    Column(Modifier.fillMaxSize()) {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            TextButton(onClick = viewModel::onBack) { Text(stringResource(R.string.sporty_media__back)) }
            Text("#$tagName", Modifier.weight(1f), fontWeight = FontWeight.Bold)
            TextButton(onClick = viewModel::onClose) { Text(stringResource(R.string.sporty_media__close)) }
        }
        HorizontalDivider()
        when (state) {
            is UiState.Success -> LazyColumn(Modifier.fillMaxSize()) {
                // Rows are keyed by article id so each row keeps its identity as pages are
                // appended. LazyColumn requires unique keys, so a duplicate id in one list throws.
                items(state.articles, key = { it.id }) { article ->
                    Column(
                        Modifier
                            .fillMaxWidth()
                            .clickable { viewModel.onArticleClick(article) }
                            .padding(12.dp),
                    ) {
                        // A null headline shows as an empty line rather than failing.
                        Text(article.headline.orEmpty(), fontWeight = FontWeight.Bold)
                        Text(ArticleFormatter.formatDate(article.publishTime))
                    }
                    HorizontalDivider()
                }
                // The load-more button is the last item and disappears once hasNextPage is false.
                if (state.hasNextPage) {
                    item { TextButton(onClick = viewModel::loadMore) { Text(stringResource(R.string.sporty_news__load_more)) } }
                }
            }
            is UiState.Error -> Column(Modifier.padding(24.dp)) {
                // A null error message falls back to the page-not-found text.
                Text(state.message ?: stringResource(R.string.sporty_news__page_not_found))
                TextButton(onClick = viewModel::retry) { Text(stringResource(R.string.sporty_news__retry)) }
            }
            else -> Text(stringResource(R.string.sporty_news__no_articles_found), Modifier.padding(24.dp))
        }
    }
}
