/*
 * Shows a history of coefficients as a horizontal row of chips that cannot be scrolled, newest
 * first. setChips must run first: it fills the shared chips list from the response, records the
 * response limit as maxSize and builds the adapter over that list. addChip then puts new entries
 * at the front of the same list and trims it to maxSize. clearChips swaps in a new empty list with
 * a new adapter. Every method that touches the list swallows any exception without reporting it.
 */
package com.velravio.sportyherov1.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.velravio.sglibrary.databinding.ShRoundHistoryLayoutBinding
import com.velravio.sportyherov1.viewmodels.CoefficientViewModel
import com.velravio.sportyherov1.views.adapter.RoundHistoryAdapter
import com.velravio.sportyherov2.remote.models.Coefficients
import com.velravio.sportyherov2.remote.models.PreviousMultiplierResponse

class ShRoundHistoryContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    /**
     * Set only in setChips or clearChips; calling addChip before either fails on this access, and
     * the exception is silently caught.
     */
    private lateinit var chipListAdapter: RoundHistoryAdapter
    private var maxSize: Int = 0
    /**
     * Shared by reference with the adapter, so changes here show up after notifyDataSetChanged.
     */
    private var chips: MutableList<Coefficients> = mutableListOf()
    lateinit var binding: ShRoundHistoryLayoutBinding

    init {
        binding = ShRoundHistoryLayoutBinding.inflate(LayoutInflater.from(context), this, true)
    }
    fun setChips(shMultiplierResponse: PreviousMultiplierResponse, coefficientViewModel: CoefficientViewModel, viewLifecycleOwner: LifecycleOwner) {
        try {
            // If the response holds more coefficients than its limit, none are added, yet maxSize
            // and the adapter are still set.
            if (shMultiplierResponse.coefficients.size <= shMultiplierResponse.limit)
                chips.addAll(shMultiplierResponse.coefficients)

            maxSize = shMultiplierResponse.limit
            context?.let { chipListAdapter = RoundHistoryAdapter(it, chips, coefficientViewModel, viewLifecycleOwner) }
            binding.list.itemAnimator = DefaultItemAnimator()
            chipListAdapter.setAnim(false)
            // Horizontal layout with scrolling disabled in both directions
            binding.list.layoutManager = object :
                LinearLayoutManager(context, HORIZONTAL, false) {
                override fun canScrollHorizontally(): Boolean {
                    super.canScrollHorizontally()
                    return false
                }

                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
            binding.list.adapter = chipListAdapter
        } catch (ex: Exception) {
        }
    }

    fun clearChips(coefficientViewModel: CoefficientViewModel, viewLifecycleOwner: LifecycleOwner) {
        try {
            // A fresh list rather than clear(), so the new adapter below must be built on it.
            chips = mutableListOf()
            context?.let { chipListAdapter = RoundHistoryAdapter(it, chips, coefficientViewModel, viewLifecycleOwner) }
            binding.list.itemAnimator = DefaultItemAnimator()
            binding.list.layoutManager = object :
                LinearLayoutManager(context, HORIZONTAL, false) {
                override fun canScrollHorizontally(): Boolean {
                    super.canScrollHorizontally()
                    return false
                }

                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
            binding.list.adapter = chipListAdapter
        } catch (ex: Exception) {
        }
    }
    fun addChip(coefficients: Coefficients) {
        try {
            // Skips a duplicate of the newest id, and never adds to an empty list, so after
            // clearChips nothing is added.
            if (chips.size > 0 && chips[0].id != coefficients.id) {
                chips.add(0, coefficients)
                // With maxSize 10 and 11 chips, the oldest chip at the end is removed, leaving 10.
                while (chips.size > maxSize) chips.removeAt(chips.size - 1)
                binding.list.itemAnimator = DefaultItemAnimator()
                chipListAdapter.setAnim(true)
                chipListAdapter.notifyDataSetChanged()
            }
        } catch (ex: Exception) {
        }
    }
    /**
     * Only the card's clickability changes; the chips themselves are not touched.
     */
    fun disableButtons() {
        binding.card.isClickable = false
    }

    fun enableButtons() {
        binding.card.isClickable = true
    }
}
