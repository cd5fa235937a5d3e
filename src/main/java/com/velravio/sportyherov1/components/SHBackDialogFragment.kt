/*
 * Shows a confirm/cancel dialog as a Fragment whose message, button labels and result callback are
 * set on the instance by newInstance. onCreateView inflates the binding and wires the confirm
 * layout to report true. onViewCreated fills in the text and wires the button layout to report
 * false. It also registers a global layout listener that, on its first pass, resizes the message,
 * content and button areas by the message's line count. The listener is kept in a field so
 * onDestroy can remove it.
 */
package com.velravio.sportyherov1.components

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.velravio.aggregator.R
import com.velravio.commons.models.PromotionGiftsResponse
import com.velravio.commons.viewmodels.SoundViewModel
import com.velravio.sglibrary.databinding.ShConfirmDailogBinding

class SHBackDialogFragment : Fragment() {
  private lateinit var binding: ShConfirmDailogBinding
  private var messageText: String = ""
  private lateinit var gameViewModel: SoundViewModel
  private var gameName: String = ""
  private var dialogName: String = ""
  private lateinit var promotionGiftsResponse: PromotionGiftsResponse
  private var placeHolderMessage: String = ""
  private var globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    binding = ShConfirmDailogBinding.inflate(inflater, container, false)
    // callBack defaults to a no-op, so the click does nothing unless newInstance supplied a
    // callback.
    binding.confirmLayout.setOnClickListener { callBack(true) }
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding.messageText.text = messageText
    binding.messageText.text.lines().size
    // Both locals are captured by the listener lambda, so their values persist across layout
    // passes; layoutAdjusted goes from 0 to 1 after the first pass.
    var layoutAdjusted = 0
    var lineCount = 0
    // Once the message is laid out, size the message, content and buttons by its line count
    val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
      if (layoutAdjusted == 0) {
        // lineCount is read here rather than right after setting the text because
        // TextView.lineCount reports 0 until the view has been laid out.
        lineCount = binding.messageText.lineCount
        val messageParams = binding.messageText.layoutParams as ConstraintLayout.LayoutParams
        val contentParams = binding.dialogContent.layoutParams as ConstraintLayout.LayoutParams
        val buttonParams = binding.buttonLayout.layoutParams as ConstraintLayout.LayoutParams
        val confirmParams = binding.confirmLayout.layoutParams as ConstraintLayout.LayoutParams
        // For one line, 0.58 + 0.42 = 1; for two or three lines, 0.7 + 0.3 = 1. Any other count,
        // including 0 or 4, keeps the percent heights from the layout file.
        if (lineCount == 1) {
          messageParams.matchConstraintPercentHeight = 0.58f
          buttonParams.matchConstraintPercentHeight = 0.42f
          confirmParams.matchConstraintPercentHeight = 0.42f
          contentParams.matchConstraintPercentHeight = 0.16f
        }
        if (lineCount == 2) {
          messageParams.matchConstraintPercentHeight = 0.7f
          buttonParams.matchConstraintPercentHeight = 0.3f
          confirmParams.matchConstraintPercentHeight = 0.3f
          contentParams.matchConstraintPercentHeight = 0.18f
        }
        if (lineCount == 3) {
          messageParams.matchConstraintPercentHeight = 0.7f
          buttonParams.matchConstraintPercentHeight = 0.3f
          confirmParams.matchConstraintPercentHeight = 0.3f
          contentParams.matchConstraintPercentHeight = 0.2f
        }
        // Only messageText's params object is reassigned, which requests a new layout; the other
        // three are edited in place.
        binding.messageText.layoutParams = messageParams
        // From now on the listener does nothing, though it stays registered until onDestroy.
        layoutAdjusted = 1
      }
    }
    // The same instance must be passed to removeOnGlobalLayoutListener, so it is stored here.
    globalLayoutListener = layoutListener
    binding.messageText.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    // If context is null, the safe calls yield null and the button gets no text.
    binding.cancelButton.text = context?.resources?.getString(cancelBtnText)
    binding.confirmButton.text = context?.resources?.getString(confirmBtnText)
    binding.buttonLayout.setOnClickListener { callBack(false) }
  }

  override fun onDestroy() {
    // globalLayoutListener is only non-null after onViewCreated, which runs after binding is
    // assigned, so this never touches an uninitialized binding.
    globalLayoutListener?.let { binding.messageText.viewTreeObserver.removeOnGlobalLayoutListener(it) }
    super.onDestroy()
  }

  /**
   * These defaults and the empty strings above remain in place for any instance not built through
   * newInstance, since the values are held in fields rather than in fragment arguments.
   */
  private var confirmBtnText: Int = R.string.confirm_bet
  private var cancelBtnText: Int = R.string.cancel_bet
  private var callBack: (Boolean) -> Unit = { }
  private var clickListener: () -> Unit = { }

  fun fullDialog(): SHBackDialogFragment {
    return this
  }

  companion object {
    /**
     * gameViewModel and promotionGiftsResponse are assigned only when non-null; otherwise their
     * lateinit fields stay uninitialized.
     */
    fun newInstance(gameViewModel: SoundViewModel?, game: String, dialogName: String, promotionGiftsResponse: PromotionGiftsResponse?, message: String, placeHolderMessage: String, confirmBtnText: Int, cancelBtnText: Int, callBack: (Boolean) -> Unit, clickListener: () -> Unit): SHBackDialogFragment {
      val fragment = SHBackDialogFragment()
      fragment.messageText = message
      gameViewModel?.let { fragment.gameViewModel = it }
      fragment.gameName = game
      fragment.dialogName = dialogName
      promotionGiftsResponse?.let { fragment.promotionGiftsResponse = it }
      fragment.placeHolderMessage = placeHolderMessage
      fragment.confirmBtnText = confirmBtnText
      fragment.cancelBtnText = cancelBtnText
      fragment.callBack = callBack
      fragment.clickListener = clickListener
      return fragment
    }
  }
}
