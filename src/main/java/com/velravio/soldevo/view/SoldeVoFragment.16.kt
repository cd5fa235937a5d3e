package com.velravio.soldevo.view

import androidx.fragment.app.Fragment
import com.velravio.commons.components.SGFreeBetGiftDialogV2
import com.velravio.commons.models.GiftItem
import com.velravio.commons.utils.LaunchRateAlgo
import com.velravio.commons.utils.Utility
import com.velravio.commons.views.GameMainActivity
import com.velravio.sglibrary.databinding.FragmentSoldeVoBinding
import com.velravio.soldevo.model.local.LocalGameDetailsEntity
import account.AccountEventListener

class SoldeVoFragment : Fragment(), GameMainActivity.GameFragment, AccountEventListener,
    LaunchRateAlgo.ReturnDeviceIdentifier {

    private var binding: FragmentSoldeVoBinding? = null

    private var fbgApplied = false

    private var sgFreeBetGiftDialog: SGFreeBetGiftDialogV2? = null

    private var localGameDetails: List<LocalGameDetailsEntity>? = null

    /**
     * Marks the free bet gift as applied on both boards before the bet state is reset, so the
     * boards render in gift mode.
     */
    private fun updateFbgAmountInUi(amount: Double, giftItem: GiftItem) {
        fbgApplied = true
        binding?.buttonBoardLayout?.setFbgApplied(true)
        binding?.numberBoardLayout?.setFbgApplied(true)
        // Close the gift dialog if it is still showing
        sgFreeBetGiftDialog?.let {
            // The dialog is closed and its reference cleared only while it is showing; a hidden
            // dialog keeps its reference.
            if (it.dialog?.isShowing == true) {
                sgFreeBetGiftDialog?.closeDialog()
                sgFreeBetGiftDialog = null
            }
        }
        // The gift id and the unrounded amount are stored, while the bet amount below uses the
        // rounded value.
        gameViewModel.setGiftValues(giftItem.giftId, amount)

        gameViewModel.setBetAmountValue(Utility.round(amount))
        // Update the bet amount in BetChipsView
        binding?.betChips?.setBetAmount(0.0, 0.0)
        // Add a chip showing the FBG value
        addChip(amount, "fbg")
    }

    private fun updateGlowBoardData() {
        binding?.buttonBoardLayout?.hideAllGlows()
        binding?.numberBoardLayout?.hideAllGlows()
    }

    /**
     * Mutates the matching entities in place and returns the same shared list, not a copy.
     */
    private fun updateLocalGameDetails(
        amount: Double,
        selectedEntity: LocalGameDetailsEntity?,
    ): List<LocalGameDetailsEntity>? {
        // Add the amount to every matching bet that stays within its max amount
        localGameDetails?.filter {
            // A null selected entity matches entities whose category, bet type and title are all
            // null.
            it.category == selectedEntity?.category &&
                it.betTypeId == selectedEntity?.betTypeId &&
                it.localizedTitle == selectedEntity?.localizedTitle
        }?.forEach { entity ->
            val currentAmount = entity.betAmount ?: 0.0
            // A null maxAmount is treated as 0.0, so a positive amount is never added to such an
            // entity. Example: current 40.0, amount 10.0, max 50.0 is accepted; amount 20.0 is
            // rejected.
            if (currentAmount + amount <= (entity.maxAmount ?: 0.0)) {
                entity.allBetAmountList?.add(amount.toString())
                // When betAmount is null the amount string is still added to the list but
                // betAmount stays null, because plus is applied through a safe call.
                entity.betAmount = entity.betAmount?.plus(amount)
            }
        }
        return localGameDetails
    }

    private fun updateMinMaxAmount(entity: LocalGameDetailsEntity?) {
        // Missing limits or amounts fall back to 0.0 for the chip display.
        binding?.betChips?.setMinMaxChip(entity?.minAmount ?: 0.0, entity?.maxAmount ?: 0.0)
        binding?.betChips?.setBetAmount(entity?.betAmount ?: 0.0, entity?.maxAmount ?: 0.0)
    }

    /**
     * Returns the single largest per-category win, not a sum: each category keeps only its best
     * entity, then the maximum over categories is taken. Example: NUMBER best 360.0, DOZEN best
     * 90.0 gives 360.0. Returns 0.0 when the list is null, empty or holds no positive bet.
     */
    private fun updatePotentialWin(localGameDetails: List<LocalGameDetailsEntity>?): Double {
        // Track the max possible win for each category
        val categoryMaxWin = mutableMapOf<String?, Double>()
        // Initialize the map
        localGameDetails?.forEach { entity ->
            categoryMaxWin[entity.category] = 0.0
        }

        localGameDetails?.forEach { entity ->
            val betAmount = entity.betAmount ?: 0.0
            // Entities with no amount or a non-positive amount are skipped, so their category
            // stays at the 0.0 it was seeded with.
            if (betAmount <= 0.0) return@forEach
            val key = entity.category
            key?.let {
                when (key) {
                    "NUMBER" -> {
                        // Number bet payout
                        var number = (entity.betAmount ?: 0.0) * (entity.payMultiplier ?: 0.0)
                        // A null or unparsable value falls back to 0.0, which matches no dozen,
                        // sector or column range below but is still even and counted as HIGH.
                        val value = entity.value?.toDouble() ?: 0.0
                        when (value) {
                            in 1.0..12.0 -> {
                                number += calculatePayout("1-12")
                            }
                            in 13.0..24.0 -> {
                                number += calculatePayout("13-24")
                            }
                            in 25.0..36.0 -> {
                                number += calculatePayout("25-36")
                            }
                        }
                        when {
                            (value % 2 == 0.0) -> number += calculatePayout("EVEN")
                            else -> number += calculatePayout("ODD")
                        }
                        entity.color?.let { color ->
                            number += calculatePayout(color)
                        }
                        when {
                            (value >= 1 && value <= 6) -> {
                                number += calculatePayout("A")
                            }
                            (value >= 7 && value <= 12) -> {
                                number += calculatePayout("B")
                            }
                            (value >= 13 && value <= 18) -> {
                                number += calculatePayout("C")
                            }
                            (value >= 19 && value <= 24) -> {
                                number += calculatePayout("D")
                            }
                            (value >= 25 && value <= 30) -> {
                                number += calculatePayout("E")
                            }
                            (value >= 31 && value <= 36) -> {
                                number += calculatePayout("F")
                            }
                        }
                        // Values outside 1..18, including 0, fall into HIGH. A null color gives
                        // keys "LOW_" or "HIGH_" instead of a coloured key.
                        number += when (value) {
                            in 1.0..18.0 -> calculatePayout("LOW") + calculatePayout("LOW_${entity.color ?: ""}")
                            else -> calculatePayout("HIGH") + calculatePayout("HIGH_${entity.color ?: ""}")
                        }
                        // Update max win for NUMBER category
                        val currentNumberMax = categoryMaxWin["NUMBER"] ?: 0.0
                        categoryMaxWin["NUMBER"] = maxOf(currentNumberMax, number)
                    }

                    "SECTOR" -> {
                        // Sector bet payout
                        var sector = (entity.betAmount ?: 0.0) * (entity.payMultiplier ?: 0.0)
                        val localizedTitle = entity.localizedTitle
                        // Any title other than A, B or C, including a null title, takes the HIGH
                        // branch.
                        when {
                            (localizedTitle == "A" || localizedTitle == "B" || localizedTitle == "C") -> {
                                sector += calculatePayout("LOW")
                                sector += maxOf(
                                    calculatePayout("LOW_RED"),
                                    calculatePayout("LOW_BLACK"),
                                )
                            }
                            else -> {
                                sector += calculatePayout("HIGH")
                                sector += maxOf(
                                    calculatePayout("HIGH_RED"),
                                    calculatePayout("HIGH_BLACK"),
                                )
                            }
                        }
                        // Update max win for SECTOR category
                        val currentSectorMax = categoryMaxWin["SECTOR"] ?: 0.0
                        categoryMaxWin["SECTOR"] = maxOf(currentSectorMax, sector)
                    }

                    "HIGH_LOW" -> {
                        // High/low bet payout
                        val amount = (entity.betAmount ?: 0.0)
                        // Any title other than exactly "LOW" is treated as HIGH for the
                        // colour-combination lookup.
                        val highLow = (amount * (entity.payMultiplier ?: 0.0)) +
                                if (entity.localizedTitle == "LOW") {
                                    maxOf(
                                        calculatePayout("LOW_RED"),
                                        calculatePayout("LOW_BLACK"),
                                    )
                                } else {
                                    maxOf(
                                        calculatePayout("HIGH_RED"),
                                        calculatePayout("HIGH_BLACK"),
                                    )
                                }
                        // Update max win for HIGH_LOW category
                        val currentHighLowMax = categoryMaxWin["HIGH_LOW"] ?: 0.0
                        categoryMaxWin["HIGH_LOW"] = maxOf(currentHighLowMax, highLow)
                    }

                    "HIGH_LOW_COLOUR" -> {
                        // High/low colour bet payout
                        val amount = (entity.betAmount ?: 0.0)
                        // This category adds no overlapping payouts, only its own stake times the
                        // multiplier.
                        val highLowColor = (amount * (entity.payMultiplier ?: 0.0))
                        // Update max win for HIGH_LOW_COLOUR category
                        val currentHighLowColorMax = categoryMaxWin["HIGH_LOW_COLOUR"] ?: 0.0
                        categoryMaxWin["HIGH_LOW_COLOUR"] = maxOf(currentHighLowColorMax, highLowColor)
                    }

                    "DOZEN" -> {
                        // Dozen bet payout
                        val amount = entity.betAmount ?: 0.0
                        var dozen = (amount * (entity.payMultiplier ?: 0.0))
                        // A title outside the three listed ranges adds only the EVEN/ODD and
                        // RED/BLACK extras below.
                        when (entity.localizedTitle) {
                            "25-36" -> {
                                dozen += maxOf(
                                    calculatePayout("E"),
                                    calculatePayout("F"),
                                )
                                dozen += maxOf(
                                    calculatePayout("HIGH_RED"),
                                    calculatePayout("HIGH_BLACK"),
                                )
                                dozen += calculatePayout("HIGH")
                            }

                            "13-24" -> {
                                // The middle dozen spans both LOW and HIGH, so the larger of each
                                // pair is taken instead of a fixed side.
                                dozen += maxOf(
                                    calculatePayout("C"),
                                    calculatePayout("D"),
                                )
                                dozen += maxOf(
                                    calculatePayout("LOW"),
                                    calculatePayout("HIGH"),
                                )
                                dozen += maxOf(
                                    calculatePayout("LOW_RED"),
                                    calculatePayout("HIGH_RED"),
                                    calculatePayout("LOW_BLACK"),
                                    calculatePayout("HIGH_BLACK"),
                                )
                            }

                            "1-12" -> {
                                dozen += maxOf(
                                    calculatePayout("A"),
                                    calculatePayout("B"),
                                )
                                dozen += maxOf(
                                    calculatePayout("LOW_RED"),
                                    calculatePayout("LOW_BLACK"),
                                )
                                dozen += calculatePayout("LOW")
                            }
                        }
                        dozen += maxOf(
                            calculatePayout("EVEN"),
                            calculatePayout("ODD"),
                        )
                        dozen += maxOf(
                            calculatePayout("RED"),
                            calculatePayout("BLACK"),
                        )
                        // Update max win for DOZEN category
                        val currentDozenMax = categoryMaxWin["DOZEN"] ?: 0.0
                        categoryMaxWin["DOZEN"] = maxOf(currentDozenMax, dozen)
                    }

                    "EVEN_ODD" -> {
                        // Even/odd bet payout
                        var evenOdd = (entity.betAmount ?: 0.0) * (entity.payMultiplier ?: 0.0)
                        evenOdd += maxOf(
                            calculatePayout("RED"),
                            calculatePayout("BLACK"),
                        )
                        evenOdd += maxOf(
                            calculatePayout("A"),
                            calculatePayout("B"),
                            calculatePayout("C"),
                            calculatePayout("D"),
                            calculatePayout("E"),
                            calculatePayout("F"),
                        )
                        evenOdd += maxOf(
                            calculatePayout("LOW"),
                            calculatePayout("HIGH"),
                        )
                        evenOdd += maxOf(
                            calculatePayout("LOW_RED"),
                            calculatePayout("HIGH_RED"),
                            calculatePayout("LOW_BLACK"),
                            calculatePayout("HIGH_BLACK"),
                        )
                        // Update max win for EVEN_ODD category
                        val currentEvenOddMax = categoryMaxWin["EVEN_ODD"] ?: 0.0
                        categoryMaxWin["EVEN_ODD"] = maxOf(currentEvenOddMax, evenOdd)
                    }

                    "COLOUR" -> {
                        // Colour bet payout
                        var colour = (entity.betAmount ?: 0.0) * (entity.payMultiplier ?: 0.0)
                        when (entity.localizedTitle) {
                            "RED" -> {
                                colour += maxOf(
                                    calculatePayout("LOW_RED"),
                                    calculatePayout("HIGH_RED"),
                                )
                            }

                            "BLACK" -> {
                                colour += maxOf(
                                    calculatePayout("LOW_BLACK"),
                                    calculatePayout("HIGH_BLACK"),
                                )
                            }
                        }
                        // The sector and LOW/HIGH extras are skipped only when the title is
                        // "GREEN"; any other title, including null, gets them.
                        if (entity.localizedTitle != "GREEN") {
                            colour += maxOf(
                                calculatePayout("A"),
                                calculatePayout("B"),
                                calculatePayout("C"),
                                calculatePayout("D"),
                                calculatePayout("E"),
                                calculatePayout("F"),
                            )
                            colour += maxOf(
                                calculatePayout("LOW"),
                                calculatePayout("HIGH"),
                            )
                        }
                        // Update max win for COLOUR category
                        val currentColourMax = categoryMaxWin["COLOUR"] ?: 0.0
                        categoryMaxWin["COLOUR"] = maxOf(currentColourMax, colour)
                    }
                }
            }
        }
        // Take the highest possible win across all categories
        var totalPotentialWin = 0.0
        // The total is the maximum across categories rather than their sum; an empty map leaves it
        // at 0.0.
        categoryMaxWin.values.forEach { categoryMax ->
            totalPotentialWin = maxOf(totalPotentialWin, categoryMax)
        }
        return totalPotentialWin
    }

    private fun updateBoardData(
        selectedBetList: List<LocalGameDetailsEntity>?,
        allBetAmountsList: ArrayList<Double>? = null,
    ) {
        // NUMBER entities go to the number board and every other category, including a null
        // category, goes to the button board.
        binding?.numberBoardLayout?.setNumberBoardData(
            selectedBetList?.filter { it.category == "NUMBER" },
            allBetAmountsList,
        )
        binding?.buttonBoardLayout?.setButtonBoardData(
            selectedBetList?.filter { it.category != "NUMBER" },
            allBetAmountsList,
        )
    }
}
