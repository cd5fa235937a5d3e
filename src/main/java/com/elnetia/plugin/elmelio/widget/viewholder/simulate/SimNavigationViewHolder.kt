/*
 * A navigation row: its left and right buttons report a direction to the supplied listener, and
 * its title shows position out of total.
 */
package com.elnetia.plugin.elmelio.widget.viewholder.simulate

import databinding.SimNavigationBinding

class SimNavigationViewHolder(private val binding: SimNavigationBinding,
                              private val itemClickListener: ItemClickListener) :
        SimBaseViewHolder(binding.root) {

    init {
        binding.leftButton.setOnClickListener {
            itemClickListener.onNavigate(SimNavigationDirection.Left)
        }
        binding.rightButton.setOnClickListener {
            itemClickListener.onNavigate(SimNavigationDirection.Right)
        }
    }

    /**
     * Position is 1-based: position 3 of 5 shows "#3/5" with both buttons enabled; position 1
     * disables left, position equal to total disables right, so 1 of 1 disables both.
     */
    fun updateTitle(position: Int, total: Int) {
        val sb = StringBuilder()
        sb.append("#")
        sb.append(position)
        sb.append('/')
        sb.append(total)
        binding.titleText.text = sb.toString()
        binding.leftButton.let {
            it.isEnabled = position != 1
        }
        binding.rightButton.let {
            it.isEnabled = position != total
        }
    }

    interface ItemClickListener {

        fun onNavigate(direction: SimNavigationDirection)

    }

    enum class SimNavigationDirection {
        Left,
        Right
    }

}
