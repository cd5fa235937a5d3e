package com.elnetia.plugin.elmelio.loadcode.ui

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.renvato.app.android.R
import xl.DorroTia

/**
 * A loaded code's selections before they go to the bet slip (those the slip can still take); confirm hands them on.
 * The selections come from the listener, which the page gives when it opens the preview.
 */
class BetPreviewDialogFragment : DialogFragment() {

    interface Listener {
        fun onConfirm()

        fun getSelections(): List<DorroTia>
    }

    private var listener: Listener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // re-created by the system, the preview has lost its listener and closes
        if (listener == null) dismissAllowingStateLoss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        val rows = listener?.getSelections().orEmpty().map {
            getString(R.string.page_load_code__preview_selection, it.event.homeTeamName, it.event.awayTeamName, it.outcome.desc, it.outcome.odds)
        }
        return AlertDialog.Builder(requireContext())
            .setTitle(getString(R.string.page_load_code__preview_title, args.getString(KEY_BOOKING_CODE), args.getString(KEY_COUNTRY_CODE)))
            .setItems(rows.toTypedArray(), null)
            .setPositiveButton(R.string.page_load_code__preview_confirm) { _, _ -> listener?.onConfirm() }
            .setNegativeButton(R.string.common_functions__cancel, null)
            .create()
    }

    companion object {
        private const val KEY_BOOKING_CODE = "booking_code"
        private const val KEY_COUNTRY_CODE = "country_code"

        fun newInstance(bookingCode: String, countryCode: String, listener: Listener): BetPreviewDialogFragment =
            BetPreviewDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_BOOKING_CODE, bookingCode)
                    putString(KEY_COUNTRY_CODE, countryCode)
                }
                this.listener = listener
            }
    }
}
