package com.velravio.soldevo.view

import account.AccountEventListener
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.velravio.commons.utils.LaunchRateAlgo
import com.velravio.commons.views.GameMainActivity
import com.velravio.sglibrary.databinding.FragmentSoldeVoBinding
import com.velravio.soldevo.model.local.LocalGameDetailsEntity
import com.velravio.soldevo.model.local.Payouts
import com.velravio.soldevo.model.response.GameDetailsResponse
import com.velravio.soldevo.util.SoldeVoConstants

class SoldeVoFragment : Fragment(),
        GameMainActivity.GameFragment, AccountEventListener, LaunchRateAlgo.ReturnDeviceIdentifier {

    private var binding: FragmentSoldeVoBinding? = null
    private var localGameDetails: MutableList<LocalGameDetailsEntity>? = null
    private var gameDetailsResponse: GameDetailsResponse? = null

    private fun createLocalGameDetails(response: GameDetailsResponse?) {
        // Rebuilds the board list from scratch. If localGameDetails is still null, every add below
        // is skipped and the list stays null.
        localGameDetails?.clear()

        // Only the "1-36" bet amount entry sets the max stake for single-number cells. Without it,
        // the max falls back to dorriNia.defaultAmount.
        val betAmountLists = response?.betAmountList?.filter { it.betType == "1-36" }
        val dorriNia = response?.dorriNia
        // Every number cell shares the id of the first bet type. When betTypesAndPayouts is null
        // or empty, that id is 0.
        val gameDetailsId = response?.betTypesAndPayouts?.firstOrNull()?.id ?: 0

        with(response) {
            val numberBetDetails = this?.numberBetDetails
            if (!numberBetDetails.isNullOrEmpty()) {
                // Walk the number board column by column: each column steps by 6
                for (i in 1..6) {
                    // j starts at the column's first index and gains 6 per row, so column i reads
                    // indices i, i+6, ..., i+30. For i=1 that is 1, 7, 13, 19, 25, 31, and for i=6
                    // the last index is 36. numberBetDetails must hold at least 37 entries, with
                    // index 0 never read here, or this loop throws.
                    var j = i

                    for (k in 1..6) {
                        localGameDetails?.add(
                                LocalGameDetailsEntity(
                                        betCategory = "NUMBER",
                                        gameNumber = numberBetDetails[j].number,
                                        color = numberBetDetails[j].colour,
                                        sector = numberBetDetails[j].sector,
                                        dozen = numberBetDetails[j].dozen,
                                        payoutMultiplier = getPayoutMultiplierBy(),
                                        minAmount = dorriNia?.minAmount ?: 0.1,
                                        maxAmount = betAmountLists?.firstOrNull()?.maxAmount
                                                ?: this?.dorriNia?.defaultAmount,
                                        gameDetailsId = gameDetailsId,
                                        title = numberBetDetails[j].number.toString()
                                )
                        )
                        j += 6
                    }
                }
            }
        }

        // The number cells are checked before any button cells are appended. A failure exits the
        // game and leaves the list holding only the number cells.
        if (validateNumberBetDetails(localGameDetails).not()) {
            showGameExitError()
            return
        }

        with(response) {
            val betTypesAndPayouts = this?.betTypesAndPayouts
            if (!betTypesAndPayouts.isNullOrEmpty()) {

                // Button cells are appended after the 36 number cells, so number cells always come
                // first in the list.
                for (index in betTypesAndPayouts.indices) {
                    localGameDetails?.add(
                            LocalGameDetailsEntity(
                                    color = SoldeVoConstants.getColorByCategory(
                                            betTypesAndPayouts[index].betCategory,
                                            betTypesAndPayouts[index].betType
                                    ),
                                    gameDetailsId = betTypesAndPayouts[index].id,
                                    betCategory = betTypesAndPayouts[index].betCategory,
                                    betType = betTypesAndPayouts[index].betType,
                                    payoutMultiplier = betTypesAndPayouts[index].payMultiplier,
                                    minAmount = dorriNia?.minAmount ?: 0.1,
                                    maxAmount = (this?.betAmountList?.filter {
                                        it.betType.equals(
                                                betTypesAndPayouts[index].betType
                                        )
                                    }?.firstOrNull()?.maxAmount
                                            ?: (this?.dorriNia?.defaultAmount)),
                                    title = SoldeVoConstants.getLocalizedTitle(betTypesAndPayouts[index].betType)
                            )
                    )
                }
            }
        }
        // The board is only updated once both validations pass. Either failure returns early
        // through showGameExitError.
        if (validateButtonBetDetails(localGameDetails).not()) {
            showGameExitError()
            return
        }

        updateBoardData(localGameDetails)
        updateGlowBoardData()
    }

    /**
     * Puts the screen into a non-interactive state. The invisible board is shown, the local
     * details are cleared, the action buttons are dimmed, the boards are emptied and all glows are
     * hidden.
     */
    private fun disableGameUi() {
        binding?.invisibleBoard?.isVisible = true

        clearLocalGameDetails()

        disableButtonLayout()

        showEmptyBoards()

        binding?.buttonBoardLayout?.hideAllGlows()
        binding?.numberBoardLayout?.hideAllGlows()
    }

    private fun enableUndoLayout() {
        binding?.undoLayout?.apply {
            isEnabled = true
            alpha = 1f
        }
    }

    private fun disableUndoLayout() {
        binding?.undoLayout?.apply {
            isEnabled = false
            alpha = 0.5f
        }
    }

    private fun enableClearLayout() {
        binding?.clearAllLayout?.apply {
            isEnabled = true
            alpha = 1f
        }
    }

    private fun disableClearLayout() {
        binding?.clearAllLayout?.apply {
            isEnabled = false
            alpha = 0.5f
        }
    }

    private fun enableSpinLayout() {
        binding?.spinLayout?.apply {
            isEnabled = true
            alpha = 1f
        }

        binding?.stakeGroup?.isVisible = true

        // Anchors tvSpin's bottom to guideline1 so the label sits above the stake group that was
        // just made visible.
        ConstraintSet().apply {
            clone(binding?.spinLayout)
            connect(
                    binding?.tvSpin?.id ?: 0,
                    ConstraintSet.BOTTOM,
                    binding?.guideline1?.id ?: 0,
                    ConstraintSet.BOTTOM
            )
            applyTo(binding?.spinLayout)
        }
    }

    private fun disableSpinLayout() {
        binding?.spinLayout?.apply {
            isEnabled = false
            alpha = 0.5f
        }

        binding?.stakeGroup?.isVisible = false

        // Pins tvSpin to the bottom of spinLayout, since the stake group below it is now hidden.
        ConstraintSet().apply {
            clone(binding?.spinLayout)
            connect(
                    binding?.tvSpin?.id ?: 0,
                    ConstraintSet.BOTTOM,
                    binding?.spinLayout?.id ?: 0,
                    ConstraintSet.BOTTOM
            )
            applyTo(binding?.spinLayout)
        }
    }

    /**
     * Dims undo, clear and spin together and collapses the spin label as disableSpinLayout does.
     * Unlike the separate disable functions, this one does it in a single pass.
     */
    private fun disableButtonLayout() {
        binding?.undoLayout?.isEnabled = false
        binding?.clearAllLayout?.isEnabled = false
        binding?.spinLayout?.isEnabled = false

        binding?.stakeGroup?.isVisible = false

        binding?.undoLayout?.alpha = 0.5f
        binding?.clearAllLayout?.alpha = 0.5f
        binding?.spinLayout?.alpha = 0.5f

        ConstraintSet().apply {
            clone(binding?.spinLayout)
            connect(
                    binding?.tvSpin?.id ?: 0,
                    ConstraintSet.BOTTOM,
                    binding?.spinLayout?.id ?: 0,
                    ConstraintSet.BOTTOM
            )
            applyTo(binding?.spinLayout)
        }
    }

    private fun disableBetChipContainer() {
        binding?.betChips?.isEnabled = false
        binding?.betChips?.alpha = 0.5f
        binding?.betChips?.enableDisableChipContainer(false, 0.5f)
    }

    private fun enableBetChipContainer() {
        binding?.betChips?.isEnabled = true
        binding?.betChips?.alpha = 1f
        binding?.betChips?.enableDisableChipContainer(true, 1f)
    }

    private fun enableDisableHamBurger(value: Boolean) {
        binding?.gameHeader?.setEnableDisableHamMenu(value)
    }

    private fun getBetAmountForFBG(localGameDetails: MutableList<LocalGameDetailsEntity>?): Double {
        // Returns the first positive betAmount in the list. A null or empty list, or one with no
        // positive stake, gives 0.0.
        return if (localGameDetails.isNullOrEmpty().not())
            localGameDetails?.firstOrNull { it.betAmount ?: 0.0 > 0.0 }?.betAmount ?: 0.0
        else 0.0
    }

    private fun getAllPayOuts(): Set<Payouts> {
        // A Set drops entries that are equal, so bet types with the same category, multiplier and
        // title yield one Payouts row. A null payMultiplier is shown as "nullx".
        val payOuts: MutableSet<Payouts> = mutableSetOf()
        with(gameDetailsResponse) {
            this?.betTypesAndPayouts?.forEach {
                payOuts.add(
                        Payouts(
                                title = it.betCategory ?: "",
                                payout = "${it.payMultiplier?.toInt()}x",
                                color = it.betTitle ?: ""
                        )
                )
            }
        }
        return payOuts
    }

}
