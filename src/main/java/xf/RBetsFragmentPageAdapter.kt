package xf

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import ms.BasePagerFragment

/**
 * The bet history's pages in a view pager (its id [containerId]). A page the fragment manager already holds (after
 * the screen was recreated) is the one returned, not the new instance of [pages].
 */
class RBetsFragmentPageAdapter(
    private val containerId: Int,
    private val pages: List<BasePagerFragment>,
    private val fragmentManager: FragmentManager,
) : FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getItem(position: Int): BasePagerFragment =
        fragmentManager.findFragmentByTag("android:switcher:$containerId:$position") as? BasePagerFragment
            ?: pages[position]

    override fun getCount(): Int = pages.size
}
