/*
 * A game's header bar whose click handlers are registered once in init and call whatever back and
 * menu listeners are stored at tap time. The setters therefore only swap lambdas, and each can be
 * called any time after construction. Visibility, clickability and the enabled state of each
 * button are set separately, so a game combines them as it needs.
 */
package com.velravio.commons.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.velravio.sglibrary.databinding.SgGameHeaderBinding

/**
 * A game's top bar: back, the game's title, chat, and the menu button with its red mark (shown
 * while the balance is below the stake). [setListener] turns its buttons on and off together.
 */
class GameHeader @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    val binding = SgGameHeaderBinding.inflate(LayoutInflater.from(context), this)
    /**
     * The getter is renamed for the JVM because the property's default getter would clash with the
     * explicit getChat() below.
     */
    val chat: AppCompatImageView @JvmName("chatView") get() = binding.chat
    val navigation: AppCompatImageView get() = binding.navigation
    val redMark: View get() = binding.circle
    val textView: TextView get() = binding.mainTitle

    /**
     * No-op defaults, so a tap before a listener is set does nothing.
     */
    private var backListener: () -> Unit = {}
    private var navigationListener: () -> Unit = {}

    init {
        binding.backicon.setOnClickListener { backListener() }
        binding.navigation.setOnClickListener { navigationListener() }
        // The red mark starts hidden until setRedMarkVisibility shows it.
        binding.circle.visibility = View.GONE
    }

    fun getChat(): AppCompatImageView = binding.chat

    fun setBackListener(listener: () -> Unit) {
        backListener = listener
    }

    fun setNavigationListener(listener: () -> Unit) {
        navigationListener = listener
    }

    /** The back, menu and chat buttons take taps only while [enabled]. */
    fun setListener(enabled: Boolean) {
        // Only clickability changes, not the enabled look. Calling setOnClickListener on one of
        // these views later makes it clickable again, which undoes this.
        binding.backicon.isClickable = enabled
        binding.navigation.isClickable = enabled
        binding.chat.isClickable = enabled
    }

    fun setEnableDisableHamMenu(enabled: Boolean) {
        // Unlike setListener, this changes the enabled state of the menu button alone.
        binding.navigation.isEnabled = enabled
    }

    fun spinkitLoader(visibility: Int) {
        binding.spinKit.visibility = visibility
    }

    fun setBackImageVisible(visibility: Int) {
        binding.backicon.visibility = visibility
    }

    fun setRedMarkVisibility(visibility: Int) {
        binding.circle.visibility = visibility
    }

    fun setChatVisibility(visible: Boolean) {
        binding.chat.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun showHideMenuAndBack(show: Boolean) {
        // INVISIBLE keeps the space of both buttons in the layout so the title does not shift; the
        // chat toggle uses GONE instead.
        val visibility = if (show) View.VISIBLE else View.INVISIBLE
        binding.navigation.visibility = visibility
        binding.backicon.visibility = visibility
    }
}
