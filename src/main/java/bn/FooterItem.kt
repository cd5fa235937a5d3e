package bn

/** The market list's last row; [viewType] picks its holder (31: the no-markets state, which shows [message]). */
class FooterItem(private val viewType: Int, @JvmField val message: CharSequence? = null) : ShortcutItem {
    fun getViewType(): Int = viewType
}
