package com.velravio.redblack.views.fragments

import android.content.SharedPreferences
import android.view.View
import androidx.lifecycle.Observer
import com.velravio.aggregator.R
import com.velravio.cms.utils.CMSUpdate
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
import com.velravio.redblack.constants.RedBlackConstant
import com.velravio.redblack.viewmodels.GameViewModel
import com.velravio.sglibrary.databinding.RedblackMainGameFragmentBinding
import account.AccountEventListener

class RedBlackFragment : BaseFragment<GameViewModel, RedblackMainGameFragmentBinding>(),GameMainActivity.GameFragment,
    AccountEventListener, LaunchRateAlgo.ReturnDeviceIdentifier {
    private var betChipList: ArrayList<Double>? = null
    var preferences: SharedPreferences? = null
    private var promotionGiftsResponse: PromotionGiftsResponse? = null
    private var walletBalance: Double? = null
    lateinit var soundViewModel: SoundViewModel
    private var betAmountFinal: Double = 0.0
    private var gameDetails: GameDetails? = null

    private fun observeGiftV2() {
        promotionalGiftViewModel.observePromotionalGiftV2().observe(
            viewLifecycleOwner,
            Observer {
                when (it.status) {
                    Status.RUNNING -> {
                    }
                    Status.SUCCESS -> {

                        // Only the first SUCCESS result is applied, because the observer is
                        // removed here. Later emissions from the same live data will not reset the
                        // chip list.
                        promotionalGiftViewModel.observePromotionalGiftV2().removeObservers(viewLifecycleOwner)
                        val data = (it.data as HTTPResponse<PromotionGiftsResponse?>?)?.data
                        // A SUCCESS without a body leaves the chip container and the progress
                        // meter untouched. In that case updateTime is not called on this path.
                        if (data != null) {
                            promotionGiftsResponse = data
                            binding?.progressMeterComponent?.updateTime()
                            // When at least one promotional gift entity exists, the chips shown
                            // come from getUpdatedChipList. With a null or empty entity list, the
                            // plain betChipList is shown unchanged.
                            if (promotionGiftsResponse?.entityList?.isNotEmpty() == true) {
                                binding?.betchipContainer?.setChipList(getUpdatedChipList(betChipList))
                            } else {
                                binding?.betchipContainer?.setChipList(betChipList)
                            }
                        }
                    }
                    Status.FAILED -> {
                        binding?.progressMeterComponent?.updateTime()
                        // On failure the chips fall back to betChipList, but only if it has
                        // already been set. A null list is never passed to the container.
                        if (betChipList != null && true) binding?.betchipContainer?.setChipList(
                            betChipList
                        )
                    }
                }
            },
        )
    }


    private fun onAmountChangeChipSlider(amount: Double, fromUser: Boolean) {
        if (fromUser) {
            soundViewModel.play(getString(R.string.slider))
            // Only changes made by the user play a sound and update the round amount. Programmatic
            // moves are ignored.
            roundViewModel.betAmountFromSlider = amount
        }
    }

    private fun onAmountChangeStartChipSlider(amount: Double?) {
        roundViewModel.betAmountFromSlider = amount
        // This throws if betAmountFromBetChipContainer is still null when the slider starts. A
        // missing wallet balance counts as 0.0, so any positive bet shows the error.
        if (roundViewModel.betAmountFromBetChipContainer!! > (walletBalance ?: 0.0)) {
            binding?.errorText?.visibility= View.VISIBLE
            binding?.betAmountbox?.setErrorBetAmount()
            // When the bet exceeds the balance, the slider is pushed to its maximum while the
            // error text and error layout are shown.
            binding?.redChipSlider?.setSeekMax()
        } else {
            binding?.errorText?.visibility= View.INVISIBLE
            binding?.betAmountbox?.setErrorBetAmountLayout()

        }

    }

    private fun onAmountChangeStopChipSlider(amount: Double?) {
        if (amount != null) {
            // The slider sound plays only when the released amount differs from the last stored
            // one. Stopping on the same value, or on null, stays silent.
            if (betAmountFinal != amount) {
                soundViewModel.play(getString(R.string.slider))
            }
            betAmountFinal = amount
        }
        // Unlike the stored betAmountFinal, the round's slider amount is overwritten even with
        // null.
        roundViewModel.betAmountFromSlider = amount
    }


    companion object {
        private fun observeFilesResult(fragment: RedBlackFragment, it: LoadingState<*>) {
            if (it.status == Status.SUCCESS) {
                fragment.binding?.hamburgerMenu?.binding?.gameTitle?.text =
                    fragment.getString(R.string.redblack_name)
                CMSUpdate.setFiles(it.data as List<Nothing>?)
                // Sound and music default to on when the preference is missing. Both are null if
                // no preferences object has been set.
                val sound = fragment.preferences?.getBoolean(RedBlackConstant.SOUND, true)
                val music = fragment.preferences?.getBoolean(RedBlackConstant.MUSIC, true)
                fragment.context?.let { context ->
                    fragment.binding?.progressMeterComponent?.imageDownload(context, "red-black")
                    fragment.activity?.let { activity ->
                        fragment.binding?.progressMeterComponent?.imageDownloadGenericBy(
                            activity,
                            context.resources.getStringArray(R.array.red_black_images_array),
                            fragment.gameDetails?.name ?: fragment.getString(R.string.redblack_name)
                        )
                    }
                }

                fragment.context?.let { context ->
                    fragment.binding?.progressMeterComponent?.setSoundManager(
                        RedBlackConstant.BLACK,
                        fragment.getString(R.string.redblack_name),
                        sound,
                        music,
                        SGSoundPool.SoundFileCategory.REDBLACK,
                        fragment.gameDetails,
                        context
                    )
                }
                // loadSound runs only while the fragment is attached to a context. This is the
                // same guard used by setSoundManager just above.
                fragment.context?.let {
                    fragment.binding?.progressMeterComponent?.loadSound(
                        fragment.soundViewModel
                    )
                }

                // anotherText appears twice in this list, so it is passed to CMSUpdate twice.
                CMSUpdate.updateTextView(
                    listOf(
                        fragment.binding?.gameHeader?.textView,
                        fragment.binding?.black,
                        fragment.binding?.red,
                        fragment.binding?.nextHandText,
                        fragment.binding?.anotherText,
                        fragment.binding?.payText,
                        fragment.binding?.betAmountbox?.betText,
                        fragment.binding?.hamburgerMenu?.binding?.gameTitle,
                        fragment.binding?.anotherText,
                        fragment.binding?.newRoundButton,
                        fragment.binding?.errorText
                    )
                )
                fragment.binding?.hamburgerMenu?.binding?.addMoneyButton?.let {
                    // The button label is rebuilt as "+ " followed by the value CMSUpdate finds
                    // for the button's tag. The current text is given as the second argument.
                    it.text = "+ " + CMSUpdate.findValue(
                        fragment.binding?.hamburgerMenu?.binding?.addMoneyButton?.tag.toString(),
                        fragment.binding?.hamburgerMenu?.binding?.addMoneyButton?.text.toString()
                    )
                }
                fragment.binding?.addMoney?.let {
                    it.text = "+ " + CMSUpdate.findValue(
                        fragment.binding?.addMoney?.tag.toString(),
                        fragment.binding?.addMoney?.text.toString()
                    )
                }
                fragment.binding?.progressMeterComponent?.updateTime()
                fragment.initHamburgerMenu()
            } else if (it.status == Status.FAILED) {
                // On failure only the timer update and the basic image download run. The titles,
                // sounds and hamburger menu set up on SUCCESS are skipped.
                fragment.binding?.progressMeterComponent?.updateTime()
                fragment.context?.let { context ->
                    fragment.binding?.progressMeterComponent?.imageDownload(context, "red-black")
                }
            }
        }

        /**
         * Returns null when the fragment is not attached to an activity.
         */
        private fun finishAccountEventActivity(fragment: RedBlackFragment) = fragment.activity?.finish()

        private fun emptyAccountEventResult() {

        }
    }
}
