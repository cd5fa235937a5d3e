/*
 * Shows one news article: on view creation it sets up the header, starts collecting the view
 * model's article and loading flows, then asks the view model to load the article whose id comes
 * from the navigation arguments. A Success state hides the error view and renders the headline,
 * byline, tags, preview image and HTML body, while NotFound and Error both show the error view
 * with the same not-found text. The loading flag toggles a loading overlay.
 */
package com.dorrimex.android.sportynews.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewTreeObserver
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.dorrimex.android.common.extensions.hide
import com.dorrimex.android.common.extensions.show
import com.dorrimex.android.sportyfm.R
import com.dorrimex.android.sportyfm.databinding.SpmFragmentNewsDetailBinding
import com.dorrimex.android.sportynews.data.ArticleDetailItem
import com.dorrimex.android.sportynews.viewmodel.SportyNewsDetailViewModel
import com.elnetia.android.service.ImageService
import content.HtmlTemplate
import content.ContentType
import dagger.hilt.android.AndroidEntryPoint
import formatting.ArticleFormatter
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import sharing.ShareHelper
import state.ArticleState

@AndroidEntryPoint
class SportyNewsArticleDetailFragment :
    BaseBindingFragment<SpmFragmentNewsDetailBinding>(SpmFragmentNewsDetailBinding::inflate) {

    @Inject
    lateinit var imageService: ImageService

    lateinit var articleUrl: String

    private val detailViewModel: SportyNewsDetailViewModel by viewModels()

    private val preferencesViewModel: MediaViewModel by activityViewModels()

    private val args: SportyNewsArticleDetailFragmentArgs by navArgs()

    /**
     * Read lazily from the navigation arguments on first use, which is in onViewCreated or on a
     * share click, after the fragment's arguments are set.
     */
    private val articleId: String by lazy {
        args.articleId
    }

    /**
     * Both flows are launched in the view lifecycle's scope, so collection stops when the view is
     * destroyed and binding is not touched afterwards; a recreated view starts new collectors.
     */
    private fun collectData() {
        detailViewModel.article.onEach { state ->
            when (state) {
                is ArticleState.Success -> {
                    // Hides any error view left from an earlier failed state before rendering.
                    updateErrorView(false, "")
                    renderUi(state.article)
                }
                is ArticleState.NotFound -> {
                    updateErrorView(true, getString(R.string.sporty_news__page_not_found))
                }
                is ArticleState.Error -> {
                    updateErrorView(true, getString(R.string.sporty_news__page_not_found))
                }
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        detailViewModel.loading.onEach { isLoading ->
            binding.loadingView.root.run { if (isLoading) show() else hide() }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun setupViews() {
        with(binding.header) {
            backButton.setOnClickListener { findNavController().navigateUp() }
            backButton.visibility = View.VISIBLE
            // Closes the whole activity, unlike backButton, which goes back one destination.
            closeButton.setOnClickListener { requireActivity().finish() }
            closeButton.visibility = View.VISIBLE
            // The media preference comes from an activity-scoped view model, so it reflects state
            // shared with other fragments of the same activity.
            titleView.text = getString(
                if (preferencesViewModel.isMediaEnabled) {
                    R.string.sporty_news__detail_title_on
                } else {
                    R.string.sporty_news__detail_title_off
                }
            )
            titleView.visibility = View.VISIBLE
            divider.visibility = View.VISIBLE
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun renderUi(article: ArticleDetailItem) = with(binding) {
        // Picks the widest preview image, e.g. widths 320 and 1024 give the 1024 one's url; a null
        // or empty list falls back to an empty string.
        val url = article.previewImages?.maxByOrNull { it.width }?.url ?: ""
        // Load the preview image once the view has been measured
        image.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                // Removes itself so the image loads only once, at the first draw after layout,
                // when image has its real width and height.
                image.viewTreeObserver.removeOnPreDrawListener(this)
                imageService.loadImageIntoFixSize(
                    url,
                    image,
                    R.drawable.sporty_news_image_placeholder,
                    R.drawable.sporty_news_image_placeholder,
                    image.width,
                    image.height
                )
                // Returning true lets the current draw go ahead.
                return true
            }
        })
        headline.text = article.headline
        byLine.text = resources.getString(
            R.string.sporty_news__byline,
            article.byLine,
            ArticleFormatter.formatDate(article.publishTime)
        )
        // Without a movement method the clickable spans in the formatted tags would not react to
        // taps.
        tags.movementMethod = LinkMovementMethod.getInstance()
        tags.text = ArticleFormatter.formatTags(
            requireContext(),
            article.tags ?: emptyList(),
            findNavController(),
            ContentType.ARTICLE.value
        )

        // When the body is null or empty nothing is loaded and the web view's visibility is left
        // unchanged.
        if (article.body.isNullOrEmpty().not()) {
            // The article body is passed as the format argument and placed into the template's
            // format specifier.
            val body = String.format(HtmlTemplate.template(), article.body)
            webView.show()
            webView.settings.javaScriptEnabled = true
            webView.settings.mediaPlaybackRequiresUserGesture = false
            webView.settings.domStorageEnabled = true
            // The base URL sets the origin that relative links and scripts in the body resolve
            // against; the null history URL leaves the default.
            webView.loadDataWithBaseURL("https://twitter.com", body, "text/html", "UTF-8", null)
        }

        shareButton.setOnClickListener {
            // Locale.ROOT keeps the lowercased content type the same on every device locale, e.g.
            // avoiding the Turkish dotless i.
            ShareHelper().share(requireContext(), articleId, ContentType.ARTICLE.value.lowercase(Locale.ROOT))
        }
    }

    /**
     * The message is only used when error is true; with false it is ignored and the view is
     * hidden.
     */
    private fun updateErrorView(error: Boolean, message: String) {
        with(binding.errorView) {
            if (error) {
                root.show()
                this.message.text = message
            } else {
                root.hide()
            }
        }
    }

    override fun initViews() {}

    override fun initObservers() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        collectData()
        // The load is requested only after the collectors are started, so the states it produces
        // are observed by this view.
        detailViewModel.loadArticle(articleId)
    }
}
