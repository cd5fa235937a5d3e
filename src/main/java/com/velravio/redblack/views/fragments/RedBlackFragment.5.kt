package com.velravio.redblack.views.fragments

import account.AccountEventListener
import android.annotation.SuppressLint
import android.content.SharedPreferences
import android.view.View
import com.velravio.aggregator.R
import com.velravio.cms.utils.CMSUpdate
import com.velravio.commons.components.ErrorDialog
import com.velravio.commons.components.SGHamburgerMenu
import com.velravio.commons.models.LeftMenuButton
import com.velravio.commons.models.MenuIconSize
import com.velravio.commons.remote.model.HTTPResponse
import com.velravio.commons.remote.model.ResultWrapper
import com.velravio.commons.remote.model.Status
import com.velravio.commons.utils.LaunchRateAlgo
import com.velravio.commons.utils.SGSoundPool
import com.velravio.commons.viewmodels.SoundViewModel
import com.velravio.commons.views.BaseFragment
import com.velravio.commons.views.GameMainActivity
import com.velravio.lobby.remote.models.GameDetails
import com.velravio.redblack.constants.RedBlackConstant
import com.velravio.redblack.utils.RedBlackErrorHandler
import com.velravio.redblack.viewmodels.GameViewModel
import com.velravio.sglibrary.databinding.RedblackMainGameFragmentBinding

/**
 * Red-Black game screen. It builds the hamburger menu, keeps the music, sound and one-tap settings
 * in shared preferences, and reacts to the game-availability result by starting the round or
 * showing an error dialog.
 */
class RedBlackFragment : BaseFragment<GameViewModel, RedblackMainGameFragmentBinding>(), GameMainActivity.GameFragment,
    AccountEventListener, LaunchRateAlgo.ReturnDeviceIdentifier {

    lateinit var soundViewModel: SoundViewModel
    private var userName = ""
    private var userImage: String = ""
    private var gameDetails: GameDetails? = null
    private lateinit var errorDialog: ErrorDialog
    var newRoundSelect: Int = 0
    private var preferences: SharedPreferences? = null
    private var editor: SharedPreferences.Editor? = null
    private var startGame: Int = 0

    /**
     * The observer is tied to viewLifecycleOwner, so availability updates stop once the view is
     * destroyed and cannot reach a stale binding.
     */
    private fun initGame() {
        getViewModel()?.observeGameAvailableData()?.observe(viewLifecycleOwner, { state ->
            when (state.status) {
                Status.SUCCESS -> {
                    // Only an explicit "not available" stops the game from starting.
                    if (state.data?.data?.isGameAvailable != false) {
                        // Marks that the game has started. It is set only on a successful
                        // availability check that did not report the game as unavailable.
                        startGame = 1
                        // newRoundSelect is passed through unchanged to user validation.
                        getUserViewModel().validateUser(newRoundSelect)
                        // The view model's chat room is requested only when the game details carry
                        // a name. The local getChatRoom call below runs either way.
                        gameDetails?.name?.let {
                            getViewModel()?.getChatRoom(it)
                        }
                        getChatRoom()
                        binding?.progressMeterComponent?.updateTime()
                    } else {
                        activity?.let {
                            // The progress meter is filled to 100 before the dialog opens, so no
                            // partly filled loader stays behind it.
                            binding?.progressMeterComponent?.updateProgressBar(100)
                            RedBlackErrorHandler.showErrorDialog(
                                it,
                                soundViewModel,
                                "Red-Black",
                                ResultWrapper.GenericError(
                                    80001,
                                    HTTPResponse<Any>(
                                        9005,
                                        getString(R.string.game_not_available),
                                        null,
                                        null,
                                        null,
                                        null
                                    )
                                ),
                                { exitGame() },
                                { restartGame() },
                                textColor = it.getColor(R.color.try_again_color),
                                closeDialog = { exitGameDialog(it) }
                            )
                        }
                        // The deck is made visible when the game is unavailable, so the table
                        // shows behind the error dialog.
                        binding?.deckFrame?.visibility = View.VISIBLE
                    }
                }

                Status.FAILED -> {
                    activity?.let {
                        // Every failure fills the progress meter first, whether or not a dialog
                        // follows.
                        binding?.progressMeterComponent?.updateProgressBar(100)
                        val error = state.error
                        // With an error object, the handler gets the server error as it is.
                        // Without one, the else branch adds a third callback that checks
                        // availability again.
                        if (error != null) {
                            // No dialog for a 403 response, nor while one is already showing.
                            if (error.code != 403 && !errorDialog.isShowing) {
                                // The deck is revealed only when a dialog will actually be shown.
                                binding?.deckFrame?.visibility = View.VISIBLE
                                RedBlackErrorHandler.showErrorDialog(
                                    it,
                                    soundViewModel,
                                    "Red-Black",
                                    error,
                                    { exitGame() },
                                    { restartGame() },
                                    textColor = it.getColor(R.color.try_again_color),
                                    closeDialog = { exitGameDialog(it) }
                                )
                            }
                        } else {
                            RedBlackErrorHandler.showErrorDialog(
                                it,
                                soundViewModel,
                                "Red-Black",
                                error,
                                { exitGame() },
                                {
                                    // The loader is removed before restarting, so restartGame does
                                    // not begin with the old loader still on screen.
                                    removeLoader()
                                    restartGame()
                                },
                                { getViewModel()?.gameAvailableStatus() },
                                textColor = it.getColor(R.color.try_again_color),
                                closeDialog = { exitGameDialog(it) }
                            )
                        }
                    }
                }

                // Nothing is done while the request is running; the progress meter keeps its
                // current state.
                Status.RUNNING -> {
                }
            }
        })
    }

    @SuppressLint("WrongConstant")
    private fun initHamburgerMenu() {
        // Menu entries appear in this order. Music and sound default to on when no preference is
        // stored, and one-tap bet defaults to off. Toggle entries get their starting state from
        // preferences; the how-to-play and bet-history entries are plain buttons with no switch.
        val listOfHamburgerItems = listOf(
            LeftMenuButton(
                0,
                titleRes = CMSUpdate.findValue(getString(R.string.music_cms), getString(R.string.music_menu), null),
                DrawableRes = R.drawable.music,
                menuIconSize = MenuIconSize(
                    R.dimen._15sdp, R.dimen._12sdp
                ),
                onClick = { },
                isToggle = true,
                switchState = preferences?.getBoolean(RedBlackConstant.MUSIC, true),
                colorResTrue = R.color.redblack_toggle_on_color,
                colorResFalse = R.color.redblack_toggle_off_color,
                switchListener = { state -> initHamburgerMenuMusic(this, state)  }
            ),
            LeftMenuButton(
                0,
                titleRes = CMSUpdate.findValue(getString(R.string.sound_cms), getString(R.string.sound_menu), null),
                DrawableRes = R.drawable.ic_sound,
                menuIconSize = MenuIconSize(
                    R.dimen._15sdp, R.dimen._12sdp
                ),
                onClick = {},
                isToggle = true,
                switchState = preferences?.getBoolean(RedBlackConstant.SOUND, true),
                colorResTrue = R.color.redblack_toggle_on_color,
                colorResFalse = R.color.redblack_toggle_off_color,
                switchListener = { state ->
                    initHamburgerMenuFirst(this, state)
                }
            ),
            LeftMenuButton(
                0,
                titleRes = CMSUpdate.findValue(getString(R.string.one_tap_bet_cms), getString(R.string.onetap_bet_menu), null),
                DrawableRes = R.drawable.ic_one_tap_bet,
                menuIconSize = MenuIconSize(
                    R.dimen._15sdp, R.dimen._10sdp
                ),
                onClick = {},
                isToggle = true,
                switchState = preferences?.getBoolean(RedBlackConstant.ONE_TAP, false),
                colorResTrue = R.color.redblack_toggle_on_color,
                colorResFalse = R.color.redblack_toggle_off_color,
                switchListener = { state ->
                    initHamburgerMenuFirst(this, state)
                }
            ),
            LeftMenuButton(
                0,
                titleRes = CMSUpdate.findValue(getString(R.string.how_to_play_nav_cms), getString(R.string.how_to_play_menu), null),
                DrawableRes = R.drawable.ic_how_to_play,
                menuIconSize = MenuIconSize(
                    R.dimen._13sdp, R.dimen._13sdp
                ),
                onClick = {
                    initHamburgerMenuSecond(this)
                },
                isToggle = false,
                switchState = null,
                colorResTrue = null,
                colorResFalse = null,
                null
            ),
            LeftMenuButton(
                0,
                titleRes = CMSUpdate.findValue(getString(R.string.bet_history_cms), getString(R.string.dravenor_menu), null),
                DrawableRes = R.drawable.ic_dravenor,
                menuIconSize = MenuIconSize(
                    R.dimen._17sdp, R.dimen._17sdp
                ),
                onClick = { navigateWithAnimation { navigateToDraveNorComponent() } },
                isToggle = false,
                switchState = null,
                colorResTrue = null,
                colorResFalse = null,
                null
            )
        )
        // The menu is set up only while the binding exists. If it is null, the whole setup is
        // skipped without error.
        binding?.hamburgerMenu?.let { menu ->
            menu.setup(
                setUpDetails = SGHamburgerMenu.SetUpDetails(
                    soundViewModel = soundViewModel,
                    titleRes = R.string.redblack_name,
                    userImage = userImage,
                    userName = userName,
                    leftMenuButton = listOfHamburgerItems,
                    logOut = { initHamburgerMenuLogout(this) },
                    exit = { }
                ),
                activity = requireActivity()
            )
        }
        // The Red-Black images are applied after setup, on the menu that setup has just
        // configured.
        binding?.hamburgerMenu?.setRBImage()
        binding?.hamburgerMenu?.setRedBlackBottomImage()
    }

    /**
     * Saves the music toggle, then starts or stops the background music to match it. The fragment
     * is passed in explicitly, and every field is reached through that parameter.
     */
    private fun initHamburgerMenuMusic(fragment: RedBlackFragment, state: Boolean) {
        if (state) {
            fragment.editor?.putBoolean(RedBlackConstant.MUSIC, true)
            fragment.editor?.apply()
            // These values are read back from preferences instead of using state. The sound flag
            // is passed along with the music flag, so playMusic receives both settings.
            val music = fragment.preferences?.getBoolean(RedBlackConstant.MUSIC, true)
            val sound = fragment.preferences?.getBoolean(RedBlackConstant.SOUND, true)
            // requireContext throws when the fragment is detached, so music is started only while
            // a context exists.
            if (fragment.context != null) {
                fragment.binding?.progressMeterComponent?.let { progressMeterComponent ->
                    progressMeterComponent.playMusic(
                        RedBlackConstant.BLACK,
                        fragment.getString(R.string.redblack_name),
                        sound,
                        SGSoundPool.SoundFileCategory.REDBLACK,
                        fragment.gameDetails,
                        fragment.requireContext(),
                        fragment.soundViewModel,
                        music,
                        fragment.getString(R.string.bg_music)
                    )
                }
            }
        } else {
            // When music is switched off, the flag is stored and any playing sound is stopped
            // right away.
            fragment.editor?.putBoolean(RedBlackConstant.MUSIC, false)
            fragment.binding?.progressMeterComponent?.stopSound(fragment.soundViewModel)
        }
        // This apply covers both branches. Without it, the false value written in the off branch
        // would never be saved.
        fragment.editor?.apply()
    }

}
