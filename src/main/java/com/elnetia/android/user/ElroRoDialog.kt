package com.elnetia.android.user

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.elnetia.android.data.ElroRo
import com.renvato.app.android.R
import java.text.DateFormat
import java.util.Date

/**
 * The self-exclusion notice: the player excluded themselves from betting until the end date of each exclusion the
 * server reports; on closing, the listener runs (the bet slip closes or leaves simulated mode).
 */
class ElroRoDialog : DialogFragment() {

    fun interface Listener {
        fun onDone()
    }

    var listener: Listener? = null

    companion object {
        private const val KEY_END_DATES = "key_end_dates"

        fun newInstance(context: Context, alerts: List<ElroRo>, listener: Listener): ElroRoDialog =
            ElroRoDialog().apply {
                this.listener = listener
                arguments = Bundle().apply { putLongArray(KEY_END_DATES, alerts.map { it.endDate }.toLongArray()) }
            }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val format = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT)
        val until = requireArguments().getLongArray(KEY_END_DATES)?.maxOrNull() ?: 0L
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.common_functions__note)
            .setMessage(getString(R.string.self_exclusion_until, format.format(Date(until))))
            .setPositiveButton(R.string.common_functions__ok, null)
            .create()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // a dialog dismissed while its screen is recreated is not closed by the player: the recreated one acts
        if (!isStateSaved) listener?.onDone()
    }
}
