package v9

/** Hears a searchable dropdown open (its field takes focus) and close. */
fun interface DropdownListener {
    fun onFocusChanged(hasFocus: Boolean)
}
