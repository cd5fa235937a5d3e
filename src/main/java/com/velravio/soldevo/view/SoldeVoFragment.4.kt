package com.velravio.soldevo.view

import account.AccountEventListener
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.velravio.cms.utils.CMSUpdate
import com.velravio.cms.viewmodel.CMSViewModel
import com.velravio.commons.utils.AmountFormat
import com.velravio.commons.utils.LaunchRateAlgo
import com.velravio.commons.utils.Utility
import com.velravio.commons.viewmodels.GamesCampaignSocketViewModel
import com.velravio.commons.viewmodels.SoundViewModel
import com.velravio.commons.views.GameMainActivity
import com.velravio.compose.campaign.CampaignViewModel
import com.velravio.sglibrary.databinding.FragmentSoldeVoBinding
import com.velravio.soldevo.model.IndividualBetRequest
import com.velravio.soldevo.model.PlaceBetPayload
import com.velravio.soldevo.model.local.BetList
import com.velravio.soldevo.model.local.LocalGameDetailsEntity
import com.velravio.soldevo.model.response.GameDetailsResponse
import com.velravio.soldevo.model.response.GameInfoResponse
import com.velravio.soldevo.model.response.SoldeVoPlaceBetResponse
import com.velravio.soldevo.model.response.WalletInfoResponse
import com.velravio.soldevo.viewmodel.DraveNorViewModel
import com.velravio.soldevo.viewmodel.SoldeVoViewModel

// This excerpt holds part of the SoldeVoFragment class: bet list and bet type helpers,
// payout and bet payload values, and the code that hides or shows the board views.
// Members used here but declared in other parts of the class:
//   private fun disableUndoLayout()
//   private fun enableUndoLayout()
class SoldeVoFragment : Fragment(), GameMainActivity.GameFragment, AccountEventListener, LaunchRateAlgo.ReturnDeviceIdentifier {
    var binding: FragmentSoldeVoBinding? = null
    private var fbgApplied = false
    private var walletResponse: WalletInfoResponse? = null
    private var selectedTileTag: LocalGameDetailsEntity? = null
    private val gameViewModel: SoldeVoViewModel by lazy {
        ViewModelProvider(requireActivity()).get(SoldeVoViewModel::class.java)
    }
    private val draveNorViewModel: DraveNorViewModel by lazy {
        ViewModelProvider(requireActivity()).get(DraveNorViewModel::class.java)
    }
    private val cmsViewModel: CMSViewModel by lazy {
        ViewModelProvider(requireActivity()).get(
            CMSViewModel::class.java,
        )
    }
    val soundViewModel: SoundViewModel by lazy {
        ViewModelProvider(requireActivity()).get(SoundViewModel::class.java)
    }
    private val gamesCampaignSocketViewModel: GamesCampaignSocketViewModel by lazy {
        ViewModelProvider(requireActivity()).get(GamesCampaignSocketViewModel::class.java)
    }
    private val campaignViewModel: CampaignViewModel by lazy {
        ViewModelProvider(requireActivity()).get(CampaignViewModel::class.java)
    }

    private var localGameDetails: List<LocalGameDetailsEntity>? =
        mutableListOf()
    var gameDetailsResponse: GameDetailsResponse? = null
    private var gameInfoDetails: GameInfoResponse? = null
    private var isCampaignUser =
        false

    private fun getBetTypesForEvent(response: SoldeVoPlaceBetResponse?): String {
        val types = StringBuilder()
        response?.individualBetResponseList?.forEach { item ->
            types.append(getFinalBetType(item.betCategory, item.betType)).append("/")
        }
        // Trims the one trailing separator left by the loop, e.g. "Number/Red/" becomes
        // "Number/Red"; an empty response stays an empty string.
        if (types.isNotEmpty() && types.last() == '/') {
            types.deleteCharAt(types.length - 1)
        }
        return types.toString()
    }
    private fun getFinalBetType(betCategory: String?, betType: String?): Any {
        // A wheel-number bet is reported as "Number" whatever its betType; other categories fall
        // through to the betType mapping, and unknown types give an empty string, which still adds
        // a "/" separator.
        when (betCategory) {
            "WHEEL_NUMBERS" -> return "Number"
        }
        when (betType) {
            "RED" -> return "Red"
            "BLACK" -> return "Black"
            "GREEN" -> return "Green"
            "LOW_RED" -> return "LowRed"
            "LOW_BLACK" -> return "LowBlack"
            "HIGH_RED" -> return "HighRed"
            "HIGH_BLACK" -> return "HighBlack"
            "ODD" -> return "Odd"
            "EVEN" -> return "Even"
            "LOW" -> return "Low"
            "HIGH" -> return "High"
            "1-12" -> return "Range"
            "13-24" -> return "Range"
            "25-36" -> return "Range"
            "A", "B", "C", "D", "E", "F" -> return "Alphabet"
            else -> return ""
        }
    }
    private fun handleAllFontCMS() {
        CMSUpdate.updateTextView(
            listOf(
                binding?.tvPayouts,
                binding?.tvStats,
                binding?.tvUndo,
                binding?.tvClear,
                binding?.tvSpin,
                binding?.tvPotentialWin,
                binding?.tvTotalStake,
            ),
        )
    }

    private fun handleUndoButtonVisibility() {
        // Undo is offered only while the selected tile has at least one recorded bet amount; no
        // selected tile also disables it.
        if (selectedTileTag?.allBetAmountList.isNullOrEmpty()) {
            disableUndoLayout()
        } else {
            enableUndoLayout()
        }
    }
    private fun hideNewBetButtons() {
        binding?.newBetLayout?.visibility = View.GONE
    }
    private fun hideViewsOnPlaceBet() {
        binding?.betButtonLayout?.visibility = View.GONE
        binding?.betChips?.visibility = View.GONE
        binding?.numberBoardLayout?.visibility = View.GONE
        binding?.buttonBoardLayout?.visibility = View.GONE
        binding?.boardHeaderLayout?.visibility = View.GONE
        binding?.newBetLayout?.visibility = View.GONE
        // Views are hidden with GONE, so they leave the layout and the remaining views take their
        // space.
        binding?.gameHeader?.showHideMenuAndBack(true)
    }
    private fun hideWheelAndBetList() {
        binding?.wheelGroup?.visibility = View.GONE
        binding?.betListGroup?.visibility = View.GONE
        binding?.newBetLayout?.visibility = View.GONE
    }

    private val individualBetAmounts: List<IndividualBetRequest>? get() {
        // The list is created only when the first positive bet is found, so with no positive bets
        // the payload gets null rather than an empty list.
        var individualBetAmounts: ArrayList<IndividualBetRequest>? = null
        localGameDetails?.forEach { tileDetails ->
            tileDetails.betAmount?.let { betAmount ->
                if (betAmount > 0) {
                    (individualBetAmounts ?: ArrayList<IndividualBetRequest>().apply { individualBetAmounts = this })
                        .add(
                            IndividualBetRequest(
                                betTypeId = tileDetails.betTypeId ?: 0,
                                betType = getUserPickedNumber(tileDetails),
                                amount = betAmount,
                            ),
                        )
                }
            }
        }

        return individualBetAmounts
    }
    private val betListData: List<BetList> get() {
        val betList = arrayListOf<BetList>()
        localGameDetails?.forEach { tileDetails ->
            tileDetails.betAmount?.let { betAmount ->
                if (betAmount > 0.0) {
                    betList.add(
                        BetList(
                            betBgColor = tileDetails.color ?: "",
                            betAmount = "${CMSUpdate.getCurrencySymbol(walletResponse?.currency.toString())} ${
                                AmountFormat.addCommas(
                                    Utility.round(betAmount) ?: "",
                                )
                            }",
                            betNo = "",
                            betTxt = tileDetails.localizedTitle ?: "",
                            betBgType = tileDetails.betTypeId.toString(),
                            betIcon = "",
                            isFreeBet = fbgApplied,
                        ),
                    )
                }
            }
        }
        return betList
    }

    private fun getMaxOfSelectedTile(tileDetails: LocalGameDetailsEntity?): Double {
        return tileDetails?.maxAmount ?: 0.0
    }

    // Minimum amount of the first tile that carries a bet
    private fun getMinAmountForFBG(tiles: List<LocalGameDetailsEntity>?): Double {
        // Tiles are read in list order, so the result depends on which betted tile comes first,
        // not on the smallest minimum; with no betted tile it is 0.0.
        tiles?.forEach { tileDetails ->
            if ((tileDetails.betAmount ?: 0.0) > 0.0) {
                return tileDetails.minAmount ?: 0.0
            }
        }
        return 0.0
    }

    private fun getMinOfSelectedTile(tileDetails: LocalGameDetailsEntity?): Double {
        return tileDetails?.minAmount ?: 0.0
    }

    private fun getPlaceBetPayload(): PlaceBetPayload {
        // Missing wallet or round info falls back to an empty currency and round 0 rather than
        // blocking the payload.
        return PlaceBetPayload(
            currency = walletResponse?.currency ?: "",
            roundId = gameInfoDetails?.roundId ?: 0,
            giftId = gameViewModel.getGiftId(),
            giftAmount = gameViewModel.getGiftAmount(),
            betRequests = individualBetAmounts,
            isCampaignUser = isCampaignUser,
        )
    }

    // The chip list always starts with a -1.0 entry
    private fun getUpdatedChipList(chips: ArrayList<Double>?): ArrayList<Double> {
        val updatedChips = ArrayList<Double>()
        // Every returned list has at least this entry, even when chips is null, so the real chips
        // start at index 1.
        updatedChips.add(-1.0)
        if (chips != null) {
            updatedChips.addAll(chips)
        }
        return updatedChips
    }

    private fun getUserPickedNumber(
        localGameDetails: LocalGameDetailsEntity,
    ):
        Int? {
        try {
            // Only tiles of the first bet type in betTypesAndPayouts carry a picked number, parsed
            // from the localized title. If the response or its list is missing, the comparison is
            // against 0, so a tile with betTypeId 0 still gets parsed.
            if (localGameDetails.betTypeId == (gameDetailsResponse?.betTypesAndPayouts?.firstOrNull()?.id ?: 0)) {
                return localGameDetails.localizedTitle?.toInt()
            }
            return null
        } catch (e: Exception) {
            // A title that is not a plain integer, such as "Red", makes toInt throw; that is
            // reported as no picked number instead of failing the whole payload.
            return null
        }
    }
    private val totalBetCount: Int
        get() {
            var betCount = 0
            // A tile with a null betAmount also counts, since null != 0.0; only an exact 0.0 is
            // skipped.
            localGameDetails?.forEach {
                if (it.betAmount != 0.0) {
                    betCount++
                }
            }
            return betCount
        }
    private val payoutMultiplierBy: Double?
        get() {
            for (betTypeAndPayouts in gameDetailsResponse?.betTypesAndPayouts.orEmpty()) {
                if (betTypeAndPayouts.betType == "1-36") {
                    return betTypeAndPayouts.payMultiplier
                }
            }
            return 0.0
        }
}
