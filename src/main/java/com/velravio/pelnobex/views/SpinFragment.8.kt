package com.velravio.pelnobex.views

import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.graphics.Color

import com.velravio.aggregator.R
import com.velravio.cms.utils.CMSUpdate
import com.velravio.cms.viewmodel.CMSViewModel
import com.velravio.commons.components.GiftAmountText
import com.velravio.commons.models.PromotionGiftsResponse
import com.velravio.commons.remote.model.HTTPResponse
import com.velravio.commons.remote.model.LoadingState
import com.velravio.commons.remote.model.Status
import com.velravio.commons.utils.LaunchRateAlgo
import com.velravio.commons.utils.SGSoundPool
import com.velravio.commons.viewmodels.SoundViewModel
import com.velravio.commons.views.BaseFragment
import com.velravio.commons.views.GameMainActivity
import com.velravio.lobby.remote.models.GameDetails
import com.velravio.sglibrary.databinding.PelnobexGameFragmentBinding
import com.velravio.pelnobex.viewmodels.AvailableViewModel
import account.AccountEventListener

class SpinFragment : BaseFragment<AvailableViewModel, PelnobexGameFragmentBinding>(),
    LaunchRateAlgo.ReturnDeviceIdentifier,
    GameMainActivity.GameFragment, AccountEventListener {

    lateinit var soundViewModel: SoundViewModel
    private var cmsViewModel: CMSViewModel? = null
    private var editor: SharedPreferences.Editor? = null
    var preferences: SharedPreferences? = null
    private val cmsApiList: MutableList<String> = mutableListOf()
    private lateinit var langCode: String
    private lateinit var currentPageName: String
    var gameDetails: GameDetails? = null
    private var promotionGiftsResponse: PromotionGiftsResponse? = null
    private var betChipList: ArrayList<Double>? = null

    /**
     * These handlers take the fragment as a parameter instead of using it as a receiver. Every
     * view access goes through nullable binding, so they do nothing on views that are gone.
     */
    companion object {
        const val BOTTLE = "Bottle/"

        private fun observeFilesState(spinFragment: SpinFragment, loadingState: LoadingState) {
            if (loadingState.status == Status.SUCCESS) {
                // This is an unchecked cast of the loaded data. A null value is stored as-is.
                CMSUpdate.files = loadingState.data as List<Nothing>?
                spinFragment.binding?.hamburgerMenu?.binding?.gameTitle?.text = spinFragment.getString(R.string.bottle_name)
                // Sound and music both default to on when nothing is stored.
                val isSoundOn = spinFragment.preferences?.getBoolean("SPIN_DA_BOTTLE_SOUND", true)
                val isMusicOn = spinFragment.preferences?.getBoolean("SPIN_DA_BOTTLE_MUSIC", true)
                spinFragment.context?.let {
                    spinFragment.binding?.progressMeterComponent?.setSoundManager(
                        BOTTLE,
                        spinFragment.currentPageName,
                        isSoundOn,
                        isMusicOn,
                        SGSoundPool.SoundFileCategory.BOTTLE,
                        spinFragment.gameDetails,
                        it
                    )
                    // soundViewModel gets the component's sound manager only after setSoundManager
                    // has created one. If there is none, it keeps whatever it had.
                    spinFragment.binding?.progressMeterComponent?.soundManager?.let { soundManager ->
                        spinFragment.soundViewModel.setSoundManager(soundManager)
                    }
                }
                // loadSound is skipped without a context, so nothing plays on a detached fragment.
                if (spinFragment.context != null) {
                    spinFragment.binding?.progressMeterComponent?.loadSound(spinFragment.soundViewModel)
                }
                CMSUpdate.updateTextView(
                    arrayListOf(
                        spinFragment.binding?.gameHeader?.textView,
                        spinFragment.binding?.up,
                        spinFragment.binding?.down,
                        spinFragment.binding?.payDown,
                        spinFragment.binding?.payUp,
                        spinFragment.binding?.rebetBtn,
                        spinFragment.binding?.newRoundBtn,
                        spinFragment.binding?.hamburgerMenu?.binding?.gameTitle,
                        spinFragment.binding?.betAmountbox?.betText,
                        spinFragment.binding?.errorText,
                    ),
                    null
                )
                // The button text comes from CMS, looked up by the view's tag with its current
                // text passed along, and is shown with a "+ " prefix.
                spinFragment.binding?.hamburgerMenu?.binding?.addMoneyButton?.apply {
                    GiftAmountText.setTextWithPrefix(
                        "+ ",
                        CMSUpdate.findValue(
                            spinFragment.binding?.hamburgerMenu?.binding?.addMoneyButton?.tag.toString(),
                            spinFragment.binding?.hamburgerMenu?.binding?.addMoneyButton?.text.toString()
                        ),
                        this
                    )
                }
                spinFragment.binding?.addMoney?.apply {
                    GiftAmountText.setTextWithPrefix(
                        "+ ",
                        CMSUpdate.findValue(
                            spinFragment.binding?.addMoney?.tag.toString(),
                            spinFragment.binding?.addMoney?.text.toString()
                        ),
                        this
                    )
                }
                spinFragment.binding?.progressMeterComponent?.updateTime()
                spinFragment.context?.let { context ->
                    spinFragment.binding?.progressMeterComponent?.imageDownload(context, "spin-da-bottle")
                    spinFragment.activity?.let { activity ->
                        spinFragment.binding?.progressMeterComponent?.let { progressMeterComponent ->
                            val gameId: Array<String> = context.resources.getStringArray(R.array.spin_da_bottle_array)
                            progressMeterComponent.imageDownloadGenericBy(
                                activity,
                                gameId,
                                spinFragment.gameDetails?.name ?: ""
                            )
                        }
                    }
                }
            } else if (loadingState.status == Status.FAILED) {
                // On failure the timer and default images are still updated, so the screen does
                // not wait on CMS files.
                spinFragment.binding?.progressMeterComponent?.updateTime()
                spinFragment.context?.let { spinFragment.binding?.progressMeterComponent?.imageDownload(it, "spin-da-bottle") }
            }
        }

        private fun observeGameAvailableState(spinFragment: SpinFragment, loadingState: LoadingState) {
            // Loading states are ignored, and both SUCCESS and FAILED go on to pick a theme and
            // request CMS text, so the screen is set up even when the availability call fails.
            if (loadingState.status == Status.RUNNING) return
            // The special theme defaults to on when no choice is stored, or when preferences is
            // null, but only while the view model reports it as available.
            val isSpecialTheme = if (spinFragment.viewModel?.specialThemeAvailable == true) {
                spinFragment.preferences?.getBoolean("SPIN_DA_BOTTLE_SPECIAL_THEME", true) ?: true
            } else {
                // When the special theme is not available, the stored choice is removed so an old
                // setting is not picked up later.
                spinFragment.editor?.remove("SPIN_DA_BOTTLE_SPECIAL_THEME")
                spinFragment.editor?.apply()
                false
            }
            if (isSpecialTheme) {
                // currentPageName is lateinit and is set only here. observeFilesState reads it, so
                // it throws if files arrive before this has run once.
                spinFragment.currentPageName = "sg_spin_da_bottle_special_theme"
                spinFragment.binding?.selectUpBtn?.setBackgroundColor(0xFFFF3D30.toInt())
                spinFragment.binding?.chipSlider?.seekBarColor(0xFFFF3535.toInt())
                spinFragment.binding?.betchipContainer?.setColorByColor(0xFFA05054.toInt())
                spinFragment.binding?.hamburgerMenu?.setHeaderColor(0xFF7E373E.toInt())
                spinFragment.binding?.hamburgerMenu?.setBodyColor(0xFF683140.toInt())
                spinFragment.binding?.gameHeader?.chat?.imageTintList = ColorStateList.valueOf(Color.WHITE)
            } else {
                spinFragment.currentPageName = "sg_spin_da_bottle"
                // requireContext throws if the fragment is detached, unlike the nullable context
                // checks used elsewhere.
                spinFragment.binding?.selectUpBtn?.setBackgroundColor(spinFragment.requireContext().getColor(R.color.even_color))
                spinFragment.binding?.chipSlider?.seekBarColor(0xFFFFA063.toInt())
                spinFragment.binding?.betchipContainer?.setColor(R.color.chip_bg_bottle)
                spinFragment.binding?.hamburgerMenu?.setHeaderColor(spinFragment.requireContext().getColor(R.color.spin_ham_menu_header_color))
                spinFragment.binding?.hamburgerMenu?.setBodyColor(spinFragment.requireContext().getColor(R.color.spin_ham_menu_bg_color))
                spinFragment.binding?.gameHeader?.chat?.imageTintList = ColorStateList.valueOf(0xFF008511.toInt())
            }

            // This works on a copy, so cmsApiList never gains the page name and repeated calls do
            // not stack duplicates. Example: ["a", "b"] is sent as [page, "a", "b"].
            val arrayPair = spinFragment.cmsApiList.toMutableList()
            arrayPair.add(0, spinFragment.currentPageName)

            if (spinFragment.context != null) {
                spinFragment.binding?.progressMeterComponent?.callCMSAPI(spinFragment.cmsViewModel, ArrayList(arrayPair), spinFragment.currentPageName, spinFragment.langCode)
            }
        }

        private fun observeGiftV2State(spinFragment: SpinFragment, loadingState: LoadingState) {
            when (loadingState.status) {
                Status.SUCCESS -> {
                    val data = (loadingState.data as HTTPResponse?)?.data as PromotionGiftsResponse?
                    if (data != null) {
                        // The observer is dropped after the first non-null gift response, so later
                        // emissions cannot replace the chip list again.
                        spinFragment.promotionalGiftViewModel.observePromotionalGiftV2().removeObservers(spinFragment.viewLifecycleOwner)
                        spinFragment.binding?.progressMeterComponent?.updateTime()
                        spinFragment.promotionGiftsResponse = data
                        spinFragment.promotionGiftsResponse?.let {
                            // A null entityList counts as empty, and the plain betChipList is
                            // used.
                            if ((it.entityList ?: emptyList()).isNotEmpty()) {
                                spinFragment.binding?.betchipContainer?.setChipList(spinFragment.getUpdatedChipList(spinFragment.betChipList))
                            } else {
                                spinFragment.binding?.betchipContainer?.setChipList(spinFragment.betChipList)
                            }
                        }
                    }
                }
                Status.RUNNING -> {
                    // Nothing to do while loading
                }
                // On failure the plain chips are shown, but only if betChipList has already been
                // set. Otherwise the container keeps what it had.
                Status.FAILED -> {
                    spinFragment.binding?.progressMeterComponent?.updateTime()
                    spinFragment.betChipList?.let {
                        spinFragment.binding?.betchipContainer?.setChipList(it)
                    }
                }
            }
        }
    }

    private fun observeGameAvailable() {
        // The observer is tied to the view lifecycle, so it stops when the view is destroyed.
        viewModel?.observeGameAvailableData()?.observe(viewLifecycleOwner) {
            observeGameAvailableState(this, it)
        }
    }

    private fun observeGiftV2() {
        // This is the same LiveData that observeGiftV2State later removes its observers from.
        val liveData = promotionalGiftViewModel.observePromotionalGiftV2()
        liveData.observe(viewLifecycleOwner) {
            observeGiftV2State(this, it)
        }
    }

}
