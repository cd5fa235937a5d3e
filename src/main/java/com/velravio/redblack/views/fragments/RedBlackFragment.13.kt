package com.velravio.redblack.views.fragments

import account.AccountEventListener
import android.content.SharedPreferences
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.animation.AnimationUtils
import androidx.lifecycle.lifecycleScope
import com.velravio.cms.viewmodel.CMSViewModel
import com.velravio.common.util.EdgeToEdgeManager
import com.velravio.commons.components.DraveNor
import com.velravio.commons.components.SGFreeBetGiftDialogV2
import com.velravio.commons.models.enums.PagingFetchType
import com.velravio.commons.utils.Analytics
import com.velravio.commons.utils.LaunchRateAlgo
import com.velravio.commons.viewmodels.SoundViewModel
import com.velravio.commons.views.BaseFragment
import com.velravio.commons.views.DialogHowToPlay
import com.velravio.commons.views.GameMainActivity
import com.velravio.lobby.remote.models.GameDetails
import com.velravio.redblack.constants.RedBlackConstant
import com.velravio.redblack.viewmodels.GameViewModel
import com.velravio.redblack.views.adapters.DraveNorAdapter
import com.velravio.sglibrary.databinding.RedblackMainGameFragmentBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RedBlackFragment : BaseFragment<GameViewModel, RedblackMainGameFragmentBinding>(),
    GameMainActivity.GameFragment, AccountEventListener, LaunchRateAlgo.ReturnDeviceIdentifier {
    lateinit var soundViewModel: SoundViewModel
    private var gameDetails: GameDetails? = null
    private var globalFlag: Boolean = false
    private var campaignCompletedToastShowTimeStamp: Long = 0
    private var oneTap: Int = 0
    private var editor: SharedPreferences.Editor? = null
    private var howToPlay: DialogHowToPlay? = null
    private var draveNor: DraveNor? = null
    private var betChipList: java.util.ArrayList<Double>? = null
    private var cmsViewModel: CMSViewModel? = null
    private var sgFreeBetGiftDialog: SGFreeBetGiftDialogV2? = null


    private fun setStatusBarColor() {
        activity?.let { activity ->
            val window: Window = activity.window
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            EdgeToEdgeManager.setupEdgeToEdge(activity, false)
            EdgeToEdgeManager.applyStatusBarColor(
                window,
                activity.getColor(com.velravio.aggregator.R.color.toolbar_strip_red_black)
            )
        }
    }

    private fun setOneTapAction(boolean: Boolean) {
        // Controls are re-enabled and the loader is removed whether the one-tap choice was
        // accepted or declined.
        enableButtons()
        removeLoader()

        if (boolean) {
            soundViewModel.toggleSound(soundViewModel.mSoundManager.isOn())
            // This check repeats the outer condition, so only the true branch runs: oneTap is set
            // to 1 and true is stored.
            if (boolean) {
                oneTap = 1
                editor?.putBoolean(RedBlackConstant.ONE_TAP, true)
            } else {
                oneTap = 0
                editor?.putBoolean(RedBlackConstant.ONE_TAP, false)
            }
            // apply() writes the preference asynchronously. Nothing happens when no editor has
            // been assigned.
            editor?.apply()
            initHamburgerMenu()
            activity?.supportFragmentManager?.V()
        } else {
            activity?.supportFragmentManager?.V()
        }
    }


    private fun showDraveNor() {
        if (context != null) {
            draveNor = activity?.let {
                DraveNor(it, "Red-Black")
                    .setDraveNorFetchRequest { offSet, limit ->
                        draveNorViewModel.getDraveNorList(
                            offSet,
                            limit,
                            PagingFetchType.VIEW_MORE
                        )
                    }
                    .setDraveNorArchiveFetchRequest { offSet, limit ->
                        draveNorViewModel.getDraveNorList(
                            offSet,
                            limit,
                            PagingFetchType.ARCHIVE_MORE
                        )
                    }
                    .fullDialog().let {
                        // The adapter is attached before callService(), so the fetched rows have
                        // an adapter to go into.
                        return@let it.setAdapter(null, DraveNorAdapter(soundViewModel, requireActivity()))
                    }.callService()
            }

            // Items are cleared on dismiss, so the next opening of the history does not show stale
            // rows.
            draveNor?.setOnDismissListener {
                draveNor?.clearItems()
            }
        }
    }

    private fun showCampaignToast() {
        val isAlreadyRecentlyShown = try {
            // Counts as recently shown only when a previous show time exists and is under 30
            // seconds old. A zero stamp means the toast was never shown, so the first call always
            // displays it.
            val recentlyShown = campaignCompletedToastShowTimeStamp != 0L &&
                (System.currentTimeMillis() - campaignCompletedToastShowTimeStamp) < 30000
            // The stamp is refreshed on every call, even a suppressed one, so repeated calls
            // arriving within 30 seconds of each other keep the toast hidden.
            campaignCompletedToastShowTimeStamp = System.currentTimeMillis()
            recentlyShown
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
        if (!isAlreadyRecentlyShown) {
            try {
                getBinding()?.apply {
                    giftToastBar.setCampaignCompletedText()
                    giftToastBar.visibility = View.VISIBLE
                    giftToastBar.startAnimation(
                        AnimationUtils.loadAnimation(
                            context,
                            com.velravio.aggregator.R.anim.fade_in_fade_out_toast
                        )
                    )
                }
                lifecycleScope.launch {
                    // The 1800 ms wait gives the fade animation time to play before the bar is
                    // hidden. The coroutine runs in lifecycleScope, so it is cancelled if the
                    // fragment's lifecycle ends first.
                    delay(1800L)
                    // After the delay the fragment may have lost its activity or its binding. Both
                    // are checked, and nothing is touched if either is gone.
                    activity?.let {
                        getBinding()?.apply {
                            giftToastBar.visibility = View.GONE
                            // Clearing clickability keeps the hidden bar from taking taps.
                            giftToastBar.isClickable = false
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun showHowToPlay(autoPlay: Boolean = false, autoPlayState: () -> Unit = {}) {
        context?.let {
            howToPlay = DialogHowToPlay(
                it,
                gameDetails?.name,
                null,
                it.getDrawable(com.velravio.aggregator.R.drawable.redblack_bet_history_bg),
                autoPlayState
            )
            howToPlay?.show()
            // The paytable analytics event is sent only when autoPlay is true, and only if a
            // context exists.
            if (autoPlay) Analytics.sendEvents("PaytableCheck", gameDetails?.name)
        }
    }

    private fun updateFbgAmountInUi(fbgNumber: Double) {
        sgFreeBetGiftDialog?.let {
            // An open free-bet gift dialog is closed and released before the chosen amount is
            // shown. A dialog that is not showing is kept.
            if (it.dialog?.isShowing == true) {
                sgFreeBetGiftDialog?.closeDialog()
                sgFreeBetGiftDialog = null
            }
        }
        getBinding()?.apply {
            betAmountbox.showHideFbgCrossButton(View.VISIBLE)
            betAmountbox.showHideFbgIcon(View.VISIBLE, View.INVISIBLE)
            // The amount box and the slider both receive the same amount and chip list, so the two
            // controls stay in sync.
            betAmountbox.setBetAmount(fbgNumber, betChipList)
            redChipSlider.setBetAmount(fbgNumber, betChipList)
            chipOverlay.visibility = View.VISIBLE
        }
    }

    fun deleteAllFiles() {
        cmsViewModel?.deleteCMSFiles()
    }

    fun disableButtons() {
        // globalFlag mirrors the enabled state and is changed together with it by disableButtons
        // and enableButtons. Keep the two methods symmetric when adding controls.
        globalFlag = false
        getBinding()?.apply {
            hamburgerMenu.isClickable = false
            gameHeader.setListener(false)
            redChipSlider.isEnabled = false
            redChipSlider.seekBarEnable(false)
            betchipContainer.setChipsClick(false)
            addMoney.isClickable = false
        }
    }

    fun enableButtons() {
        globalFlag = true
        getBinding()?.apply {
            hamburgerMenu.isClickable = true
            gameHeader.setListener(true)
            redChipSlider.isEnabled = true
            redChipSlider.seekBarEnable(true)
            betchipContainer.setChipsClick(true)
            addMoney.isClickable = true
        }
    }

}
