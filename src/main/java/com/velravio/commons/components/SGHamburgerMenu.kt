package com.velravio.commons.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velravio.aggregator.R
import com.velravio.commons.models.LeftMenuButton
import com.velravio.commons.viewmodels.SoundViewModel
import com.velravio.sglibrary.databinding.LeftMenuItemBinding
import com.velravio.sglibrary.databinding.SgHamburgerMenuViewBinding

/**
 * Shared key string; any code that compares against it must use this exact value.
 */
const val SG_SPORTY_HERO = "sg_sporty_hero"

/**
 * A game's side menu (in its drawer): the game's title, the player, "add money", and the game's
 * entries ([LeftMenuButton]s). Picking an entry runs [SetUpDetails.logOut] (the game closes its
 * drawer there), then the entry's action; a switch entry flips and tells its listener.
 */
class SGHamburgerMenu @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    val binding = SgHamburgerMenuViewBinding.inflate(LayoutInflater.from(context), this, true)

    data class SetUpDetails(
        val soundViewModel: SoundViewModel?,
        val titleRes: Int,
        val userImage: String?,
        val userName: String?,
        val leftMenuButton: List<LeftMenuButton>,
        val logOut: () -> Unit = {},
        val exit: () -> Unit = {},
    )

    fun setup(setUpDetails: SetUpDetails, activity: FragmentActivity) {
        binding.gameTitle.setText(setUpDetails.titleRes)
        binding.userName.text = setUpDetails.userName.orEmpty()
        binding.addMoneyButton.setOnClickListener { setUpDetails.exit() }
        binding.menuList.layoutManager = LinearLayoutManager(activity)
        binding.menuList.adapter = MenuAdapter(setUpDetails.leftMenuButton, setUpDetails.logOut)
    }

    /** The "add money" button's background: red while the balance is below the stake. */
    fun updateAddButton(drawableRes: Int) {
        binding.addMoneyButton.setBackgroundResource(drawableRes)
    }

    /** Spin-to-win's title picture at the top of the menu. */
    fun setSoldeVoImage() {
        binding.gameTitleImage.setImageResource(R.drawable.soldevo_menu_title)
    }

    fun setUserDetails(userName: String?, userImage: String?) {
        binding.userName.text = userName.orEmpty()
    }

    /** Red-black's title picture at the top of the menu. */
    fun setRBImage() {
        binding.gameTitleImage.setImageResource(R.drawable.redblack_menu_title)
    }

    /** Red-black's picture at the foot of the menu. */
    fun setRedBlackBottomImage() {
        binding.menuBottomImage.setImageResource(R.drawable.redblack_menu_bottom)
    }

    /** Spin-da-bottle's title picture at the top of the menu. */
    fun setBottleImage() {
        binding.gameTitleImage.setImageResource(R.drawable.bottle_menu_title)
    }

    /** Spin-da-bottle's picture at the foot of the menu. */
    fun setSDBBottomImage() {
        binding.menuBottomImage.setImageResource(R.drawable.bottle_menu_bottom)
    }

    /** The colour of the menu's head (the title and the player). */
    fun setHeaderColor(color: Int) {
        binding.headerArea.setBackgroundColor(color)
    }

    /** The colour of the menu's body (the entries). */
    fun setBodyColor(color: Int) {
        binding.parentConstraintMenu.setBackgroundColor(color)
    }

    private class MenuHolder(val item: LeftMenuItemBinding) : RecyclerView.ViewHolder(item.root)

    private class MenuAdapter(val buttons: List<LeftMenuButton>, val picked: () -> Unit) : RecyclerView.Adapter<MenuHolder>() {
        override fun getItemCount(): Int = buttons.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuHolder =
            MenuHolder(LeftMenuItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: MenuHolder, position: Int) {
            val button = buttons[position]
            holder.item.menuTxt.text = button.titleRes
            holder.item.iconMenu.setImageResource(button.DrawableRes)
            holder.item.toggleButton.root.visibility = if (button.isToggle) View.VISIBLE else View.GONE
            showSwitch(holder.item, button)
            holder.itemView.setOnClickListener {
                if (button.isToggle) {
                    button.switchState = button.switchState != true
                    showSwitch(holder.item, button)
                    button.switchListener?.invoke(button.switchState == true)
                } else {
                    picked()
                    button.onClick()
                }
            }
        }

        private fun showSwitch(item: LeftMenuItemBinding, button: LeftMenuButton) {
            if (!button.isToggle) return
            val on = button.switchState == true
            item.toggleButton.onTextview.visibility = if (on) View.VISIBLE else View.GONE
            item.toggleButton.offTextview.visibility = if (on) View.GONE else View.VISIBLE
            (if (on) button.colorResTrue else button.colorResFalse)?.let {
                item.toggleButton.llToggle.setBackgroundColor(item.root.context.getColor(it))
            }
        }
    }
}
