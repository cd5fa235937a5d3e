package cb

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import android.os.Bundle
import com.renvato.app.android.R

/** Plain dialogs: a notice with OK, the note about the withdrawable balance, and showing a dialog fragment. */
object DialogHelper {
    @JvmStatic
    fun showAlert(context: Context, title: String?, message: String?, positive: DialogInterface.OnClickListener?): AlertDialog =
        AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(R.string.common_functions__ok, positive)
            .show()

    /** Shows [dialog] under [tag], unless the context or the fragment manager is gone or its state is saved. */
    @JvmStatic
    fun show(dialog: DialogFragment, context: Context?, fragmentManager: FragmentManager, tag: String) {
        if (context == null || fragmentManager.isDestroyed || fragmentManager.isStateSaved) return
        dialog.show(fragmentManager, tag)
    }

    @JvmStatic
    fun showWithdrawInfo(fragmentManager: FragmentManager, tips: String?) {
        WithdrawInfoDialog().apply { arguments = Bundle().apply { putString("tips", tips) } }
            .show(fragmentManager, "WithdrawInfoDialog")
    }

    /** The note on the withdrawable balance. */
    class WithdrawInfoDialog : DialogFragment() {
        override fun onCreateDialog(savedInstanceState: Bundle?) =
            AlertDialog.Builder(requireContext())
                .setTitle(R.string.common_functions__withdrawable_balance)
                .setMessage(arguments?.getString("tips"))
                .setPositiveButton(R.string.common_functions__ok, null)
                .create()
    }
}
