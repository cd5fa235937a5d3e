/*
 * Shows the news for one tag. The tag name comes from navigation arguments and, with the injected
 * repository, builds the view model. A Compose view then renders either a loading indicator or the
 * news content from the view model's state. While the view is at least started, one-off events
 * from the view model close the activity, go back, or open an article or content screen.
 */
package com.dorrimex.android.sportynews.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.dorrimex.android.sportynews.R
import components.LoadingContent
import dagger.hilt.android.AndroidEntryPoint
import data.NewsRepo
import domain.NewsRepositoryImpl
import event.NewsEvent
import javax.inject.Inject
import kotlinx.coroutines.launch
import content.ContentType
import state.UiState
import viewmodel.NewsViewModel
import viewmodel.NewsViewModelFactory

@AndroidEntryPoint
class SportyTagNewsFragment : Fragment() {

    @Inject
    lateinit var repo: NewsRepo

    private val tagViewModel by navArgs<TagNewsArgs>()
    /**
     * Lazy, so the navigation arguments are read only on first use, once the fragment has its
     * arguments.
     */
    private val tagName: String by lazy { tagViewModel.tagName }

    /**
     * The factory runs on first access, from onCreateView, by which time Hilt has already set
     * repo.
     */
    private val newsViewModel: NewsViewModel by viewModels {
        NewsViewModelFactory(
            NewsRepositoryImpl(repo),
            tagName
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {

        lifecycleScope.launch {
            // Collection stops when the view falls below STARTED and restarts on return, so events
            // are not handled while the fragment is stopped.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                newsViewModel.events.collect { event ->
                    when (event) {
                        is NewsEvent.Close -> requireActivity().finish()
                        is NewsEvent.Back -> findNavController().navigateUp()
                        is NewsEvent.OpenArticle -> {
                            // Only an event whose type equals the ARTICLE value goes to the
                            // article screen; every other type goes to the generic content screen.
                            val action = if (event.type == ContentType.ARTICLE.value) {
                                R.id.to_article
                            } else {
                                R.id.to_content
                            }
                            findNavController().navigate(
                                action,
                                bundleOf("articleId" to event.articleId, "type" to event.type)
                            )
                        }
                    }
                }
            }
        }

        return ComposeView(requireContext()).apply {
            setContent {
                // Each new state recomposes this block, and any state other than Loading shows the
                // news content.
                val uiState = newsViewModel.state.collectAsState().value
                when (uiState) {
                    is UiState.Loading -> LoadingContent()
                    else -> NewsContent(
                        viewModel = newsViewModel,
                        tagName = tagName
                    )
                }
            }
        }
    }
}
