/*
 * A toolbar with a navigation icon, a title and a row of menu icons, whose taps are published as
 * ItemType values on clickedFlow. Setting navigationItem, menuItems or title re-renders only that
 * part. Each menu view is tagged with its type's ordinal so findMenuItemView and
 * setRedDotVisibility can find it later. Navigation taps go through ThrottledClickListener, while
 * menu taps emit directly, and both reach emitEvent, which emits in the view tree's lifecycle
 * scope.
 */
package com.renvato.marketing.presentation.raldatro.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.core.view.isGone
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope

import extensions.applyClickEffect

import com.renvato.app.android.R

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

import kotlin.jvm.internal.Ref

import com.renvato.app.android.databinding.RaldaTroToolbarBinding
import com.renvato.app.android.databinding.ToolbarMenuItemBinding

class RaldaTroToolbar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    ConstraintLayout(context, attrs, defStyle) {

    /**
     * Each type carries its default icon; the type is also what gets emitted when its icon is
     * tapped.
     */
    enum class ItemType(val iconRes: Int) {
        Home(R.drawable.renvato__toolbar_home),  // 首页
        MissionArchive(R.drawable.renvato__toolbar_archive),  // 归档
        Help(R.drawable.renvato__toolbar_help),  // 帮助
        Back(R.drawable.renvato__toolbar_back),  // 返回
    }

    /**
     * iconRes defaults to the type's icon but can be overridden for a single item.
     */
    data class MenuItem(val type: ItemType, val iconRes: Int = type.iconRes)

    data class NavigationItem(val iconType: ItemType, val iconRes: Int = iconType.iconRes)

    private val binding = RaldaTroToolbarBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Defaults to a Back item; property initializers skip the setter, which is why init renders
     * these defaults itself.
     */
    var navigationItem = NavigationItem(ItemType.Back)
        set(value) {
            field = value
            renderNavigationItem(value)
        }

    /**
     * Assigning a new list removes every current menu view, including ones added through
     * addMenuItem.
     */
    var menuItems: List<MenuItem> = emptyList()
        set(value) {
            field = value
            renderMenuItems(value)
        }

    var title: String = ""
        set(value) {
            field = value
            renderTitle(value)
        }

    /**
     * With no replay or buffer, emit suspends until current collectors take the value, and a tap
     * with no collector is not kept.
     */
    private val clickEvents = MutableSharedFlow<ItemType>()
    val clickedFlow: SharedFlow<ItemType> = clickEvents.asSharedFlow()

    init {
        binding.navigation.root.applyClickEffect()
        renderNavigationItem(navigationItem)
        renderMenuItems(menuItems)
        renderTitle(title)
    }

    private fun renderNavigationItem(item: NavigationItem) {
        binding.navigation.imageIcon.setImageResource(item.iconRes)
        // Each render builds a listener with a new LongRef starting at 0, so the throttle window
        // resets whenever navigationItem is set.
        binding.navigation.root.setOnClickListener(
            ThrottledClickListener(
                lastClickTime = Ref.LongRef(),
                toolbar = this,
                navigationItem = item
            )
        )
    }

    private fun renderMenuItems(items: List<MenuItem>) {
        // Clearing first stops repeated assignments from piling up duplicate views.
        binding.menu.removeAllViews()
        items.forEach { item ->
            addMenuItem(item)
        }
    }

    private fun renderTitle(title: String) {
        binding.textTitle.text = title
    }

    /**
     * Appends after the existing items; duplicate types are allowed, and lookups then find only
     * the first one.
     */
    fun addMenuItem(item: MenuItem) {
        createMenuItemView(item).also {
            binding.menu.addView(it)
        }
    }

    fun findMenuItemView(type: ItemType): View? {
        // Matches the Int tag set in createMenuItemView; returns null when no item of that type is
        // shown.
        return binding.menu.children.find { it.tag == type.ordinal }
    }

    fun setRedDotVisibility(type: ItemType, visible: Boolean) {
        findMenuItemView(type)?.let {
            // bind wraps the existing view, so nothing is inflated; an absent type does nothing.
            ToolbarMenuItemBinding.bind(it).imageRedDot.isGone = visible.not()
        }
    }

    private fun createMenuItemView(menuItem: MenuItem): View {
        // Inflating against binding.menu with attachToParent false gives the view layout params
        // from that parent, and addMenuItem adds it afterwards.
        return ToolbarMenuItemBinding.inflate(LayoutInflater.from(context), binding.menu, false).apply {
            imageIcon.setImageResource(menuItem.iconRes)
            root.tag = menuItem.type.ordinal
            root.applyClickEffect()
            root.setOnClickListener { view -> handleMenuItemClick(this@RaldaTroToolbar, menuItem, view) }
        }.root
    }

    private fun emitEvent(type: ItemType) {
        // Without a lifecycle owner on the view tree, for example before the view is attached,
        // nothing is launched and the tap is dropped.
        this.findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
            clickEvents.emit(type)
        }
    }

    companion object {

        private fun handleMenuItemClick(toolbar: RaldaTroToolbar, item: MenuItem, view: View) {
            toolbar.emitEvent(item.type)
        }

        fun emitClick(toolbar: RaldaTroToolbar, type: ItemType) {
            toolbar.emitEvent(type)
        }
    }
}
