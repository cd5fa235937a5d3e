/*
 * Supplies a ViewPager2 with one BannerFragment per entry of a fixed banner list, giving each
 * fragment its entry, its position, the list size and the shared click callback.
 */
package com.velravio.lobby.views.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.velravio.lobby.remote.models.BannerDetailResponse
import com.velravio.lobby.views.fragment.BannerFragment

class BannerAdapter(
    private val bannerList: List<BannerDetailResponse>,
    val fragment: Fragment,
    private var callBack: ((item : BannerDetailResponse, flag : Int) -> Unit)
) :
    FragmentStateAdapter(fragment) {

    override fun getItemCount() = bannerList.size

    override fun createFragment(position: Int): Fragment {
        return BannerFragment.newInstance(bannerList[position],callBack,position, bannerList.size)
    }
}
