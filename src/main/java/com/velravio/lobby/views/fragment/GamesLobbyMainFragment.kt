package com.velravio.lobby.views.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.velravio.aggregator.R
import com.velravio.commons.VelraVioManager
import com.velravio.commons.remote.model.Status
import com.velravio.commons.views.BaseFragment
import com.velravio.lobby.interfaces.LobbyEventListener
import com.velravio.lobby.remote.models.CategoriesResponse
import com.velravio.lobby.viewmodels.LobbyViewModel
import com.velravio.lobby.views.adapter.BannerAdapter
import com.velravio.lobby.views.adapter.CategoryShimmerAdapter
import com.velravio.lobby.views.adapter.LobbyPagerAdapter
import com.velravio.lobby.views.adapter.LobbyShimmerAdapter
import com.velravio.sglibrary.databinding.SgActivityLobbyBinding
import navigation.GotoTarget

/**
 * The games lobby in its View form: the wallet or log-in bar, the banners, one tab per category
 * (All first, then the player's favourites when signed in) over a pager of LobbyFragment pages,
 * and the search screen that the search tab opens. The wallet call drives every refresh: its
 * answer tells whether the player is signed in, then the categories are fetched and the tabs and
 * pages built again.
 */
class GamesLobbyMainFragment : BaseFragment<LobbyViewModel, SgActivityLobbyBinding>(), LobbyEventListener {

    private var deepLinkGame: Bundle? = null
    private var isLoggedIn = false
    private var showError = false
    private var wasPaused = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        deepLinkGame = arguments
        val binding = binding ?: return
        binding.toolbarLayout.login.setOnClickListener { VelraVioManager.getInstance().gotoElneTia(GotoTarget.Login, null) }
        binding.toolbarLayout.backIcon.setOnClickListener { activity?.finish() }
        binding.sgSearchTab.root.setOnClickListener { openSearch() }
        binding.sgTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                binding.sgViewpager.currentItem = tab.position
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        binding.sgViewpager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                binding.sgTabLayout.getTabAt(position)?.takeIf { !it.isSelected }?.select()
            }
        })
        observeWallet()
        observeCategories()
        observeBanners()
        triggerInitializeShimmerList()
        viewModel?.getBannerInfo()
        triggerWalletAPI()
    }

    private fun observeWallet() {
        viewModel?.observeWalletLiveData()?.observe(viewLifecycleOwner) {
            val toolbar = binding?.toolbarLayout ?: return@observe
            when (it.status) {
                Status.RUNNING -> toolbar.loader.visibility = View.VISIBLE
                Status.SUCCESS -> {
                    toolbar.loader.visibility = View.GONE
                    isLoggedIn = true
                    val wallet = it.data?.data
                    toolbar.walletBalance.text = "${wallet?.currency ?: VelraVioManager.getInstance().countryCurrency} ${wallet?.balance ?: 0.0}"
                    toolbar.walletInfo.visibility = View.VISIBLE
                    toolbar.loginLayout.visibility = View.GONE
                    viewModel?.getCategoriesList()
                }
                Status.FAILED -> {
                    // Without a wallet (signed out, or no answer) the lobby still lists its games.
                    toolbar.loader.visibility = View.GONE
                    isLoggedIn = false
                    toolbar.walletInfo.visibility = View.GONE
                    toolbar.loginLayout.visibility = View.VISIBLE
                    viewModel?.getCategoriesList()
                }
            }
        }
    }

    private fun observeCategories() {
        viewModel?.observeCategoriesLiveData()?.observe(viewLifecycleOwner) {
            when (it.status) {
                Status.SUCCESS -> setUpTabs(it.data?.data.orEmpty())
                Status.FAILED -> setUpTabs(emptyList())
                Status.RUNNING -> {}
            }
        }
    }

    private fun observeBanners() {
        viewModel?.observeBannerLiveData()?.observe(viewLifecycleOwner) {
            val binding = binding ?: return@observe
            if (it.status == Status.RUNNING) return@observe
            binding.bannerShimmer.visibility = View.GONE
            val banners = it.data?.data.orEmpty()
            binding.sgBannerViewpager.visibility = if (banners.isEmpty()) View.GONE else View.VISIBLE
            if (banners.isNotEmpty()) {
                binding.sgBannerViewpager.adapter = BannerAdapter(banners, this) { banner, _ -> openBanner(banner.gameName) }
            }
        }
    }

    /** A banner naming a game opens it the way a deep link does: the All page finds and launches it. */
    private fun openBanner(gameName: String?) {
        if (gameName.isNullOrEmpty()) return
        deepLinkGame = Bundle().apply { putString(com.velravio.commons.utils.GameLauncher.KEY_DEEP_LINK_GAME, gameName) }
        viewModel?.getCategoriesList()
    }

    /** Tab 0 is All, tab 1 the favourites of a signed-in player, then one tab per category. */
    private fun setUpTabs(categories: List<CategoriesResponse>) {
        val binding = binding ?: return
        val tabs = mutableListOf(CategoriesResponse(null, getString(R.string.sg_lobby_all)))
        if (isLoggedIn) tabs.add(CategoriesResponse(null, getString(R.string.sg_lobby_favourite)))
        tabs.addAll(categories.sortedBy { it.position ?: Int.MAX_VALUE })
        val selected = binding.sgTabLayout.selectedTabPosition.coerceAtLeast(0)
        binding.sgTabLayout.removeAllTabs()
        tabs.forEachIndexed { index, category ->
            val tab = binding.sgTabLayout.newTab().setText(category.name)
            // The favourites tab's id is the visibility of the tiles' hearts (LobbyFragment reads it).
            if (index == 1) tab.id = if (isLoggedIn) View.VISIBLE else View.GONE
            binding.sgTabLayout.addTab(tab, false)
        }
        binding.sgViewpager.adapter = LobbyPagerAdapter(
            this, this, binding.sgTabLayout, deepLinkGame, tabs, isLoggedIn, emptyList()
        )
        val position = if (selected < tabs.size) selected else 0
        binding.sgTabLayout.getTabAt(position)?.select()
        binding.sgViewpager.setCurrentItem(position, false)
    }

    private fun openSearch() {
        val binding = binding ?: return
        binding.searchFragment.visibility = View.VISIBLE
        if (childFragmentManager.findFragmentById(R.id.search_fragment) == null) {
            val search = SearchFragment()
            search.setListener(this)
            childFragmentManager.beginTransaction().replace(R.id.search_fragment, search).commit()
        }
    }

    /** Closes the search screen and shows the tabs again. */
    fun closeSearch() {
        childFragmentManager.findFragmentById(R.id.search_fragment)?.let {
            childFragmentManager.beginTransaction().remove(it).commit()
        }
        binding?.searchFragment?.visibility = View.GONE
    }

    fun isUserLoggedIn() = isLoggedIn

    override fun triggerWalletAPI() {
        viewModel?.getLobbyWallet()
    }

    override fun triggerCheckLastCategoryPage() {
        // The deep link is handled: pages made from now on open no game.
        deepLinkGame = null
        (binding?.sgViewpager?.adapter as? LobbyPagerAdapter)?.deeplinkGame = null
    }

    override fun triggerHideShimmerShowPager() {
        binding?.lobbyListShimmer?.visibility = View.GONE
        binding?.lobbyCategoryShimmer?.visibility = View.GONE
        binding?.sgViewpager?.visibility = View.VISIBLE
    }

    override fun triggerUpdateShowErrorFlag(showError: Boolean) {
        this.showError = showError
    }

    override fun triggerInitializeShimmerList() {
        val binding = binding ?: return
        binding.lobbyListShimmer.layoutManager = GridLayoutManager(requireContext(), 2)
        binding.lobbyListShimmer.adapter = LobbyShimmerAdapter()
        binding.lobbyCategoryShimmer.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.lobbyCategoryShimmer.adapter = CategoryShimmerAdapter()
        binding.lobbyListShimmer.visibility = View.VISIBLE
        binding.lobbyCategoryShimmer.visibility = View.VISIBLE
    }

    override fun onResume() {
        // Back from a game: the pages keep their lists, and the wallet call refreshes the lobby.
        activityResumed = wasPaused
        super.onResume()
        if (wasPaused) triggerWalletAPI()
    }

    override fun onPause() {
        super.onPause()
        wasPaused = true
        activityResumed = false
    }

    companion object {
        private var activityResumed = false

        /** True while the lobby itself refreshes on coming back to the screen (its pages then do not reload). */
        fun isActivityResumed() = activityResumed

        fun newInstance(arguments: Bundle?) = GamesLobbyMainFragment().apply { this.arguments = arguments }
    }
}
