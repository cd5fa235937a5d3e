/*
 * Shows the user's gift items in a bottom sheet that cannot be dragged or dismissed from outside,
 * so only the close icon shuts it. The view binding is nullable: it is set in onCreateView and
 * cleared in onDestroyView, so every use goes through safe calls. onStart pins the sheet at its
 * laid-out height, and onViewCreated fills the title and reports visibility through the callback.
 * The caller must call setCallback before the view is created and setGiftItems after it, or those
 * steps silently do nothing.
 */
package com.velravio.quamera.views.fbg.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.velravio.cms.utils.CMSUpdate
import com.velravio.commons.models.GiftItem
import com.velravio.quamera.views.fbg.FHuntFbgCallbacks
import com.velravio.sglibrary.databinding.SgFreeBetGiftDialogBinding

internal class FHuntFbgDialog : BottomSheetDialogFragment() {
    private var mCallback: FHuntFbgCallbacks? = null
    private var _binding: SgFreeBetGiftDialogBinding? = null
    /**
     * Null before onCreateView and after onDestroyView, so any call made outside that window is a
     * no-op.
     */
    private val binding get() = _binding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = SgFreeBetGiftDialogBinding.inflate(
            inflater, container,
            false
        )
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding stops the fragment holding views it no longer shows; setGiftItems
        // does nothing after this.
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        // The fragment's root is placed inside the bottom sheet container, and
        // BottomSheetBehavior.from needs that container because its layout params carry the
        // behavior.
        val dialog = view?.parent as View?
        dialog?.let {
            BottomSheetBehavior.from(it).apply {
                // Using the container's current height as the peek height opens the sheet at full
                // height, and disabling drag keeps it there.
                this.peekHeight = it.height
                isDraggable = false
            }
            getDialog()?.setCancelable(false)
            getDialog()?.setCanceledOnTouchOutside(false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val textList = listOf(binding?.title)
        CMSUpdate.updateTextView(textList, null)

        // Fires only if setCallback ran before the view was created.
        mCallback?.onDialogVisible()
        binding?.closeIcon?.setOnClickListener {
            dismiss()
            // Dismiss runs first, so the callback sees the dialog already closing.
            mCallback?.onDialogClosed()
        }
    }

    fun setCallback(callback: FHuntFbgCallbacks) {
        mCallback = callback
    }

    /**
     * Creates the adapter only when both the callback and a context exist; otherwise the list
     * keeps no adapter and shows nothing.
     */
    fun setGiftItems(giftList: List<GiftItem>, minBetAmount: Double, maxBetAmount: Double) {
        (binding?.giftItemList?.itemAnimator as SimpleItemAnimator?)?.supportsChangeAnimations = true
        binding?.giftItemList?.layoutManager = LinearLayoutManager(context)
        // Only a single gift shows the watermark: a list of 1 gives VISIBLE, while 0 or 3 give
        // GONE.
        binding?.waterMark?.visibility = if (giftList.isNotEmpty() && giftList.size == 1) {
            View.VISIBLE
        } else {
            View.GONE
        }
        mCallback?.let {
            binding?.giftItemList?.adapter =
                context?.let { ctx ->
                    FHuntFbgRecyclerAdapter(ctx, giftList, minBetAmount, maxBetAmount, it)
                }
        }
    }
}
