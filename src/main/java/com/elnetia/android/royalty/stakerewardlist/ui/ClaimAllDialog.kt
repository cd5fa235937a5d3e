/*
 * Holds the reward ids in its arguments and posts them in one claimAll request when confirm is
 * pressed. onStart swaps in its own confirm listener so that the dialog stays open during the
 * request. claim runs the request in the activity's lifecycle scope. The outcome either calls
 * onConfirmSuccess and dismisses the dialog, or toasts a message. claiming blocks a second request
 * while one is in flight.
 */
package com.elnetia.android.royalty.stakerewardlist.ui

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.elnetia.android.royalty.data.LoyaltyApiService
import com.renvato.app.android.R
import common.showToast
import kotlinx.coroutines.launch

/**
 * Confirms the claim of every reward waiting to be claimed: confirm claims them on the server; a granted claim
 * closes the dialog and calls [onConfirmSuccess], a refused one shows the server's message.
 */
class ClaimAllDialog : DialogFragment() {

    private var rewardIds: List<String> = emptyList()
    var onConfirmSuccess: () -> Unit = {}
    /**
     * True from a confirm tap until the request returns; taps in between do nothing.
     */
    private var claiming = false

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        rewardIds = requireArguments().getStringArrayList(KEY_REWARD_IDS).orEmpty()
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.page_loyalty_rewards__claim_all)
            .setMessage(getString(R.string.page_loyalty_rewards__claim_all_confirm, rewardIds.size))
            .setPositiveButton(R.string.common_functions__confirm, null)
            .setNegativeButton(R.string.common_functions__cancel, null)
            .create()
    }

    override fun onStart() {
        super.onStart()
        // The confirm button keeps the dialog open while the claim runs.
        (dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener { claim() }
    }

    private fun claim() {
        if (claiming) return
        claiming = true
        val activity = requireActivity()
        // Runs in the activity's scope, so the request carries on if the dialog is closed while
        // the activity lives.
        activity.lifecycleScope.launch {
            // A null message means success. A refused response gives the server's message, or the
            // generic one when it has none, and any thrown exception gives the generic one.
            val message = try {
                val response = LoyaltyApiService.create().claimAll(mapOf("rewardIds" to rewardIds))
                if (response.isSuccessful) null else response.message ?: activity.getString(R.string.common_feedback__something_went_wrong_please_try_again_later)
            } catch (e: Exception) {
                activity.getString(R.string.common_feedback__something_went_wrong_please_try_again_later)
            }
            claiming = false
            if (message == null) {
                onConfirmSuccess()
                // Allows state loss because the reply may arrive after the activity has saved its
                // state.
                dismissAllowingStateLoss()
            } else {
                activity.showToast(message)
            }
        }
    }

    fun show(activity: FragmentActivity, manager: FragmentManager, tag: String) {
        // Skips showing once the activity is finishing or its state is saved, since a fragment
        // commit at that point would throw.
        if (activity.isFinishing || manager.isStateSaved) return
        show(manager, tag)
    }

    companion object {
        private const val KEY_REWARD_IDS = "reward_ids"

        fun newInstance(rewardIds: List<String>, onConfirmSuccess: () -> Unit) = ClaimAllDialog().apply {
            // Bundles store string lists as ArrayList, hence the copy.
            arguments = Bundle().apply { putStringArrayList(KEY_REWARD_IDS, ArrayList(rewardIds)) }
            this.onConfirmSuccess = onConfirmSuccess
        }
    }
}
