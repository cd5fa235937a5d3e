package com.velravio.soldevo.view

import android.content.SharedPreferences
import androidx.fragment.app.Fragment
import com.velravio.aggregator.R
import com.velravio.cms.utils.CMSUpdate
import com.velravio.commons.VelraVioManager
import com.velravio.commons.components.SGConfirmDialogFragment
import com.velravio.commons.components.SGHamburgerMenu
import com.velravio.commons.components.setPrefixedText
import com.velravio.commons.models.LeftMenuButton
import com.velravio.commons.models.MenuIconSize
import com.velravio.commons.utils.Analytics
import com.velravio.commons.utils.LaunchRateAlgo
import com.velravio.commons.utils.SGSoundPool
import com.velravio.commons.views.GameMainActivity
import com.velravio.lobby.remote.models.GameDetails
import com.velravio.sglibrary.databinding.FragmentSoldeVoBinding
import com.velravio.soldevo.model.local.LocalGameDetailsEntity
import com.velravio.soldevo.model.response.UserValidateResponse
import account.AccountEventListener
import navigation.GotoTarget

class SoldeVoFragment : Fragment(), GameMainActivity.GameFragment, AccountEventListener,
    LaunchRateAlgo.ReturnDeviceIdentifier {

    /**
     * These fields are nullable and are read only through safe calls, so a handler that fires
     * before they are set, or after they are cleared, does nothing.
     */
    private var binding: FragmentSoldeVoBinding? = null
    private var userValidateResponse:UserValidateResponse? = null
    private var preferences: SharedPreferences? = null
    private var editor: SharedPreferences.Editor? = null
    private var gameDetails: GameDetails? = null
    private var localGameDetails: List<LocalGameDetailsEntity>? = null
    private val cmsGameName: String = ""

    private fun initHamburgerMenu() {
        // getString needs an attached context, and the confirm-dialog checks below need the
        // activity's fragment manager. Without a context or an activity, the menu is not set up at
        // all.
        if (context != null) {
            activity?.let {fragActivity->
                val musicMenuCMSTitle: String = CMSUpdate.findValue(getString(R.string.music_cms), getString(R.string.music_menu), null)
                val musicMenuButton = LeftMenuButton(
                    0,
                    musicMenuCMSTitle,
                    R.drawable.music,
                    MenuIconSize(width = R.dimen._15sdp, height = R.dimen._12sdp),
                    { },
                    true,
                    preferences?.getBoolean("soldevo_music", true),
                    R.color.soldevo_toggle_on_color,
                    R.color.soldevo_toggle_off_color
                ) { isSelected ->
                    Analytics.sendEvents("MusicClicked", gameDetails?.name, if (isSelected) "On" else "Off")
                    // The choice is persisted before music starts or stops. This keeps the stored
                    // toggle in step with what the menu shows the next time the menu is built.
                    editor?.putBoolean("soldevo_music", isSelected)
                    editor?.apply()
                    if (isSelected) {
                        // The preference is read back right after apply(). apply() updates the
                        // in-memory SharedPreferences before the disk write finishes, so this read
                        // already sees the new value, and musicOn is true on this branch.
                        val musicOn = (preferences?.getBoolean("soldevo_music", true))
                        val soundOn = (preferences?.getBoolean("soldevo_sound", true))
                        context?.let { ctx ->
                            binding?.progressMeterComponent?.playMusic(
                                "SoldeVo/",
                                cmsGameName,
                                soundOn,
                                SGSoundPool.SoundFileCategory.SOLDEVO,
                                gameDetails,
                                ctx,
                                soundViewModel,
                                musicOn,
                                getString(R.string.bg_music)
                            )
                        }
                    } else {
                        binding?.progressMeterComponent?.stopSound(soundViewModel)
                    }
                }
                val soundMenuCMSTitle: String = CMSUpdate.findValue(getString(R.string.sound_cms), getString(R.string.sound_menu), null)
                val soundMenuButton = LeftMenuButton(
                    0,
                    soundMenuCMSTitle,
                    R.drawable.ic_sound,
                    MenuIconSize(width = R.dimen._15sdp, height = R.dimen._12sdp),
                    { },
                    true,
                    preferences?.getBoolean("soldevo_sound", true),
                    R.color.soldevo_toggle_on_color,
                    R.color.soldevo_toggle_off_color
                ) { isSelected ->
                    Analytics.sendEvents("SoundClicked", gameDetails?.name, if (isSelected) "On" else "Off")
                    editor?.putBoolean("soldevo_sound", isSelected)
                    // isOn is set before toggleSound is called because toggleSound is passed the
                    // value read back from mSoundManager. Swapping these two lines would pass the
                    // old state.
                    soundViewModel.mSoundManager.isOn = isSelected
                    soundViewModel.toggleSound(soundViewModel.mSoundManager.isOn)
                    // Unlike the music handler, apply() runs here after the sound manager has
                    // already been updated. Nothing in this handler reads the preference back, so
                    // the order does not matter.
                    editor?.apply()
                }

                val isoneTapBetClicked: String = CMSUpdate.findValue(getString(R.string.one_tap_bet_cms), getString(R.string.onetap_bet_menu), null)

                val oneTapBetButton = LeftMenuButton(
                    0,
                    isoneTapBetClicked,
                    R.drawable.ic_one_tap_bet,
                    MenuIconSize(width = R.dimen._15sdp, height = R.dimen._10sdp),
                    { },
                    true,
                    preferences?.getBoolean("soldevo_one_tap", false),
                    R.color.soldevo_toggle_on_color,
                    R.color.soldevo_toggle_off_color
                ) { isSelected ->
                    Analytics.sendEvents("OneTapBetClicked", gameDetails?.name, if (isSelected) "On" else "Off")
                    editor?.putBoolean("soldevo_one_tap", isSelected)
                    editor?.apply()
                }
                val topRecentCMSTitle: String = CMSUpdate.findValue(getString(R.string.key_top_recent_wins), getString(R.string.sg_soldevo_top_recent_wins), null)
                val topRecentButton = LeftMenuButton(
                    0,
                    topRecentCMSTitle,
                    R.drawable.sg_top_recent_wins,
                    MenuIconSize(width = R.dimen._15sdp, height = R.dimen._15sdp),
                    {
                        Analytics.sendEvents("TRWClicked", gameDetails?.name)
                        // Not opened while a confirm dialog is on screen
                        if (fragActivity.supportFragmentManager.findFragmentById(R.id.flContent) !is SGConfirmDialogFragment) {
                            showTopRecentWins()
                        }
                    },
                    false,
                    null,
                    null,
                    null,
                    null
                )
                val howToPlayCMSTitle: String = CMSUpdate.findValue(getString(R.string.how_to_play_nav_cms), getString(R.string.how_to_play_menu), null)

                val howToPlayButton = LeftMenuButton(
                    0,
                    howToPlayCMSTitle,
                    R.drawable.ic_how_to_play,
                    MenuIconSize(width = R.dimen._13sdp, height = R.dimen._13sdp),
                    {
                        Analytics.sendEvents("HTPClicked", gameDetails?.name)
                        // This uses the same rule as the top-recent-wins button: the screen is not
                        // opened while a confirm dialog fills flContent.
                        if (fragActivity.supportFragmentManager.findFragmentById(R.id.flContent) !is SGConfirmDialogFragment) {
                            showHowToPlay()
                        }
                    },
                    false,
                    null,
                    null,
                    null,
                    null
                )
                val draveNorCMSTitle: String = CMSUpdate.findValue(getString(R.string.bet_history_cms), getString(R.string.dravenor_menu), null)

                val draveNorButton = LeftMenuButton(
                    0,
                    draveNorCMSTitle,
                    R.drawable.ic_dravenor,
                    MenuIconSize(width = R.dimen._17sdp, height = R.dimen._17sdp),
                    {
                        Analytics.sendEvents("DraveNorClicked", gameDetails?.name)
                        // The same confirm-dialog check guards bet history.
                        if (fragActivity.supportFragmentManager.findFragmentById(R.id.flContent) !is SGConfirmDialogFragment) {
                            showDraveNor()
                        }
                    },
                    false,
                    null,
                    null,
                    null,
                    null
                )

                // The menu shows the buttons in this list order: the three toggles first, then the
                // three screen buttons.
                val menuButtons = listOf(
                    musicMenuButton,
                    soundMenuButton,
                    oneTapBetButton,
                    topRecentButton,
                    howToPlayButton,
                    draveNorButton
                )
                // When there is no validate response yet, the avatar URL and nickname fall back to
                // empty strings, so setup always receives non-null values.
                binding?.hamburgerMenu?.apply {
                    setup(
                        SGHamburgerMenu.SetUpDetails(
                            this@SoldeVoFragment.soundViewModel,
                            R.string.sg_soldevo,
                            userValidateResponse?.avatarUrl ?: "",
                            userValidateResponse?.nickName ?: "",
                            menuButtons,
                            { this@SoldeVoFragment.binding?.drawerLayout?.d() },
                            {
                                // The deposit navigation is handed to VelraVioManager with no
                                // extra arguments. The analytics event is sent after the
                                // navigation is requested.
                                VelraVioManager.getInstance().gotoElneTia(GotoTarget.Deposit, null)
                                Analytics.sendEvents("AddMoneyClicked", this@SoldeVoFragment.gameDetails?.name)
                            }
                        ), fragActivity)
                }
                // This runs after setup, so the SoldeVo image is applied to the menu that was
                // just configured.
                binding?.hamburgerMenu?.setSoldeVoImage()
                // The add-money label is looked up in the CMS by the button's tag
                binding?.hamburgerMenu?.binding?.addMoneyButton?.apply {
                    // A "+ " prefix is put in front of the CMS text. If the CMS has no value for
                    // the tag, the add-money dialog label is used instead.
                    setPrefixedText(
                        prefix = "+ ",
                        text = CMSUpdate.findValue(
                            cmsKey = binding?.hamburgerMenu?.binding?.addMoneyButton?.tag.toString(),
                            defaultText = getString(R.string.label_dialog_add_money)
                        ),
                        this
                    )
                }
            }
        }
    }

    /**
     * Returns true when the list is null, empty, or every entry has a betAmount of exactly 0.0.
     * Any nonzero amount, negative included, returns false at once. For example, amounts [0.0,
     * 0.0] give true, while [0.0, 5.0] give false on the second entry.
     */
    private fun isLocalGameDetailsEmpty(): Boolean {
        localGameDetails?.forEach {
            if (it.betAmount != 0.0)
                return false
        }
        return true
    }


}
