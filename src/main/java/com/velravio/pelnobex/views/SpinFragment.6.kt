package com.velravio.pelnobex.views

import android.annotation.SuppressLint
import android.content.SharedPreferences
import android.view.View
import account.AccountEventListener
import com.velravio.aggregator.R
import com.velravio.cms.utils.CMSUpdate
import com.velravio.commons.VelraVioManager
import com.velravio.commons.components.SGConfirmDialogFragment
import com.velravio.commons.components.SGHamburgerMenu
import com.velravio.commons.models.LeftMenuButton
import com.velravio.commons.models.MenuIconSize
import com.velravio.commons.utils.Analytics
import com.velravio.commons.utils.LaunchRateAlgo
import com.velravio.commons.utils.SGSoundPool
import com.velravio.commons.viewmodels.SoundViewModel
import com.velravio.commons.views.BaseFragment
import com.velravio.commons.views.GameMainActivity
import com.velravio.lobby.remote.models.GameDetails
import com.velravio.sglibrary.databinding.PelnobexGameFragmentBinding
import com.velravio.pelnobex.viewmodels.AvailableViewModel
import navigation.GotoTarget

class SpinFragment :
    BaseFragment<AvailableViewModel, PelnobexGameFragmentBinding>(),
    LaunchRateAlgo.ReturnDeviceIdentifier,
    GameMainActivity.GameFragment, AccountEventListener {

    companion object {
        const val BOTTLE = "Bottle/"
    }

    internal var preferences: SharedPreferences? = null
    private var editor: SharedPreferences.Editor? = null
    internal var gameDetails: GameDetails? = null
    internal lateinit var soundViewModel: SoundViewModel
    private var oneTap: Boolean = false

    private var userName = ""
    private var userImage = ""

    /**
     * Builds the side menu entries and sets up the hamburger menu.
     */
    @SuppressLint("WrongConstant")
    internal fun initHamburgerMenu() {
        // A null view model is treated as having no special theme, so the toggle is left out.
        val specialThemeAvailable = viewModel?.specialThemeAvailable?:false
        val list = arrayListOf(
            LeftMenuButton(id = 0,
            CMSUpdate.findValue(getString(R.string.music_cms), getString(R.string.music_menu), null),
            R.drawable.music,
            MenuIconSize(R.dimen._15sdp, R.dimen._12sdp),
            {},
            isToggle = true,
            initialStateOn = preferences?.getBoolean("SPIN_DA_BOTTLE_MUSIC", true),
            onColor = R.color.bottle_toggle_on_color,
            offColor = R.color.bottle_toggle_off_color,
            onToggleAction = { isOn ->
                if (isOn) {
                    // The preference is written and applied before it is read back, so bgMusicOn
                    // below is true when playMusic runs; reading first could pass the old false
                    // value.
                    editor?.putBoolean("SPIN_DA_BOTTLE_MUSIC", true)
                    editor?.apply()
                    // Both flags fall back to true when preferences is null, so playback is
                    // attempted with music and sound on by default.
                    var bgMusicOn: Boolean? = preferences?.getBoolean("SPIN_DA_BOTTLE_MUSIC", true)
                    var gameMusicOn = preferences?.getBoolean("SPIN_DA_BOTTLE_SOUND", true)
                    // Music starts only while the fragment is attached; a detached fragment has a
                    // null context and skips playback, while the stored preference still changes.
                    context?.let {
                        binding?.progressMeterComponent?.playMusic(
                            BOTTLE,
                            getString(R.string.bottle_name),
                            gameMusicOn,
                            SGSoundPool.SoundFileCategory.BOTTLE,
                            gameDetails,
                            it,
                            soundViewModel,
                            bgMusicOn,
                            getString(R.string.bg_music)
                        )
                    }
                } else {
                    // Turning music off stops playback right away; the shared apply after the
                    // branch persists this value.
                    editor?.putBoolean("SPIN_DA_BOTTLE_MUSIC", false)
                    binding?.progressMeterComponent?.stopSound(soundViewModel)
                }
                editor?.apply()
            }),
            LeftMenuButton(id = 0,
            CMSUpdate.findValue(getString(R.string.sound_cms), getString(R.string.sound_menu), null),
            R.drawable.ic_sound,
            MenuIconSize(R.dimen._15sdp, R.dimen._12sdp),
            {},
            isToggle = true,
            initialStateOn = preferences?.getBoolean("SPIN_DA_BOTTLE_SOUND", true),
            onColor = R.color.bottle_toggle_on_color,
            offColor = R.color.bottle_toggle_off_color,
            onToggleAction = { isOn ->
                if (isOn) {
                    // The stored flag and the sound manager are kept in step so later reads of
                    // SPIN_DA_BOTTLE_SOUND match mSoundManager.isOn.
                    editor?.putBoolean("SPIN_DA_BOTTLE_SOUND", true)
                    soundViewModel.mSoundManager.setOn(true)
                } else {
                    editor?.putBoolean("SPIN_DA_BOTTLE_SOUND", false)
                    soundViewModel.mSoundManager.setOn(false)
                }
                editor?.apply()
                soundViewModel.toggleSound(soundViewModel.mSoundManager.isOn)
            }
        ),
            LeftMenuButton(id = 0,
            CMSUpdate.findValue(getString(R.string.one_tap_bet_cms), getString(R.string.onetap_bet_menu), null),
            R.drawable.ic_one_tap_bet,
            MenuIconSize(R.dimen._15sdp, R.dimen._10sdp),
            {},
            isToggle = true,
            initialStateOn = preferences?.getBoolean("SPIN_DA_BOTTLE_ONE_TAP", false),
            onColor = R.color.bottle_toggle_on_color,
            offColor = R.color.bottle_toggle_off_color,
            onToggleAction = { isOn ->
                soundViewModel.toggleSound(soundViewModel.mSoundManager.isOn)
                if (isOn) {
                    // oneTap holds the in-memory copy of the stored SPIN_DA_BOTTLE_ONE_TAP flag
                    // and must be changed together with it.
                    oneTap = true
                    editor?.putBoolean("SPIN_DA_BOTTLE_ONE_TAP", true)
                } else {
                    oneTap = false
                    editor?.putBoolean("SPIN_DA_BOTTLE_ONE_TAP", false)
                }
                editor?.apply()
            }),
            LeftMenuButton(id = 0,
            CMSUpdate.findValue(getString(R.string.how_to_play_nav_cms), getString(R.string.how_to_play_menu), null),
            R.drawable.ic_how_to_play,
            MenuIconSize(R.dimen._13sdp, R.dimen._13sdp),
            {
                // How to play is not opened while a confirm dialog fills flContent, so it does not
                // stack on top of that dialog.
                if (!(requireActivity().supportFragmentManager.findFragmentById(R.id.flContent) is SGConfirmDialogFragment)) {
                    showHowToPlay()
                }
            },
            false,
            null,
            null,
            null,
            null),
            LeftMenuButton(id = 0,
            CMSUpdate.findValue(getString(R.string.bet_history_cms), getString(R.string.dravenor_menu), null),
            R.drawable.ic_dravenor,
            MenuIconSize(R.dimen._17sdp, R.dimen._17sdp),
            {
                // Bet history follows the same rule and stays closed while a confirm dialog fills
                // flContent.
                if (!(requireActivity().supportFragmentManager.findFragmentById(R.id.flContent) is SGConfirmDialogFragment)) {
                    showDraveNor()
                }
            },
            false,
            null,
            null,
            null,
            null
        ))

        // The special theme entry is inserted at index 3, so it lands after music, sound and one
        // tap bet and pushes how to play and bet history down by one; reordering the base list
        // changes where it appears.
        if (specialThemeAvailable) {
            // The special theme toggle goes right after the one tap bet entry
            list.add(3,
                LeftMenuButton(id = 0,
                    CMSUpdate.findValue(getString(R.string.special_theme_cms), getString(R.string.special_theme_cms), null),
                    R.drawable.brush,
                    MenuIconSize(R.dimen._15sdp, R.dimen._12sdp),
                    {},
                    isToggle = true,
                    initialStateOn = preferences?.getBoolean(
                        "SPIN_DA_BOTTLE_SPECIAL_THEME",
                        true
                    ) ?: true,
                    onColor = R.color.bottle_toggle_on_color,
                    offColor = R.color.bottle_toggle_off_color,
                    onToggleAction = { isOn ->
                        editor?.putBoolean("SPIN_DA_BOTTLE_SPECIAL_THEME", isOn)
                        editor?.apply()
                        Analytics.sendEvents(
                            if (isOn) "spin_da_bottle_special_theme_on" else "spin_da_bottle_special_theme_off",
                            getString(R.string.bottle_name)
                        )
                        binding?.drawerLayout?.closeDrawers()
                        binding?.progressMeterComponent?.stopSound(soundViewModel)
                        newRound()
                        reloadGame()
                    }
                ))
        }
        // The menu is set up with the full list; entries added after this call would not show.
        binding?.hamburgerMenu?.setup(
            SGHamburgerMenu.SetUpDetails(
                soundViewModel,
                R.string.bottle_name,
                userImage,
                userName,
                list,
                centerWindowAction = {
                    binding?.drawerLayout?.closeDrawers()
                },
                exitAction = {
                    VelraVioManager.getInstance()
                        .gotoElneTia(GotoTarget.Deposit, null)
                }
            ),
            requireActivity()
        )
        binding?.hamburgerMenu?.setBottleImage()
        binding?.hamburgerMenu?.setSDBBottomImage()
    }


    /**
     * Each gift the view model emits makes the offer view visible before passing the claim on, so
     * a hidden view still shows the result.
     */
    private fun initPromotionalGiftListener() {
        // Observing through viewLifecycleOwner stops updates when the view is destroyed, so
        // binding is not touched after teardown.
        promotionalGiftViewModel.observePromotionalGift()
            .observe(viewLifecycleOwner) { claimGift ->
                binding?.sgslOfferGift?.visibility = View.VISIBLE
                binding?.sgslOfferGift?.claimGiftSuccess(claimGift)
            }
    }

}
