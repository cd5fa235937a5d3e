/*
 * Binds one side-menu entry into a recycled row and keeps the row in step with the entry's switch
 * state. fillDetails sets the texts, the icon and the click handler on every bind. showSwitch
 * redraws the switch both on bind and after each tap. The tap changes the entry object itself, so
 * that object alone holds the switch state.
 */
package com.velravio.commons.views.adapters.viewholders

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velravio.aggregator.R
import com.velravio.commons.models.LeftMenuButton
import com.velravio.commons.viewmodels.SoundViewModel
import com.velravio.sglibrary.databinding.LeftMenuItemBinding

/**
 * One row of a game's side menu ([com.velravio.commons.views.adapters.LeftMenuAdapter]): the entry's title and icon;
 * a tap runs its action, or, for a switch entry, flips the switch and tells its listener. With [playSoundEffect] the tap
 * plays the menu's click sound.
 */
class LeftMenuViewHolder(val binding: LeftMenuItemBinding) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        /**
         * Inflates without attaching, because RecyclerView adds the row itself.
         */
        fun from(parent: ViewGroup): LeftMenuViewHolder =
            LeftMenuViewHolder(LeftMenuItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    fun fillDetails(button: LeftMenuButton, gameViewModel: SoundViewModel?, activity: Activity, gameName: String, playSoundEffect: Boolean) {
        binding.menuTxt.text = button.titleRes
        binding.iconMenu.setImageResource(button.DrawableRes)
        binding.toggleButton.root.visibility = if (button.isToggle) View.VISIBLE else View.GONE
        showSwitch(button)
        // The handler is set again on each bind, so a recycled row acts only for the entry it now
        // shows.
        itemView.setOnClickListener {
            if (playSoundEffect) gameViewModel?.play(activity.getString(R.string.click_main_menu))
            if (button.isToggle) {
                // A null state counts as off: null or false becomes true, and true becomes false.
                button.switchState = button.switchState != true
                showSwitch(button)
                button.switchListener?.invoke(button.switchState == true)
            } else {
                button.onClick()
            }
        }
    }

    private fun showSwitch(button: LeftMenuButton) {
        if (!button.isToggle) return
        val on = button.switchState == true
        binding.toggleButton.onTextview.visibility = if (on) View.VISIBLE else View.GONE
        binding.toggleButton.offTextview.visibility = if (on) View.GONE else View.VISIBLE
        (if (on) button.colorResTrue else button.colorResFalse)?.let {
            binding.toggleButton.llToggle.setBackgroundColor(binding.root.context.getColor(it))
        }
    }
}
