/*
 * Shows a campaign screen as a full-height, non-draggable, non-cancellable bottom sheet with
 * transparent backgrounds, hosting a Compose CampaignComponent. Callers build it with newInstance,
 * which sets the view model and gift callback, then call openDialog, which shows it under
 * CAMPAIGN_FRAGMENT_TAG and stores the shown and close callbacks. The collect action chains view
 * model calls: fetch campaigns, collect gifts for the active or paused tier id, notify
 * onGiftCollected, reload that campaign, then reset the collect state. onDialogShown fires on each
 * resume.
 */
package com.velravio.compose.campaign

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.FragmentManager

import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.velravio.compose.campaign.components.CampaignComponent
import com.velravio.compose.campaign.theme.SGCampaignTheme

class CampaignBottomSheetDialog() : BottomSheetDialogFragment() {
    private lateinit var composeView: ComposeView
    /**
     * Set only by openDialog, so openDialog must have run before the close button is pressed, or
     * reading it throws.
     */
    private lateinit var onCloseClick: () -> Unit

    fun closeDialog() {
        dismiss()
    }

    var onDialogShown: () -> Unit = {}
    fun openDialog(fragManager: FragmentManager, shownDialog: () -> Unit, closeClick: () -> Unit) {
        // Callbacks can be stored after show because show only commits a fragment transaction;
        // onResume, which calls onDialogShown, runs later.
        show(fragManager, CAMPAIGN_FRAGMENT_TAG)
        onDialogShown = shownDialog
        onCloseClick = closeClick
    }

    /**
     * Set by newInstance; while it is null the sheet composes no content at all.
     */
    var viewModel: CampaignViewModel? = null
    var onGiftCollected: () -> Unit = {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run here, before onCreateDialog builds the dialog, for the style to
        // apply.
        setStyle(STYLE_NORMAL, com.velravio.aggregator.R.style.BottomSheetStyle)
    }

    // Make the dialog window and the bottom sheet container transparent
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // The sheet view only exists once the dialog is shown, so the sheet and its parent
        // container are cleared here rather than at creation.
        dialog.setOnShowListener { dialogInterface ->
            val bottomSheet = dialog.findViewById<View>(R.id.design_bottom_sheet)
            bottomSheet?.setBackgroundColor(Color.TRANSPARENT)
            val parent = bottomSheet?.parent
            if (parent is View) {
                parent.setBackgroundColor(Color.TRANSPARENT)
            }
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val context = requireContext()

        // Host the Compose content in a ComposeView
        composeView = ComposeView(context).apply {
            setContent {
                // viewModel is read during composition, so it must be set before the view is
                // created.
                viewModel?.let { viewModel ->
                    SGCampaignTheme(false) {
                        CampaignComponent(
                            modifier = Modifier.fillMaxWidth(0.75f),
                            campaignViewModel = viewModel,
                            onCloseClick = {
                                dismiss()
                                onCloseClick()
                            },
                            campaignName = viewModel.campaignName ?: "Campaign",
                            onCollectClick = {
                                viewModel.getCampaigns {
                                    // The same tier id drives both the gift collection and the
                                    // later reload.
                                    val id = it.activeOrPausedCampaignTier.id
                                    viewModel.collectGifts(id) {
                                        onGiftCollected()
                                        // Runs inside the collect callback, so the reload follows
                                        // collection; resetCollectGifts runs last, after the
                                        // reload callback.
                                        viewModel.getCampaignData(id) {
                                            viewModel.resetCollectGifts()
                                        }
                                    }
                                }
                            },
                            onRetryClick = {
                                viewModel.getCampaignData()
                            }
                        )
                    }
                }
            }
        }

        // Make the dialog's decor view transparent
        (dialog?.window?.decorView as? ViewGroup)?.background = ColorDrawable(Color.TRANSPARENT)

        // Set ComposeView background to transparent
        composeView.setBackgroundColor(Color.TRANSPARENT)
        return composeView
    }

    // Dispose the composition when the view is destroyed
    override fun onDestroyView() {
        super.onDestroyView()
        composeView.disposeComposition()
    }

    override fun onResume() {
        super.onResume()
        // Fires on every resume, so returning to the screen calls it again, not just the first
        // show.
        onDialogShown()
    }

    // BottomSheet behavior in onStart
    override fun onStart() {
        super.onStart()
        // By onStart the view sits inside the sheet container, whose parent is the view
        // BottomSheetBehavior is attached to.
        val bottomSheet = requireView().parent as View
        val behavior = BottomSheetBehavior.from(bottomSheet)

        // Expand the bottom sheet completely
        behavior.state = BottomSheetBehavior.STATE_EXPANDED

        // Set peek height to match the full height of the bottom sheet
        behavior.peekHeight = bottomSheet.height

        // Disable dragging/swiping
        behavior.isDraggable = false

        // Make dialog non-cancellable and disable tapping outside to close
        dialog?.setCancelable(false)
        // With cancel and outside taps disabled, the sheet closes only through dismiss, such as
        // from the close button or closeDialog.
        dialog?.setCanceledOnTouchOutside(false)
    }

    companion object {
        fun newInstance(
            campaignViewModel: CampaignViewModel,
            onGiftCollected: () -> Unit = {}
        ): CampaignBottomSheetDialog {
            // Dependencies are assigned as plain properties on the new fragment rather than passed
            // through arguments.
            val fragment = CampaignBottomSheetDialog()
            fragment.viewModel = campaignViewModel
            fragment.onGiftCollected = onGiftCollected
            return fragment
        }

        /**
         * Tag used by openDialog when showing the fragment, so callers can find it again in the
         * FragmentManager.
         */
        const val CAMPAIGN_FRAGMENT_TAG = "CampaignBottomSheetDialog"
    }
}
