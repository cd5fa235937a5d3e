/*
 * A horizontal-or-vertical LinearLayout that inflates a range container into itself and then
 * controls the two bet buttons inside it. It can refresh their text through CMSUpdate, set their
 * height, and switch between a normal and a valentine style. It also wires two keypads to the two
 * range components. The binding is created in the constructor, so every method works right after
 * construction.
 */
package com.velravio.sportyherov1.components

import com.velravio.sportyherov2.components.SHKeypadContainer
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.velravio.aggregator.R
import com.velravio.cms.utils.CMSUpdate
import com.velravio.sglibrary.databinding.ShRangeContainerBinding

/**
 * JvmOverloads adds the (Context, AttributeSet) constructor that XML inflation needs.
 */
class SHRangeComponent @JvmOverloads constructor(context : Context, attrs : AttributeSet? = null): LinearLayout(context, attrs) {

    /**
     * Passing true attaches the inflated layout as a child of this view.
     */
    var binding : ShRangeContainerBinding = ShRangeContainerBinding.inflate(LayoutInflater.from(context), this, true)

    fun cmsUpdate(){
        CMSUpdate.updateTextView(
            listOf(
                binding.tabButton.bet1Button,
                binding.tabButton.bet2Button
                )
        )
    }
    fun removeValentine(){
        binding.tabButton.bet1Layout.background = context.getDrawable(R.drawable.sh_bet_button_background)
        binding.tabButton.bet2Layout.background = context.getDrawable(R.drawable.sh_bet_button_background)
        // Only one text color is reverted. If bet1 shows the valentine color, bet1 is reset;
        // otherwise bet2 is reset, whatever its current color.
        if(binding.tabButton.bet1Button.currentTextColor == context.getColor(R.color.valentine)){
            binding.tabButton.bet1Button.setTextColor(context.getColor(R.color.sh_bet_text_enable_color))
        }else{
            binding.tabButton.bet2Button.setTextColor(context.getColor(R.color.sh_bet_text_enable_color))
        }
    }
    fun setBetButtonsHeight(height: Int) {
        binding.tabButton.bet1Layout.apply {
            val layoutParams = this.layoutParams
            layoutParams.height = height
            // Assigning the params back, rather than only changing the height, makes the view lay
            // itself out again.
            this.layoutParams = layoutParams
        }
        binding.tabButton.bet2Layout.apply {
            val layoutParams = this.layoutParams
            layoutParams.height = height
            this.layoutParams = layoutParams
        }

    }
    fun setValentine(){
        binding.tabButton.bet1Layout.background = context.getDrawable(R.drawable.sh_bet_button_background_valentine)
        binding.tabButton.bet2Layout.background = context.getDrawable(R.drawable.sh_bet_button_background_valentine)
        // This mirrors removeValentine. Only bet1 is recolored if it has the enable color;
        // otherwise bet2 is recolored.
        if(binding.tabButton.bet1Button.currentTextColor == context.getColor(R.color.sh_bet_text_enable_color)){
            binding.tabButton.bet1Button.setTextColor(context.getColor(R.color.valentine))
        }else{
            binding.tabButton.bet2Button.setTextColor(context.getColor(R.color.valentine))
        }
    }

    fun setupRangeKeypad(k1: SHKeypadContainer , k2: SHKeypadContainer){
        // The keypads pair by position: k1 goes to the first range component and k2 to the second.
        binding.rangeComponent1.bindKeypad(k1)
        binding.rangeComponent2.bindKeypad(k2)
    }
}
