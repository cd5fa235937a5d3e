/*
 * Shows up to three card contents in left, center and right slots and hides the slots it does not
 * need. setContents picks a layout from the array size and fills the slots in array order. Each
 * card it shows is made non-scratchable and has its scratch layer faded out. The binding is only
 * created in onFinishInflate, so setContents must be called after inflation, and its work is
 * queued through post rather than run at once.
 */
package com.elnetia.android.royalty.claimreward.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.elnetia.android.royalty.claimreward.ScratchableCard
import databinding.LoyaltyCardsBinding

class LoyaltyCardsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * This is assigned in onFinishInflate, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: LoyaltyCardsBinding

    /**
     * The array order maps to the slots. For example, two items put contents[0] in the left slot
     * and contents[1] in the center slot, and the right slot is hidden.
     */
    fun setContents(contents: Array<ScratchableCard.CardContent>) {
        fun bindCards() {
            when (contents.size) {
                // An empty array hides all three containers and binds no card.
                0 -> {
                    binding.leftCardContainer.visibility = GONE
                    binding.centerCardContainer.visibility = GONE
                    binding.rightCardContainer.visibility = GONE
                }
                // A single item goes into the center slot, not the left one.
                1 -> {
                    binding.leftCardContainer.visibility = GONE
                    binding.centerCardContainer.visibility = VISIBLE
                    binding.centerCard.apply {
                        // The card is marked not scratchable, and its scratch layer is faded to
                        // hidden, so the content is shown without any scratching.
                        scratchable = false
                        setCardContent(contents[0])
                        fadeScratchLayout(visible = false)
                    }
                    binding.rightCardContainer.visibility = GONE
                }
                2 -> {
                    binding.leftCardContainer.visibility = VISIBLE
                    binding.leftCard.apply {
                        scratchable = false
                        setCardContent(contents[0])
                        fadeScratchLayout(visible = false)
                    }
                    binding.centerCardContainer.visibility = VISIBLE
                    binding.centerCard.apply {
                        scratchable = false
                        setCardContent(contents[1])
                        fadeScratchLayout(visible = false)
                    }
                    binding.rightCardContainer.visibility = GONE
                }
                else -> {
                    binding.leftCardContainer.visibility = VISIBLE
                    binding.leftCard.apply {
                        scratchable = false
                        setCardContent(contents[0])
                        fadeScratchLayout(visible = false)
                    }
                    binding.centerCardContainer.visibility = VISIBLE
                    binding.centerCard.apply {
                        scratchable = false
                        setCardContent(contents[1])
                        fadeScratchLayout(visible = false)
                    }
                    binding.rightCardContainer.visibility = VISIBLE
                    binding.rightCard.apply {
                        scratchable = false
                        setCardContent(contents[2])
                        fadeScratchLayout(visible = false)
                    }
                }
            }
        }

        // bindCards runs later from the view's message queue, not inside this call.
        post {
            bindCards()
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // This binds to the children that are already inflated, and it must happen before the work
        // posted by setContents runs.
        binding = LoyaltyCardsBinding.bind(this)
    }
}
