package com.dorrimex.android.common.extensions

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/** Shows the dialog under [tag], unless one with that tag shows already or the state was saved. */
fun showFragment(dialog: DialogFragment, fragmentManager: FragmentManager, tag: String) {
    if (fragmentManager.isStateSaved || fragmentManager.findFragmentByTag(tag) != null) return
    dialog.show(fragmentManager, tag)
}
