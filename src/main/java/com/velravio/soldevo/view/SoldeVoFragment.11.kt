package com.velravio.soldevo.view

import android.content.Intent
import android.content.SharedPreferences
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import com.velravio.aggregator.R
import com.velravio.cms.utils.CMSUpdate
import com.velravio.commons.chat.views.ChatActivity
import com.velravio.commons.utils.Analytics
import com.velravio.commons.utils.LaunchRateAlgo
import com.velravio.commons.views.GameMainActivity
import com.velravio.lobby.remote.models.GameDetails
import com.velravio.sglibrary.databinding.FragmentSoldeVoBinding
import com.velravio.soldevo.model.local.LocalGameDetailsEntity
import com.velravio.soldevo.model.response.ChatRoomResponse
import com.velravio.soldevo.model.response.GameDetailsResponse
import com.velravio.soldevo.model.response.SoldeVoPlaceBetResponse
import com.velravio.soldevo.model.response.WalletInfoResponse
import account.AccountEventListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SoldeVoFragment : Fragment(), GameMainActivity.GameFragment, AccountEventListener,
    LaunchRateAlgo.ReturnDeviceIdentifier {

    private val chatActivityLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->

    }
    var gameDetailsResponse: GameDetailsResponse? = null
    var isGameLoaded = false
    var binding: FragmentSoldeVoBinding? = null
    private var gameDetails: GameDetails? = null
    private var selectedTileTag: LocalGameDetailsEntity? = null
    private var placeBetResponse: SoldeVoPlaceBetResponse? = null
    private var fbgApplied = false
    private var chatResponse: List<ChatRoomResponse?>? = null
    private var walletResponse: WalletInfoResponse? = null
    var preferences: SharedPreferences? = null
    private var localGameDetails: MutableList<LocalGameDetailsEntity>? = null

    companion object {
        private fun onUndoClicked(soldeVoFragment: SoldeVoFragment, v: View) {
            soldeVoFragment.run {
                // Undo only acts while the tile holds at least one chip; a tile with an empty or
                // missing chip list leaves every counter and view untouched.
                if (selectedTileTag?.allBetAmountList?.isNotEmpty() == true) {
                    soundViewModel.play(context?.getString(R.string.sg_soldevo_sound_chip_bet_less) ?: "")
                    selectedTileTag?.allBetAmountList?.let { betAmountList ->
                        this.selectedTileTag?.betAmount = this.selectedTileTag?.betAmount?.let {
                            // The stake falls by the last chip's value before that chip is removed
                            // below, so this subtraction must run first. A stake of 30.0 with
                            // chips [10, 20] becomes 10.0. A null stake becomes 0.0.
                            it - (betAmountList.lastOrNull()?.toDouble() ?: 0.0)
                        } ?: 0.0
                    }
                    // Drop the most recent chip placed on the tile
                    selectedTileTag?.allBetAmountList?.takeIf { it.isNotEmpty() }?.let {
                        // Failures from the removal are swallowed by runCatching, so the undo
                        // continues with the list as it stands.
                        runCatching { it.removeAt(it.lastIndex) }
                    }
                    // The view model is told about the undo only once the tile has no chips left,
                    // not on every removed chip.
                    if (selectedTileTag?.allBetAmountList?.isEmpty() == true) {
                        gameViewModel.undoChip(selectedTileTag)
                    }
                    selectedTileTag?.let { updateLocalGameDetails(it) }
                    // Number tiles and button tiles are drawn by separate board layouts, so the
                    // redraw goes to whichever one owns this category.
                    if (selectedTileTag?.category == "NUMBER") {
                        binding?.numberBoardLayout?.updateSingleBoardTile(
                            selectedTileTag, gameDetailsResponse?.betChipList)
                    } else {
                        binding?.buttonBoardLayout?.updateSingleBoardTile(
                            selectedTileTag, gameDetailsResponse?.betChipList)
                    }
                    // A tile emptied by this undo frees one bet slot. A null maxBetCount counts as
                    // 0, so it becomes 1, and the view model's undoCount is set to match.
                    if (selectedTileTag?.allBetAmountList?.isEmpty() == true) {
                        disableUndoLayout()
                        gameDetailsResponse?.run {
                            maxBetCount = (maxBetCount ?: 0) + 1
                        }
                        gameViewModel.undoCount = gameDetailsResponse?.maxBetCount ?: 0
                        // Clear and spin stay enabled while any other tile still carries a bet.
                        // Otherwise they are disabled and the stake total is left as it was.
                        if (isLocalGameDetailsEmpty()) {
                            disableClearLayout()
                            disableSpinLayout()
                        } else {
                            updateTotalStakeAmount()
                        }
                    } else {
                        updateTotalStakeAmount()
                    }
                    updateMinMaxAmount(selectedTileTag)
                    Analytics.sendEvents("UndoClicked", gameDetails?.name)
                    // Any undo removes an applied FBG and re-enables its chip. Without an FBG, the
                    // FBG chip is usable only on an empty board.
                    if (fbgApplied) {
                        Analytics.sendEvents("FBGRemoved", gameDetails?.name ?: "")
                        removeAppliedFbg()
                        binding?.betChips?.enableDisableFbgChip(true)
                        updateBoardData(localGameDetails)
                    } else if (isLocalGameDetailsEmpty()) {
                        binding?.betChips?.enableDisableFbgChip(true)
                    } else {
                        binding?.betChips?.enableDisableFbgChip(false)
                    }
                }
            }
        }

        private fun onExitGameClicked(soldeVoFragment: SoldeVoFragment) {
            soldeVoFragment.run {
                exitGameDialog()
            }
        }

        private fun onHamMenuClicked(soldeVoFragment: SoldeVoFragment) {
            soldeVoFragment.run {
                // The drawer stays shut until the game has loaded.
                if (isGameLoaded) {
                    binding?.drawerLayout?.open()
                    Analytics.sendEvents("HamMenuClicked", gameDetails?.name)
                }
            }
        }

        private fun onChatClicked(soldeVoFragment: SoldeVoFragment, v: View) {
            try {
                soldeVoFragment.run {
                    context?.let {
                        // The chat screen opens only when at least one chat room is known, and
                        // only the first room's id and bot id are passed on.
                        if (!chatResponse.isNullOrEmpty()) {
                            Analytics.sendEvents("ChatClicked", gameDetails?.name)
                            val intent =
                                Intent(it, ChatActivity::class.java)
                            intent.putExtra(getString(R.string.room_id), chatResponse?.get(0)?.chatRoomId ?: "")
                            intent.putExtra(getString(R.string.bot_id), chatResponse?.get(0)?.botUserId ?: "")
                            intent.putExtra(getString(R.string.color), R.color.toolbar_strip_bottle)
                            intent.putExtra(getString(R.string.game_name),gameDetails?.name ?: "")
                            intent.putExtra(getString(R.string.sound), gameDetails)
                            intent.putExtra("currency", CMSUpdate.getCurrencySymbol(walletResponse?.currency ?: ""))
                            // Sound defaults to on when the preference was never stored, but reads
                            // as off when preferences are null.
                            intent.putExtra(getString(R.string.sound_on), preferences?.getBoolean("soldevo_sound", true) ?: false)
                            chatActivityLauncher.launch(intent)
                        }
                    }
                }
            } catch (e: Exception) { }
        }

        private fun onChipSelected(soldeVoFragment: SoldeVoFragment, value: Double) {
            soldeVoFragment.run {
                // Chips cannot be added while an FBG is applied.
                if (fbgApplied) {
                    return
                }
                // The chip check runs against the current tile before the chip is added.
                gameViewModel.checkChipCheck(selectedTileTag, true)
                addChip(value)
                context?.let {
                    soundViewModel.play(it.getString(R.string.click_chip))
                }
                Analytics.sendEvents("ChipSelected", gameDetails?.name, value.toString())
            }
        }

        private fun onStateChanged(soldeVoFragment: SoldeVoFragment, state: String) {
            soldeVoFragment.run {
                if (state == "Win") {
                    soundViewModel.play(this.context?.getString(R.string.sg_soldevo_sound_win).orEmpty())
                } else if (state == "Lost") {
                    soundViewModel.play(
                        this.context?.getString(R.string.sg_soldevo_sound_lose).orEmpty())
                }
                // The bet list is refreshed for every state, not only for "Win" and "Lost", which
                // are the only states that play a sound.
                updateBetList(placeBetResponse?.individualBetResponseList)
                CoroutineScope(Dispatchers.Main).launch {
                    binding?.run {
                        // If the currency is null, string concatenation renders it as the text
                        // "null".
                        tvJackpotPot.text = gameDetails?.currency +
                                getModifiedAmount(gameDetailsResponse?.jackPotBank?.toDouble())
                        if (fbgApplied) {
                            tvFbgAmount.text = gameDetails?.currency +
                                    getModifiedAmount(fbgAmount.toString().toDouble())
                        }
                    }
                }
            }
        }

        private fun onAccountEventNoop() {
        }

        private fun onAccountEventExit(soldeVoFragment: SoldeVoFragment) {
            soldeVoFragment.run {
                onExitClicked(false)
            }
        }
    }
}
