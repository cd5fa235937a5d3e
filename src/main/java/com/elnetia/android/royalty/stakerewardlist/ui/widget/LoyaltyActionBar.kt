/*
 * Finds its child views by id each time they are needed. The layout inflated into the bar must
 * therefore contain the title and any button that is set.
 */
package com.elnetia.android.royalty.stakerewardlist.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import com.renvato.app.android.R

/** The loyalty screens' title bar: back, the title, home and help; a button shows once it has an action. */
class LoyaltyActionBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val title: TextView get() = findViewById<TextView>(R.id.action_bar_title)!!

    fun setTitle(@StringRes title: Int) = this.title.setText(title)

    fun setBackButton(onClick: () -> Unit) = button(R.id.action_bar_back, onClick)

    fun setHomeButton(onClick: () -> Unit) = button(R.id.action_bar_home, onClick)

    fun setHelpButton(onClick: () -> Unit) = button(R.id.action_bar_help, onClick)

    /**
     * Shows the button and replaces any earlier click action; the !! throws if the id is not in
     * the layout.
     */
    private fun button(id: Int, onClick: () -> Unit) {
        findViewById<ImageView>(id)!!.apply {
            visibility = View.VISIBLE
            setOnClickListener { onClick() }
        }
    }
}
