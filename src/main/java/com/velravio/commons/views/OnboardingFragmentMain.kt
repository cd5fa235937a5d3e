package com.velravio.commons.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.preference.PreferenceManager
import androidx.viewpager2.widget.ViewPager2
import com.velravio.aggregator.R
import com.velravio.commons.VelraVioManager
import com.velravio.commons.constants.OnBoardingConstants
import com.velravio.commons.models.OnboardingItem
import com.velravio.commons.utils.OnBoardingPreferenceUtils
import com.velravio.commons.views.adapters.OnboardingPagerAdapter
import com.velravio.lobby.remote.models.GameDetails
import com.velravio.sglibrary.databinding.ActivityOnBoardingBinding
import java.io.File

/**
 * A game's first-run onboarding, shown in the game's onboarding container: one page per onboarding
 * image of the game (its picture and text from the game's own CMS page), from the first page not yet viewed. A page counts as viewed once shown; "done"
 * on the last page or "skip" removes the screen and hands back to the game's onDoneClicked().
 */
class OnboardingFragmentMain : Fragment() {
    private var binding: ActivityOnBoardingBinding? = null
    private var gameName: String = ""
    private var startPosition: Int = 0
    private var gameDetails: GameDetails? = null
    private var gameFragment: Fragment? = null
    private var isChatVisible: Boolean = false
    private var onPageChanged: (Int) -> Unit = {}
    private var pageCount = 0

    companion object {
        fun newInstance(
            gameName: String,
            position: Int,
            gameDetails: GameDetails,
            files: List<File>?,
            gameFragment: Fragment,
            isChatVisible: Boolean = false,
            onPageChanged: (Int) -> Unit = {},
        ): OnboardingFragmentMain {
            val fragment = OnboardingFragmentMain()
            fragment.gameName = gameName
            fragment.startPosition = position
            fragment.gameDetails = gameDetails
            fragment.gameFragment = gameFragment
            fragment.isChatVisible = isChatVisible
            fragment.onPageChanged = onPageChanged
            return fragment
        }

        /** The container is showing and holds the onboarding screen. */
        fun isOnboardingFragmentBeingDisplayed(containerId: Int, container: View?, fragmentManager: FragmentManager): Boolean =
            container?.visibility == View.VISIBLE && fragmentManager.findFragmentById(containerId) is OnboardingFragmentMain
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ActivityOnBoardingBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        val images = OnBoardingConstants.getOnBoardingImageList(gameName, VelraVioManager.getInstance().country)
        pageCount = images.size
        // The first visit stores one unviewed entry per page, which the game reads to pick the start page.
        if (OnBoardingPreferenceUtils.getPrefList(requireContext(), gameName).isEmpty()) {
            OnBoardingPreferenceUtils.saveImgDefaultList(
                PreferenceManager.getDefaultSharedPreferences(requireContext()).edit(),
                ArrayList(images.indices.map { OnboardingItem(it, false) }), gameName,
            )
        }
        val pages = images.mapIndexed { i, url ->
            DynamicOnboardingScreenBasicBase(
                requireContext(), "onboarding_text_${i + 1}:sg_game_name", "", 0, "onboarding_image_${i + 1}:sg_game_name", url,
            )
        }.toTypedArray<DynamicOnboardingScreenBasicBase>()
        binding.arrowLayout.visibility = if (isChatVisible) View.VISIBLE else View.GONE
        binding.onboardingPager.adapter = OnboardingPagerAdapter(this, pages, imageLoadListener)
        binding.onboardingPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                binding.btnNext.setText(if (position >= pageCount - 1) R.string.onboarding_done else R.string.onboarding_next)
                onPageChanged(position)
            }
        })
        binding.onboardingPager.setCurrentItem(startPosition.coerceIn(0, (pageCount - 1).coerceAtLeast(0)), false)
        binding.btnNext.setOnClickListener {
            val next = binding.onboardingPager.currentItem + 1
            if (next < pageCount) binding.onboardingPager.currentItem = next else done()
        }
        binding.btnSkip.setOnClickListener { done() }
        if (pageCount == 0) done()
    }

    private val imageLoadListener = object : OnboardingPagerAdapter.OnImageLoadListener {
        override fun onSuccess(index: Int) {
            context?.let {
                OnBoardingPreferenceUtils.updateImgStatus(it, PreferenceManager.getDefaultSharedPreferences(it).edit(), index, gameName)
            }
        }

        /** A page that cannot be shown ends the onboarding, so that the game is not held behind it. */
        override fun onFailure() {
            done()
        }
    }

    private fun done() {
        if (!isAdded || isRemoving) return
        parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
        // Each game that shows onboarding has a public onDoneClicked(): it hides the container and goes on.
        gameFragment?.let { game ->
            runCatching { game.javaClass.getMethod("onDoneClicked") }.getOrNull()?.invoke(game)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
