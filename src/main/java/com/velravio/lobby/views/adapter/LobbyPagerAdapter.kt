/*
 * Supplies ViewPager2 pages for the lobby tabs, turning each position into either a lobby fragment
 * or a favourites fragment. The page count comes from the TabLayout, while the category list
 * decides which category each page shows. Positions the list does not cover, and any exception
 * while building, fall back to an unfiltered lobby fragment. The shared event listener is attached
 * to every fragment before it is returned.
 */
package com.velravio.lobby.views.adapter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayout
import com.velravio.lobby.interfaces.LobbyEventListener
import com.velravio.lobby.remote.models.CategoriesResponse
import com.velravio.lobby.views.fragment.FavouriteFragment
import com.velravio.lobby.views.fragment.LobbyFragment

/**
 * totalTabs both sizes the pager and is passed into every lobby fragment. deeplinkGame is a public
 * var read at creation time, so a value set later reaches only fragments created afterwards.
 */
class LobbyPagerAdapter(fragment: Fragment,
                        private val listener: LobbyEventListener,
                        private var totalTabs: TabLayout,
                        var deeplinkGame: Bundle?,
                        private val categoriesResponseList : List<CategoriesResponse>,
                        private val isFavShown : Boolean,
                        private var files : List<String>
) : FragmentStateAdapter(fragment) {
    override fun createFragment(position: Int): Fragment {
        try {
            // The list bound is checked first so that indexing by position below cannot run past
            // the categories; with three categories and five tabs, positions 3 and 4 take the
            // fallback branch.
            if(position < categoriesResponseList.size) {
                when (position) {
                    // Position 0 never reads a category: it gets a lobby fragment with a null id
                    // and empty name.
                    0 -> {
                        val frag = LobbyFragment.newInstance(
                            totalTabs,
                            deeplinkGame,
                            null,
                            "",
                            files
                        )
                        frag.setListener(listener)
                        return frag
                    }
                    1 -> {
                        // When favourites are shown they occupy position 1, so the category at
                        // index 1 is not used for this page.
                        if (isFavShown) {
                            val frag = FavouriteFragment()
                            frag.setListener(listener)
                            return frag
                        }else{
                            val frag = LobbyFragment.newInstance(
                                totalTabs,
                                deeplinkGame,
                                categoriesResponseList[position].id,
                                categoriesResponseList[position].name,
                                files
                            )
                            frag.setListener(listener)
                            return frag
                        }
                    }
                    else -> {
                        // When the TabLayout holds exactly one tab, no category page is built and
                        // the unfiltered lobby is returned instead.
                        if(totalTabs.tabCount == 1) {
                            val frag = LobbyFragment.newInstance(
                                totalTabs,
                                deeplinkGame,
                                null,
                                "",
                                files
                            )
                            frag.setListener(listener)
                            return frag
                        }else{
                            val frag = LobbyFragment.newInstance(
                                totalTabs,
                                deeplinkGame,
                                categoriesResponseList[position].id,
                                categoriesResponseList[position].name,
                                files
                            )
                            frag.setListener(listener)
                            return frag
                        }
                    }
                }
            }else {
                  val frag = LobbyFragment.newInstance(
                    totalTabs,
                    deeplinkGame,
                    null,
                    "",
                      files
                )
                frag.setListener(listener)
                return frag
            }
        } catch (e: Exception) {
            // Any exception while building a page yields the same unfiltered lobby fragment, so a
            // page is still returned unless this fallback itself throws.
            val frag = LobbyFragment.newInstance(
                totalTabs,
                deeplinkGame,
                null,
                "",
                files
            )
            frag.setListener(listener)
            return frag
        }
    }

    /**
     * The tab count is read on each call, so the pager size follows the TabLayout rather than the
     * category list.
     */
    override fun getItemCount() = totalTabs.tabCount
}
