package com.velravio.commons.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.velravio.aggregator.R
import com.velravio.commons.models.LeftMenuButton
import com.velravio.commons.viewmodels.SoundViewModel
import com.velravio.commons.views.adapters.LeftMenuAdapter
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
        // a picked entry (not a switch) first runs logOut, where the game closes its drawer
        val buttons = setUpDetails.leftMenuButton.map { button ->
            if (button.isToggle) button else button.copy(onClick = { setUpDetails.logOut(); button.onClick() })
        }
        binding.menuList.adapter = LeftMenuAdapter(buttons, activity, setUpDetails.soundViewModel, activity.getString(setUpDetails.titleRes))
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
}
