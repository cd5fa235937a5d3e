/*
 * Renders two pairs of benefit lists into four child containers: a primary list and an extended
 * list for the current benefits, and the same pair for the highest level. setData rebuilds every
 * container from scratch. Each pair is filled through one row builder and is capped at
 * benefitCount rows in total. The two dividers are then toggled from the resulting child counts,
 * so that step must run after all containers are filled.
 */
package com.elnetia.android.tiersystem.ui.widget

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.renvato.app.android.R
import lt.BenefitLabel
import nv.ItemTierLevelBenefitBinding
import nv.ViewTierLevelBenefitsBinding
import com.dorrimex.android.common.extensions.hide
import com.dorrimex.android.common.extensions.invisible
import com.dorrimex.android.common.extensions.show

class TierLevelBenefitsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Inflates the layout with this view as parent, so the containers used below exist from
     * construction on.
     */
    private val binding = ViewTierLevelBenefitsBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Shared parameters for the first row of any container; they carry no margin.
     */
    private val defaultParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    /**
     * Inflates one benefit row, styles it and appends it to container; how many children the
     * container already has decides the row's spacing.
     */
    private fun addBenefitView(
        container: ViewGroup,
        item: BenefitLabel,
        showNewFlag: Boolean,
        bold: Boolean,
        textColor: Int,
        tintColor: Int,
    ) {
        // The first row sits flush, and each later row gets a 20 px top margin, so gaps appear
        // only between rows.
        val params = if (container.childCount == 0) {
            defaultParams
        } else {
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                topMargin = 20
            }
        }
        ItemTierLevelBenefitBinding.inflate(LayoutInflater.from(context)).apply {
            benefitText.text = item
            benefitText.setTextColor(textColor)
            // benefitText exposes buttonTintList, so tintColor colours its button drawable while
            // textColor colours the label.
            benefitText.buttonTintList = ColorStateList.valueOf(tintColor)
            // Bold rows use the H3_B appearance and the others use B2_M.
            if (bold) {
                benefitText.setTextAppearance(context, R.style.H3_B)
            } else {
                benefitText.setTextAppearance(context, R.style.B2_M)
            }
            if (showNewFlag) {
                newFlag.show()
            } else {
                newFlag.hide()
            }
            container.addView(root, params)
        }
    }

    /**
     * Fills the highest-level pair of containers with the same cap rule that setData applies to
     * its own pair.
     */
    private fun populateContainers(
        highestLevelBenefits: List<BenefitLabel>,
        highestLevelExtendedBenefits: List<BenefitLabel>?,
        showNewFlag: Boolean,
        benefitCount: Int,
        boldBenefit: Boolean,
        textColor: Int,
        tintColor: Int,
    ) {

        binding.highestProviderBenefitsContainer.removeAllViews()
        // take returns the whole list when it is shorter than benefitCount, and throws
        // IllegalArgumentException when benefitCount is negative.
        val displayedBenefits = highestLevelBenefits.take(benefitCount)
        // Slots left for extended rows: with benefitCount 5 and 3 primary items this is 2, and
        // with 7 items it is 0, so no extended rows appear.
        val displayedExtended = benefitCount - displayedBenefits.size
        displayedBenefits.forEach { item ->
            addBenefitView(binding.highestProviderBenefitsContainer, item, showNewFlag, boldBenefit, textColor, tintColor)
        }

        binding.highestProviderExtendedBenefitsContainer.removeAllViews()
        // A null extended list is treated as empty, and extended rows are always added with the
        // new flag off.
        val displayedExtendedBenefits = highestLevelExtendedBenefits?.take(displayedExtended) ?: emptyList()
        if (displayedExtendedBenefits.isNotEmpty()) {
            displayedExtendedBenefits.forEach { item ->
                addBenefitView(binding.highestProviderExtendedBenefitsContainer, item, false, boldBenefit, textColor, tintColor)
            }
        }
    }

    fun setData(
        newBenefits: List<BenefitLabel>,
        extendedBenefits: List<BenefitLabel>? = null,
        highestLevelBenefits: List<BenefitLabel>,
        highestLevelExtendedBenefits: List<BenefitLabel>? = null,
        showNewFlag: Boolean = false,
        benefitCount: Int,
        boldBenefit: Boolean,
        textColor: Int,
        tintColor: Int,
    ) {
        // The highest-level containers are filled first, because the divider checks at the end
        // read their child counts.
        populateContainers(
            highestLevelBenefits, highestLevelExtendedBenefits, showNewFlag, benefitCount, boldBenefit, textColor, tintColor,
        )
        // Clearing before adding keeps repeated setData calls from stacking rows.
        binding.benefitsContainer.removeAllViews()
        val displayedBenefits = newBenefits.take(benefitCount)
        val displayedExtended = benefitCount - displayedBenefits.size
        displayedBenefits.forEach { item ->
            addBenefitView(binding.benefitsContainer, item, showNewFlag, boldBenefit, textColor, tintColor)
        }

        binding.extendedBenefitsContainer.removeAllViews()
        val displayedExtendedBenefits = extendedBenefits?.take(displayedExtended) ?: emptyList()
        if (displayedExtendedBenefits.isNotEmpty()) {
            displayedExtendedBenefits.forEach { item ->
                addBenefitView(binding.extendedBenefitsContainer, item, false, boldBenefit, textColor, tintColor)
            }

        }

        // The divider shows only when both the primary list and the extended list have at least
        // one row.
        if (binding.benefitsContainer.childCount > 0 && binding.extendedBenefitsContainer.childCount > 0) {
            binding.benefitsDivider.show()
        } else {
            binding.benefitsDivider.hide()
        }

        // When both highest-level lists have rows, this divider is made invisible; otherwise it is
        // hidden.
        if (binding.highestProviderBenefitsContainer.childCount > 0 && binding.highestProviderExtendedBenefitsContainer.childCount > 0) {
            binding.highestProviderDivider.invisible()
        } else {
            binding.highestProviderDivider.hide()
        }
    }
}
