package com.elnetia.plugin.elmelio.loadcode.ui

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.renvato.app.android.R

/** How to get a booking code: the load-code page's tips, opened from its description's link. */
class LoadCodeTipsDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.page_load_code__how_to_get_a_booking_code_2)
            .setMessage(R.string.page_load_code__how_to_get_a_booking_code_tips)
            .setPositiveButton(R.string.common_functions__ok, null)
            .create()
}
