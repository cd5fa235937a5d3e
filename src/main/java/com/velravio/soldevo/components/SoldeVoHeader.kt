package com.velravio.soldevo.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.velravio.sglibrary.databinding.SgSoldevoHeaderBinding

/**
 * Spin-to-win's header: back, the side menu, the chat icon, the balance with its currency (a red mark when it is
 * empty) and the loader shown while the wallet loads.
 */
class SoldeVoHeader @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    val binding = SgSoldevoHeaderBinding.inflate(LayoutInflater.from(context), this, true)

    private var backListener: () -> Unit = {}
    private var navigationListener: () -> Unit = {}

    init {
        binding.icBack.setOnClickListener { backListener() }
        binding.navigation.setOnClickListener { navigationListener() }
        binding.redMark.visibility = View.GONE
        binding.chat.visibility = View.GONE
        binding.cashAddText.visibility = View.INVISIBLE
        binding.cashMinusText.visibility = View.INVISIBLE
    }

    fun setBackListener(listener: () -> Unit) {
        backListener = listener
    }

    fun setNavigationListener(listener: () -> Unit) {
        navigationListener = listener
    }

    fun setEnableDisableHamMenu(enabled: Boolean) {
        binding.navigation.isEnabled = enabled
    }

    fun spinkitLoader(visibility: Int) {
        binding.spinKitLoader.visibility = visibility
    }

    fun setRedMarkVisibility(visibility: Int) {
        binding.redMark.visibility = visibility
    }

    fun setChatVisibility(visible: Boolean) {
        binding.chat.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** While the wheel spins the menu and back are hidden ([hide] true), and shown again after. */
    fun showHideMenuAndBack(hide: Boolean) {
        val visibility = if (hide) View.INVISIBLE else View.VISIBLE
        binding.navigation.visibility = visibility
        binding.icBack.visibility = visibility
    }

    /** The balance, formatted, and its currency symbol. */
    fun setAmountToWallet(amount: String?, currency: String?) {
        binding.amount.text = amount.orEmpty()
        binding.currencyCode.text = currency.orEmpty()
    }
}
