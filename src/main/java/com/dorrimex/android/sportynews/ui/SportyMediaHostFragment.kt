/*
 * Hosts a two-page media screen, TV first and news second, in a swipe-disabled ViewPager2 tied to
 * a TabLayout, under an action bar whose title and buttons depend on news mode and content type.
 * onViewCreated passes news mode to the shared activity MediaViewModel, builds the views and tab
 * pager, then collects the visibility flow that hides or shows the action bar and tabs. Tab
 * position lives in tabPosition: the page-change callback updates it, onSaveInstanceState writes
 * it and onViewStateRestored reads it back. tabClicked and viewDestroyed decide whether setupViews
 * picks a fresh starting tab.
 */
package com.dorrimex.android.sportynews.ui

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dorrimex.android.common.extensions.show
import com.dorrimex.android.sportytv.ui.SportyTvFragment
import bg.NavTarget
import com.dorrimex.android.sportyfm.R
import com.dorrimex.android.sportyfm.databinding.FragmentSportyMediaHostBinding
import com.dorrimex.android.sportyfm.databinding.TabItemBinding
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class SportyMediaHostFragment : BaseBindingFragment<FragmentSportyMediaHostBinding>(FragmentSportyMediaHostBinding::inflate) {

    private val viewModel: SportyNewsViewModel by navArgs()

    /**
     * Read lazily from viewModel on first access, so the values are fixed for the life of the
     * fragment instance.
     */
    private val contentType by lazy { viewModel.contentType() }
    private val articleId by lazy { viewModel.articleId() }
    private val articleType by lazy { viewModel.articleType() }
    private val newsMode by lazy { viewModel.newsMode() }

    private val mediaViewModel: MediaViewModel by activityViewModels()

    /**
     * Created in setupViews; getTitleRes is called on it when the mediator builds each tab.
     */
    private lateinit var fragmentAdapter: TabFragmentAdapter

    /**
     * Follows the selected page and is saved across state loss; 0 is the TV page and 1 the news
     * page.
     */
    private var tabPosition = 0

    /**
     * Set after the navigate text opens its destination; setupViews then picks the TV page when it
     * builds a fresh view.
     */
    private var tabClicked = false

    /**
     * Stays true once any view has been destroyed, so later view rebuilds skip choosing a fresh
     * starting tab.
     */
    private var viewDestroyed = false

    private fun setupViews(contentType: String?) {
        binding.actionBarContainer.backButton.apply {
            setOnClickListener { requireActivity().finish() }
            visibility = View.VISIBLE
        }

        binding.actionBarContainer.closeButton.apply {
            setOnClickListener { requireActivity().finish() }
            visibility = View.VISIBLE
        }

        binding.actionBarContainer.titleView.apply {
            // News mode wins over content type: in news mode the title is media_title even when
            // the content type is the news route.
            text = if (newsMode) {
                getString(R.string.media_title)
            } else if (NavTarget.NEWS.route() == contentType) {
                getString(R.string.news_title)
            } else {
                getString(R.string.tv_title)
            }
            visibility = View.VISIBLE
        }

        binding.actionBarContainer.divider.visibility = View.VISIBLE

        binding.actionBarContainer.navigateText.apply {
            visibility = View.VISIBLE
            text = getString(R.string.navigate_text)
            setOnClickListener {
                findNavController().navigate(R.id.navigate_destination)
                tabClicked = true
            }
        }

        binding.viewPager.apply {
            // Swiping is off, so pages change only through the tabs or code.
            isUserInputEnabled = false
            fragmentAdapter = TabFragmentAdapter(this@SportyMediaHostFragment, articleId, articleType)
            adapter = fragmentAdapter

            // updateTabStyles runs before tabPosition is assigned, but it reads selection from the
            // TabLayout, so it does not rely on tabPosition.
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    updateTabStyles()
                    tabPosition = position
                }
            })
        }

        // A restored position is kept once the view has been recreated
        if (!viewDestroyed) {
            // Example: contentType equals the TV stream route gives 0; any other route with
            // tabClicked false gives 1.
            tabPosition = if (contentType == NavTarget.TV_STREAM.route() || tabClicked) {
                POSITION_TV
            } else {
                POSITION_NEWS
            }
        }

        // autoRefresh and smoothScroll are both false, so tabs are built once from the adapter and
        // switch pages without animation.
        TabLayoutMediator(binding.mediaTabLayout, binding.viewPager, false, false) { tab, position ->
            val title = fragmentAdapter.getTitleRes(position)
            tab.customView = createTabView(title)
            tab.tag = title
        }.attach()

        // getTabAt returns null for an index outside the tab count, and the safe call then selects
        // nothing.
        binding.mediaTabLayout.getTabAt(tabPosition)?.select()

        if (!newsMode) {
            binding.mediaTabLayout.show()
        }
    }

    /**
     * Collection is tied to the view lifecycle, so it stops when the view is destroyed and
     * restarts with the next view.
     */
    private fun collectData() = with(binding) {
        with(mediaViewModel) {
            visibleFlow()
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .onEach {
                    // When the media view model reports visible, the action bar is hidden. The tab
                    // layout is shown only when nothing covers it and news mode is off. This matches
                    // setupViews, which shows the tabs only outside news mode.
                    actionBarContainer.root.visibility = if (it) View.GONE else View.VISIBLE
                    mediaTabLayout.visibility = if (!it && !newsMode) View.VISIBLE else View.GONE
                }
                .launchIn(viewLifecycleOwner.lifecycleScope)
        }
    }

    private fun createTabView(stringRes: Int): View {
        val layoutInflater = LayoutInflater.from(requireContext())
        val tabView = TabItemBinding.inflate(layoutInflater)
        tabView.title.setText(stringRes)
        return tabView.root
    }

    /**
     * Colours start as the TV pair; only a selected news tab switches them. If neither tab is
     * selected, the TV colours stay and the navigate text is left as it is.
     */
    private fun updateTabStyles() = with(binding) {
        var textColor: Int = R.color.tv_tab_text_color
        var backgroundColor: Int = R.color.tv_tab_background_color
        if (mediaTabLayout.getTabAt(POSITION_TV)?.isSelected == true) {
            actionBarContainer.navigateText.visibility = View.VISIBLE
        } else if (mediaTabLayout.getTabAt(POSITION_NEWS)?.isSelected == true) {
            textColor = R.color.news_tab_text_color
            backgroundColor = R.color.news_tab_background_color
            actionBarContainer.navigateText.visibility = View.GONE
        }

        // Every tab gets the same colour pair; only the selected tab gets bold text and a visible
        // indicator.
        for (i in 0..<mediaTabLayout.tabCount) {
            val tab = mediaTabLayout.getTabAt(i)
            tab?.customView?.findViewById<TextView>(R.id.tab_title)?.apply {
                typeface = if (tab?.isSelected == true) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
                setTextColor(ContextCompat.getColor(binding.root.context, textColor))
                setBackgroundColor(ContextCompat.getColor(binding.root.context, backgroundColor))
            }
            tab?.customView?.findViewById<View>(R.id.custom_indicator)?.visibility = if (tab?.isSelected == true) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }

    override fun initViews() {
    }

    override fun initObservers() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewDestroyed = true
    }

    /**
     * Saves whatever position the page callback last recorded.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(KEY_TAB_POSITION, tabPosition)
    }

    /**
     * News mode reaches mediaViewModel before the views are built and before its visibility flow
     * is collected.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mediaViewModel.setNewsMode(newsMode)
        setupViews(contentType)
        collectData()
    }

    /**
     * A missing key gives 0, the TV position.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        savedInstanceState?.let { bundle ->
            tabPosition = bundle.getInt(KEY_TAB_POSITION, 0)
        }
    }

    companion object {
        private const val KEY_TAB_POSITION = "tab_position"

        private const val POSITION_TV = 0
        private const val POSITION_NEWS = 1
    }

    /**
     * Creates both pages once in init: TV at index 0 with tv_title, news at index 1 with
     * news_title.
     */
    private class TabFragmentAdapter(
        fragment: Fragment,
        articleId: String,
        articleType: String,
    ) : FragmentStateAdapter(fragment) {

        private val fragments = mutableListOf<Fragment>()
        private val titleResIds = mutableListOf<Int>()

        init {
            fragments.add(SportyTvFragment())
            titleResIds.add(R.string.tv_title)

            val newsFragment = SportyNewsListFragment()
            // Arguments are attached only when both values are non-empty; articleId "42" with an
            // empty type leaves the news page with no arguments.
            if (articleId.isNotEmpty() && articleType.isNotEmpty()) {
                newsFragment.arguments = bundleOf("articleId" to articleId, "type" to articleType)
            }
            fragments.add(newsFragment)
            titleResIds.add(R.string.news_title)
        }

        /**
         * Returns the instance built in init, not a new fragment.
         */
        override fun createFragment(position: Int): Fragment = fragments[position]

        override fun getItemCount(): Int = fragments.size

        @StringRes
        fun getTitleRes(position: Int): Int {
            // Any index outside 0..1, for example 2, falls back to media_title.
            return if (position in titleResIds.indices) titleResIds[position] else R.string.media_title
        }
    }
}
