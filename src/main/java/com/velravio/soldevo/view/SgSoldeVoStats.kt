/*
 * Shows a full-screen, non-cancelable dialog of board statistics: a grid of numbers with their
 * colors, plus side labels that each show a value for one board key. Callers chain initDialog,
 * which stores the nested string list and a close callback, and then fullDialog. fullDialog calls
 * show(), and the first show() runs onCreate. onCreate inflates the binding, passes the first
 * stats entry to the grid adapter and the remaining entries to the side labels. The close button
 * sends an analytics event, runs the stored callback and then dismisses the dialog.
 */
package com.velravio.soldevo.view

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import com.velravio.aggregator.R
import com.velravio.cms.utils.CMSUpdate
import com.velravio.commons.VelraVioManager
import com.velravio.commons.utils.Analytics
import com.velravio.sglibrary.databinding.SgStatSoldevoBinding
import com.velravio.soldevo.components.StatsGridEqualSpacing
import com.velravio.soldevo.view.adapters.SgSoldeVoStatsAdapter
import java.util.Locale


/**
 * Dialog whose content is built from the stats list passed to initDialog; the list is read only
 * once, in onCreate, so it must be stored before the dialog is first shown.
 */
class SgSoldeVoStats(context: Context) : Dialog(context) {
    /**
     * Stays null until onCreate inflates the layout; every use goes through safe calls, so the
     * view setters below do nothing if they run before inflation.
     */
    var binding: SgStatSoldevoBinding? = null
    /**
     * Set only by initDialog and invoked by the close button, so a close tap on a dialog that
     * never went through initDialog throws UninitializedPropertyAccessException.
     */
    lateinit var dismissListener: () -> Unit
    /**
     * Expected shape: entry 0 is [colon-joined numbers, colon-joined colors] for the grid; each
     * later entry is [key, value] for one side label. Stays null until initDialog runs.
     */
    private var stats: List<List<String>>? = null

    init {
        // With cancelable set to false, the back press and outside touches do not close the
        // dialog; in this class only the close button handler calls dismiss().
        setCancelable(false)
    }

    /**
     * Splits on every colon and keeps the parts in order, empty ones included: "red:black:red"
     * gives three entries and "red::black" gives three with an empty middle one. An empty input
     * gives a single empty entry.
     */
    private fun getColorList(color: String): List<String> {
        val list: MutableList<String> = ArrayList()
        for (element in color.split(":")) {
            list.add(element)
        }
        return list
    }

    /**
     * Uses the same colon split as the color list: "17:4:32" gives ["17", "4", "32"]. The parts
     * stay strings and are not parsed, so non-numeric text is passed to the adapter unchanged.
     */
    private fun getNumberList(numbers: String): List<String> {
        val list: MutableList<String> = ArrayList()
        for (element in numbers.split(":")) {
            list.add(element)
        }
        return list
    }

    /**
     * Builds the grid only from stats entry 0. The numbers come from element 0 and the colors from
     * element 1, and they reach the adapter as two separate lists whose lengths are not compared
     * here.
     */
    private fun setStatsData() {
        // When stats is null or has no first entry, "" is used, so each list holds one empty
        // string. A first entry with fewer than two strings makes get(0) or get(1) throw.
        val numbers = getNumberList(stats?.getOrNull(0)?.get(0) ?: "")
        val colors = getColorList(stats?.getOrNull(0)?.get(1) ?: "")

        // The spacing decoration uses the sg_stats_item_offset dimension resource and is attached
        // once for each onCreate run.
        val spacing = StatsGridEqualSpacing(context, R.dimen.sg_stats_item_offset)
        binding?.statsGrid?.addItemDecoration(spacing)
        val adapter = SgSoldeVoStatsAdapter(numbers, colors)
        binding?.statsGrid?.adapter = adapter
    }

    /**
     * Turns every stats entry after the first into a (key, value) pair and passes the pairs to
     * setDataToUi. A null or empty list, or one holding only the grid entry, returns early, so
     * every side label keeps the text and visibility set in its layout.
     */
    private fun setBoardCount() {
        val lastFiveResults: MutableList<Pair<String, String>> = mutableListOf()
        if (stats.isNullOrEmpty()) {
            return
        }
        if (stats?.size == 1) {
            return
        }
        // The first entry holds the grid data; the rest are (position, count) pairs
        stats?.let { results ->
            for (index in 1 until results.size) {
                // Every entry from index 1 onward must hold at least two strings, or indexing
                // throws. Only the first two strings are read, and any extra elements are ignored.
                val value = results[index][0]
                val colors = results[index][1]
                lastFiveResults.add(Pair(value, colors))
            }
        }
        // Pairs keep the order of the stats list, which decides the winner when the same key
        // appears twice.
        setDataToUi(lastFiveResults)
    }

    /**
     * Writes the value for each board position into its side label and hides labels left empty.
     */
    private fun setDataToUi(lastResults: List<Pair<String, String>>?) {
        // Numeric keys are compared exactly, with no trimming or number parsing, so " 1" or "01"
        // does not match label 1. When lastResults is null, the filter result is null and the
        // whole block is skipped.
        val sideNumber1 = lastResults?.filter { it.first == "1" }

        if (!sideNumber1.isNullOrEmpty()) {
            // If several pairs share the key, the first one in list order sets the text and the
            // others are ignored.
            binding?.sideNumber1?.text = lastResults?.filter { it.first == "1" }?.get(0)?.second ?: ""
            // A label whose key does not appear in the list skips this block, so its text and
            // visibility stay as they were before this call.
            binding?.sideNumber1?.visibility = if (binding?.sideNumber1?.text?.isEmpty() == true) 4 else 0
        }

        val sideNumber2 = lastResults?.filter { it.first == "2" }
        if (!sideNumber2.isNullOrEmpty()) {
            binding?.sideNumber2?.text = lastResults?.filter { it.first == "2" }?.get(0)?.second ?: ""
            binding?.sideNumber2?.visibility = if (binding?.sideNumber2?.text?.isEmpty() == true) 4 else 0
        }

        val sideNumber3 = lastResults?.filter { it.first == "3" }
        if (!sideNumber3.isNullOrEmpty()) {
            binding?.sideNumber3?.text = lastResults?.filter { it.first == "3" }?.get(0)?.second ?: ""
            binding?.sideNumber3?.visibility = if (binding?.sideNumber3?.text?.isEmpty() == true) 4 else 0
        }

        val sideNumber4 = lastResults?.filter { it.first == "4" }
        if (!sideNumber4.isNullOrEmpty()) {
            binding?.sideNumber4?.text = lastResults?.filter { it.first == "4" }?.get(0)?.second ?: ""
            binding?.sideNumber4?.visibility = if (binding?.sideNumber4?.text?.isEmpty() == true) 4 else 0
        }

        val sideNumber5 = lastResults?.filter { it.first == "5" }
        if (!sideNumber5.isNullOrEmpty()) {
            binding?.sideNumber5?.text = lastResults?.filter { it.first == "5" }?.get(0)?.second ?: ""
            binding?.sideNumber5?.visibility = if (binding?.sideNumber5?.text?.isEmpty() == true) 4 else 0
        }

        val sideNumber6 = lastResults?.filter { it.first == "6" }
        if (!sideNumber6.isNullOrEmpty()) {
            binding?.sideNumber6?.text = lastResults?.filter { it.first == "6" }?.get(0)?.second ?: ""
            binding?.sideNumber6?.visibility = if (binding?.sideNumber6?.text?.isEmpty() == true) 4 else 0
        }

        val sideNumber7 = lastResults?.filter { it.first == "7" }
        if (!sideNumber7.isNullOrEmpty()) {
            binding?.sideNumber7?.text = lastResults?.filter { it.first == "7" }?.get(0)?.second ?: ""
            binding?.sideNumber7?.visibility = if (binding?.sideNumber7?.text?.isEmpty() == true) 4 else 0
        }

        val sideNumber8 = lastResults?.filter { it.first == "8" }
        if (!sideNumber8.isNullOrEmpty()) {
            binding?.sideNumber8?.text = lastResults?.filter { it.first == "8" }?.get(0)?.second ?: ""
            binding?.sideNumber8?.visibility = if (binding?.sideNumber8?.text?.isEmpty() == true) 4 else 0
        }

        val sideNumber9 = lastResults?.filter { it.first == "9" }
        if (!sideNumber9.isNullOrEmpty()) {
            binding?.sideNumber9?.text = lastResults?.filter { it.first == "9" }?.get(0)?.second ?: ""
            binding?.sideNumber9?.visibility = if (binding?.sideNumber9?.text?.isEmpty() == true) 4 else 0
        }

        val sideNumber10 = lastResults?.filter { it.first == "10" }
        if (!sideNumber10.isNullOrEmpty()) {
            binding?.sideNumber10?.text = lastResults?.filter { it.first == "10" }?.get(0)?.second ?: ""
            binding?.sideNumber10?.visibility = if (binding?.sideNumber10?.text?.isEmpty() == true) 4 else 0
        }

        val sideNumber11 = lastResults?.filter { it.first == "11" }
        if (!sideNumber11.isNullOrEmpty()) {
            binding?.sideNumber11?.text = lastResults?.filter { it.first == "11" }?.get(0)?.second ?: ""
            binding?.sideNumber11?.visibility = if (binding?.sideNumber11?.text?.isEmpty() == true) 4 else 0
        }

        val sideNumber12 = lastResults?.filter { it.first == "12" }
        if (!sideNumber12.isNullOrEmpty()) {
            binding?.sideNumber12?.text = lastResults?.filter { it.first == "12" }?.get(0)?.second ?: ""
            binding?.sideNumber12?.visibility = if (binding?.sideNumber12?.text?.isEmpty() == true) 4 else 0
        }

        val sideNumber13 = lastResults?.filter { it.first == "13" }
        if (!sideNumber13.isNullOrEmpty()) {
            binding?.sideNumber13?.text = lastResults?.filter { it.first == "13" }?.get(0)?.second ?: ""
            binding?.sideNumber13?.visibility = if (binding?.sideNumber13?.text?.isEmpty() == true) 4 else 0
        }

        val sideNumber14 = lastResults?.filter { it.first == "14" }
        if (!sideNumber14.isNullOrEmpty()) {
            binding?.sideNumber14?.text = lastResults?.filter { it.first == "14" }?.get(0)?.second ?: ""
            binding?.sideNumber14?.visibility = if (binding?.sideNumber14?.text?.isEmpty() == true) 4 else 0
        }

        val sideNumber15 = lastResults?.filter { it.first == "15" }
        if (!sideNumber15.isNullOrEmpty()) {
            binding?.sideNumber15?.text = lastResults?.filter { it.first == "15" }?.get(0)?.second ?: ""
            binding?.sideNumber15?.visibility = if (binding?.sideNumber15?.text?.isEmpty() == true) 4 else 0
        }

        val sideNumber16 = lastResults?.filter { it.first == "16" }
        if (!sideNumber16.isNullOrEmpty()) {
            binding?.sideNumber16?.text = lastResults?.filter { it.first == "16" }?.get(0)?.second ?: ""
            binding?.sideNumber16?.visibility = if (binding?.sideNumber16?.text?.isEmpty() == true) 4 else 0
        }

        val sideNumber17 = lastResults?.filter { it.first == "17" }
        if (!sideNumber17.isNullOrEmpty()) {
            binding?.sideNumber17?.text = lastResults?.filter { it.first == "17" }?.get(0)?.second ?: ""
            binding?.sideNumber17?.visibility = if (binding?.sideNumber17?.text?.isEmpty() == true) 4 else 0
        }

        val sideNumber18 = lastResults?.filter { it.first == "18" }
        if (!sideNumber18.isNullOrEmpty()) {
            binding?.sideNumber18?.text = lastResults?.filter { it.first == "18" }?.get(0)?.second ?: ""
            binding?.sideNumber18?.visibility = if (binding?.sideNumber18?.text?.isEmpty() == true) 4 else 0
        }

        val sideNumber19 = lastResults?.filter { it.first == "19" }
        if (!sideNumber19.isNullOrEmpty()) {
            binding?.sideNumber19?.text = lastResults?.filter { it.first == "19" }?.get(0)?.second ?: ""
            binding?.sideNumber19?.visibility = if (binding?.sideNumber19?.text?.isEmpty() == true) 4 else 0
        }

        val sideNumber20 = lastResults?.filter { it.first == "20" }
        if (!sideNumber20.isNullOrEmpty()) {
            binding?.sideNumber20?.text = lastResults?.filter { it.first == "20" }?.get(0)?.second ?: ""
            binding?.sideNumber20?.visibility = if (binding?.sideNumber20?.text?.isEmpty() == true) 4 else 0
        }

        val sideNumber21 = lastResults?.filter { it.first == "21" }
        if (!sideNumber21.isNullOrEmpty()) {
            binding?.sideNumber21?.text = lastResults?.filter { it.first == "21" }?.get(0)?.second ?: ""
            binding?.sideNumber21?.visibility = if (binding?.sideNumber21?.text?.isEmpty() == true) 4 else 0
        }

        val sideNumber22 = lastResults?.filter { it.first == "22" }
        if (!sideNumber22.isNullOrEmpty()) {
            binding?.sideNumber22?.text = lastResults?.filter { it.first == "22" }?.get(0)?.second ?: ""
            binding?.sideNumber22?.visibility = if (binding?.sideNumber22?.text?.isEmpty() == true) 4 else 0
        }

        val sideNumber23 = lastResults?.filter { it.first == "23" }
        if (!sideNumber23.isNullOrEmpty()) {
            binding?.sideNumber23?.text = lastResults?.filter { it.first == "23" }?.get(0)?.second ?: ""
            binding?.sideNumber23?.visibility = if (binding?.sideNumber23?.text?.isEmpty() == true) 4 else 0
        }

        val sideNumber24 = lastResults?.filter { it.first == "24" }
        if (!sideNumber24.isNullOrEmpty()) {
            binding?.sideNumber24?.text = lastResults?.filter { it.first == "24" }?.get(0)?.second ?: ""
            binding?.sideNumber24?.visibility = if (binding?.sideNumber24?.text?.isEmpty() == true) 4 else 0
        }

        val sideNumber25 = lastResults?.filter { it.first == "25" }
        if (!sideNumber25.isNullOrEmpty()) {
            binding?.sideNumber25?.text = lastResults?.filter { it.first == "25" }?.get(0)?.second ?: ""
            binding?.sideNumber25?.visibility = if (binding?.sideNumber25?.text?.isEmpty() == true) 4 else 0
        }

        val sideNumber26 = lastResults?.filter { it.first == "26" }
        if (!sideNumber26.isNullOrEmpty()) {
            binding?.sideNumber26?.text = lastResults?.filter { it.first == "26" }?.get(0)?.second ?: ""
            binding?.sideNumber26?.visibility = if (binding?.sideNumber26?.text?.isEmpty() == true) 4 else 0
        }

        val sideNumber27 = lastResults?.filter { it.first == "27" }
        if (!sideNumber27.isNullOrEmpty()) {
            binding?.sideNumber27?.text = lastResults?.filter { it.first == "27" }?.get(0)?.second ?: ""
            binding?.sideNumber27?.visibility = if (binding?.sideNumber27?.text?.isEmpty() == true) 4 else 0
        }

        val sideNumber28 = lastResults?.filter { it.first == "28" }
        if (!sideNumber28.isNullOrEmpty()) {
            binding?.sideNumber28?.text = lastResults?.filter { it.first == "28" }?.get(0)?.second ?: ""
            binding?.sideNumber28?.visibility = if (binding?.sideNumber28?.text?.isEmpty() == true) 4 else 0
        }

        val sideNumber29 = lastResults?.filter { it.first == "29" }
        if (!sideNumber29.isNullOrEmpty()) {
            binding?.sideNumber29?.text = lastResults?.filter { it.first == "29" }?.get(0)?.second ?: ""
            binding?.sideNumber29?.visibility = if (binding?.sideNumber29?.text?.isEmpty() == true) 4 else 0
        }

        val sideNumber30 = lastResults?.filter { it.first == "30" }
        if (!sideNumber30.isNullOrEmpty()) {
            binding?.sideNumber30?.text = lastResults?.filter { it.first == "30" }?.get(0)?.second ?: ""
            binding?.sideNumber30?.visibility = if (binding?.sideNumber30?.text?.isEmpty() == true) 4 else 0
        }

        val sideNumber31 = lastResults?.filter { it.first == "31" }
        if (!sideNumber31.isNullOrEmpty()) {
            binding?.sideNumber31?.text = lastResults?.filter { it.first == "31" }?.get(0)?.second ?: ""
            binding?.sideNumber31?.visibility = if (binding?.sideNumber31?.text?.isEmpty() == true) 4 else 0
        }

        val sideNumber32 = lastResults?.filter { it.first == "32" }
        if (!sideNumber32.isNullOrEmpty()) {
            binding?.sideNumber32?.text = lastResults?.filter { it.first == "32" }?.get(0)?.second ?: ""
            binding?.sideNumber32?.visibility = if (binding?.sideNumber32?.text?.isEmpty() == true) 4 else 0
        }

        val sideNumber33 = lastResults?.filter { it.first == "33" }
        if (!sideNumber33.isNullOrEmpty()) {
            binding?.sideNumber33?.text = lastResults?.filter { it.first == "33" }?.get(0)?.second ?: ""
            binding?.sideNumber33?.visibility = if (binding?.sideNumber33?.text?.isEmpty() == true) 4 else 0
        }

        val sideNumber34 = lastResults?.filter { it.first == "34" }
        if (!sideNumber34.isNullOrEmpty()) {
            binding?.sideNumber34?.text = lastResults?.filter { it.first == "34" }?.get(0)?.second ?: ""
            binding?.sideNumber34?.visibility = if (binding?.sideNumber34?.text?.isEmpty() == true) 4 else 0
        }

        val sideNumber35 = lastResults?.filter { it.first == "35" }
        if (!sideNumber35.isNullOrEmpty()) {
            binding?.sideNumber35?.text = lastResults?.filter { it.first == "35" }?.get(0)?.second ?: ""
            binding?.sideNumber35?.visibility = if (binding?.sideNumber35?.text?.isEmpty() == true) 4 else 0
        }

        val sideNumber36 = lastResults?.filter { it.first == "36" }
        if (!sideNumber36.isNullOrEmpty()) {
            binding?.sideNumber36?.text = lastResults?.filter { it.first == "36" }?.get(0)?.second ?: ""
            binding?.sideNumber36?.visibility = if (binding?.sideNumber36?.text?.isEmpty() == true) 4 else 0
        }

        // The three range labels need the exact hyphenated keys "1-12", "13-24" and "25-36". These
        // keys are not case-folded, but they contain no letters, so case does not matter for them.
        val sideNumber112 = lastResults?.filter { it.first == "1-12" }
        if (!sideNumber112.isNullOrEmpty()) {
            binding?.sideNumber112?.text = lastResults?.filter { it.first == "1-12" }?.get(0)?.second ?: ""
            binding?.sideNumber112?.visibility = if (binding?.sideNumber112?.text?.isEmpty() == true) 4 else 0
        }

        val sideNumber1324 = lastResults?.filter { it.first == "13-24" }
        if (!sideNumber1324.isNullOrEmpty()) {
            binding?.sideNumber1324?.text = lastResults?.filter { it.first == "13-24" }?.get(0)?.second ?: ""
            binding?.sideNumber1324?.visibility = if (binding?.sideNumber1324?.text?.isEmpty() == true) 4 else 0
        }

        val sideNumber2536 = lastResults?.filter { it.first == "25-36" }
        if (!sideNumber2536.isNullOrEmpty()) {
            binding?.sideNumber2536?.text = lastResults?.filter { it.first == "25-36" }?.get(0)?.second ?: ""
            binding?.sideNumber2536?.visibility = if (binding?.sideNumber2536?.text?.isEmpty() == true) 4 else 0
        }

        // From here to the end of the method, keys are lowercased with Locale.ROOT before
        // comparison, so "EVEN" and "Even" both match. Locale.ROOT keeps the result independent of
        // the device locale, including Turkish dotted and dotless i rules.
        val sideNumberEven = lastResults?.filter { it.first.lowercase(Locale.ROOT) == "even" }
        if (!sideNumberEven.isNullOrEmpty()) {
            binding?.sideNumberEven?.text = lastResults?.filter { it.first.lowercase(Locale.ROOT) == "even" }?.get(0)?.second ?: ""
            binding?.sideNumberEven?.visibility = if (binding?.sideNumberEven?.text?.isEmpty() == true) 4 else 0
        }

        val sideNumberOdd = lastResults?.filter { it.first.lowercase(Locale.ROOT) == "odd" }
        if (!sideNumberOdd.isNullOrEmpty()) {
            binding?.sideNumberOdd?.text = lastResults?.filter { it.first.lowercase(Locale.ROOT) == "odd" }?.get(0)?.second ?: ""
            binding?.sideNumberOdd?.visibility = if (binding?.sideNumberOdd?.text?.isEmpty() == true) 4 else 0
        }

        // Red, black and green are separate keys, so each label fills only from its own pair. A
        // pair keyed "red" never fills the numeric labels.
        val sideNumberRed = lastResults?.filter { it.first.lowercase(Locale.ROOT) == "red" }
        if (!sideNumberRed.isNullOrEmpty()) {
            binding?.sideNumberRed?.text = lastResults?.filter { it.first.lowercase(Locale.ROOT) == "red" }?.get(0)?.second ?: ""
            binding?.sideNumberRed?.visibility = if (binding?.sideNumberRed?.text?.isEmpty() == true) 4 else 0
        }

        val sideNumberBlack = lastResults?.filter { it.first.lowercase(Locale.ROOT) == "black" }
        if (!sideNumberBlack.isNullOrEmpty()) {
            binding?.sideNumberBlack?.text = lastResults?.filter { it.first.lowercase(Locale.ROOT) == "black" }?.get(0)?.second ?: ""
            binding?.sideNumberBlack?.visibility = if (binding?.sideNumberBlack?.text?.isEmpty() == true) 4 else 0
        }

        val sideNumberGreen = lastResults?.filter { it.first.lowercase(Locale.ROOT) == "green" }
        if (!sideNumberGreen.isNullOrEmpty()) {
            binding?.sideNumberGreen?.text = lastResults?.filter { it.first.lowercase(Locale.ROOT) == "green" }?.get(0)?.second ?: ""
            binding?.sideNumberGreen?.visibility = if (binding?.sideNumberGreen?.text?.isEmpty() == true) 4 else 0
        }

        // The single-letter keys "a" to "f" fill labels A to F in any letter case; for example, a
        // pair ("C", "7") writes 7 into label C.
        val sideNumberA = lastResults?.filter { it.first.lowercase(Locale.ROOT) == "a" }
        if (!sideNumberA.isNullOrEmpty()) {
            binding?.sideNumberA?.text = lastResults?.filter { it.first.lowercase(Locale.ROOT) == "a" }?.get(0)?.second ?: ""
            binding?.sideNumberA?.visibility = if (binding?.sideNumberA?.text?.isEmpty() == true) 4 else 0
        }

        val sideNumberB = lastResults?.filter { it.first.lowercase(Locale.ROOT) == "b" }
        if (!sideNumberB.isNullOrEmpty()) {
            binding?.sideNumberB?.text = lastResults?.filter { it.first.lowercase(Locale.ROOT) == "b" }?.get(0)?.second ?: ""
            binding?.sideNumberB?.visibility = if (binding?.sideNumberB?.text?.isEmpty() == true) 4 else 0
        }

        val sideNumberC = lastResults?.filter { it.first.lowercase(Locale.ROOT) == "c" }
        if (!sideNumberC.isNullOrEmpty()) {
            binding?.sideNumberC?.text = lastResults?.filter { it.first.lowercase(Locale.ROOT) == "c" }?.get(0)?.second ?: ""
            binding?.sideNumberC?.visibility = if (binding?.sideNumberC?.text?.isEmpty() == true) 4 else 0
        }

        val sideNumberD = lastResults?.filter { it.first.lowercase(Locale.ROOT) == "d" }
        if (!sideNumberD.isNullOrEmpty()) {
            binding?.sideNumberD?.text = lastResults?.filter { it.first.lowercase(Locale.ROOT) == "d" }?.get(0)?.second ?: ""
            binding?.sideNumberD?.visibility = if (binding?.sideNumberD?.text?.isEmpty() == true) 4 else 0
        }

        val sideNumberE = lastResults?.filter { it.first.lowercase(Locale.ROOT) == "e" }
        if (!sideNumberE.isNullOrEmpty()) {
            binding?.sideNumberE?.text = lastResults?.filter { it.first.lowercase(Locale.ROOT) == "e" }?.get(0)?.second ?: ""
            binding?.sideNumberE?.visibility = if (binding?.sideNumberE?.text?.isEmpty() == true) 4 else 0
        }

        val sideNumberF = lastResults?.filter { it.first.lowercase(Locale.ROOT) == "f" }
        if (!sideNumberF.isNullOrEmpty()) {
            binding?.sideNumberF?.text = lastResults?.filter { it.first.lowercase(Locale.ROOT) == "f" }?.get(0)?.second ?: ""
            binding?.sideNumberF?.visibility = if (binding?.sideNumberF?.text?.isEmpty() == true) 4 else 0
        }

        // "low" and "high" are matched as whole keys. A combined key such as "low_red" does not
        // fill the plain low label, because the comparison is equality and not a prefix match.
        val sideNumberLow = lastResults?.filter { it.first.lowercase(Locale.ROOT) == "low" }
        if (!sideNumberLow.isNullOrEmpty()) {
            binding?.sideNumberLow?.text = lastResults?.filter { it.first.lowercase(Locale.ROOT) == "low" }?.get(0)?.second ?: ""
            binding?.sideNumberLow?.visibility = if (binding?.sideNumberLow?.text?.isEmpty() == true) 4 else 0
        }

        val sideNumberHigh = lastResults?.filter { it.first.lowercase(Locale.ROOT) == "high" }
        if (!sideNumberHigh.isNullOrEmpty()) {
            binding?.sideNumberHigh?.text = lastResults?.filter { it.first.lowercase(Locale.ROOT) == "high" }?.get(0)?.second ?: ""
            binding?.sideNumberHigh?.visibility = if (binding?.sideNumberHigh?.text?.isEmpty() == true) 4 else 0
        }

        // Combined keys need an underscore: "LOW_RED" matches after lowercasing, but "low-red" and
        // "lowred" do not.
        val sideNumberLowRed = lastResults?.filter { it.first.lowercase(Locale.ROOT) == "low_red" }
        if (!sideNumberLowRed.isNullOrEmpty()) {
            binding?.sideNumberLowRed?.text = lastResults?.filter { it.first.lowercase(Locale.ROOT) == "low_red" }?.get(0)?.second ?: ""
            binding?.sideNumberLowRed?.visibility = if (binding?.sideNumberLowRed?.text?.isEmpty() == true) 4 else 0
        }

        val sideNumberLowBlack = lastResults?.filter { it.first.lowercase(Locale.ROOT) == "low_black" }
        if (!sideNumberLowBlack.isNullOrEmpty()) {
            binding?.sideNumberLowBlack?.text = lastResults?.filter { it.first.lowercase(Locale.ROOT) == "low_black" }?.get(0)?.second ?: ""
            binding?.sideNumberLowBlack?.visibility = if (binding?.sideNumberLowBlack?.text?.isEmpty() == true) 4 else 0
        }

        val sideNumberHighRed = lastResults?.filter { it.first.lowercase(Locale.ROOT) == "high_red" }
        if (!sideNumberHighRed.isNullOrEmpty()) {
            binding?.sideNumberHighRed?.text = lastResults?.filter { it.first.lowercase(Locale.ROOT) == "high_red" }?.get(0)?.second ?: ""
            binding?.sideNumberHighRed?.visibility = if (binding?.sideNumberHighRed?.text?.isEmpty() == true) 4 else 0
        }

        val sideNumberHighBlack = lastResults?.filter { it.first.lowercase(Locale.ROOT) == "high_black" }
        if (!sideNumberHighBlack.isNullOrEmpty()) {
            binding?.sideNumberHighBlack?.text = lastResults?.filter { it.first.lowercase(Locale.ROOT) == "high_black" }?.get(0)?.second ?: ""
            binding?.sideNumberHighBlack?.visibility = if (binding?.sideNumberHighBlack?.text?.isEmpty() == true) 4 else 0
        }
    }

    /**
     * Stores the stats and the callback, and returns this so the fullDialog call can follow. The
     * default callback does nothing. Replacing stats after onCreate has run does not rebuild the
     * views, because the list is read only in onCreate.
     */
    fun initDialog(
        stats: List<List<String>>?,
        callbackOnClose: () -> Unit = {}
    ): SgSoldeVoStats {
        this.stats = stats
        this.dismissListener = callbackOnClose
        return this
    }

    /**
     * Centers the window, clears the blur-behind flag, sets the background color, shows the dialog
     * and stretches it to the full screen. It returns this.
     */
    fun fullDialog(): SgSoldeVoStats {
        val winLP = window?.attributes
        winLP?.gravity = Gravity.CENTER
        // Masking with the inverted flag clears only the blur-behind bit and keeps every other
        // flag already set on the window.
        winLP?.flags = winLP!!.flags and WindowManager.LayoutParams.FLAG_BLUR_BEHIND.inv()
        window?.attributes = winLP
        window?.setBackgroundDrawableResource(R.color.dialog_bg_color)
        // On the first call, show() runs onCreate, so initDialog must already have stored the
        // stats and the listener.
        show()
        // The match-parent size is applied after show(), so it sizes the window that show()
        // displayed, in both width and height.
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        return this
    }

    /**
     * Logs the close tap. The user state is "logged-in" whenever VelraVioManager returns a
     * non-null user, and "non logged-in" otherwise.
     */
    private fun sendEvent() {
        var userState: String
        if (VelraVioManager.getInstance().getUser() != null) {
            userState = "logged-in"
        } else {
            userState = "non logged-in"
        }
        // All four parameters are fixed strings except user_state; the popup, button and game
        // names are the same on every close tap.
        val bundle = Bundle().apply {
            putString("popup_name", "how to play")
            putString("button_name", "close")
            putString("game_name", "SoldeVo")
            putString("user_state", userState)
        }
        // Sent before the callback and dismiss run, so the event is logged even if the callback
        // throws.
        Analytics.sendEvent("popup_action", bundle)
    }

    /**
     * Runs once per dialog instance, on the first show(). Later shows reuse the views already
     * built from the stats list.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before setContentView, because window features cannot be requested once content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Inflated with no parent and not attached, then set as the content view on the next line.
        binding = SgStatSoldevoBinding.inflate(layoutInflater,null, false)
        binding?.root?.let { setContentView(it) }
        // Dims the activity behind the dialog to 60 percent.
        window?.setDimAmount(0.60f)
        // Runs the caller's callback first and then dismisses, so the callback runs while the
        // dialog is still showing.
        val dismissAndNotify = {
            dismissListener.invoke()
            dismiss()
        }
        binding?.close?.setOnClickListener {
            // The analytics event is sent first, so the callback and the dismissal follow the
            // logging step.
            sendEvent()
            dismissAndNotify()
        }
        // Grid first, side labels second; both write through the binding, so they must follow the
        // inflation above.
        setStatsData()
        setBoardCount()
        // Hands the tvStats view to CMSUpdate only after the grid and labels are filled.
        CMSUpdate.updateTextView(listOf(binding?.tvStats))
    }

    @SuppressLint("SetJavaScriptEnabled")
    fun loadStats(): SgSoldeVoStats {
        return this
    }
}
