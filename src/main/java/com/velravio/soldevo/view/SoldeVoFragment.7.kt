package com.velravio.soldevo.view

import android.view.View
import android.view.animation.AnimationUtils
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.velravio.aggregator.R
import com.velravio.cms.utils.CMSUpdate
import com.velravio.commons.components.DraveNor
import com.velravio.commons.components.ErrorDialog
import com.velravio.commons.models.GiftItem
import com.velravio.commons.models.PromotionGiftsResponse
import com.velravio.commons.models.enums.PagingFetchType
import com.velravio.commons.remote.model.Status
import com.velravio.commons.utils.LaunchRateAlgo
import com.velravio.commons.utils.Utility
import com.velravio.commons.viewmodels.FbgData
import com.velravio.commons.viewmodels.FbgLiveData
import com.velravio.commons.views.GameMainActivity
import com.velravio.sglibrary.databinding.FragmentSoldeVoBinding
import com.velravio.soldevo.model.response.GameDetailsResponse
import com.velravio.soldevo.util.SoldeVoErrorHandler
import account.AccountEventListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SoldeVoFragment : Fragment(), GameMainActivity.GameFragment, AccountEventListener, LaunchRateAlgo.ReturnDeviceIdentifier {
  var binding: FragmentSoldeVoBinding? = null

  private var promotionGiftsResponse : PromotionGiftsResponse? = null
  private var errorDialog: ErrorDialog? = null
  private var draveNor: DraveNor? = null

  internal var gameDetailsResponse: GameDetailsResponse? = null

  internal var wheelIsSpinning = false
  var fragmentJustLoaded = false
  private var wheelMidSoundJob: Job? = null

  /**
   * All observers are bound to viewLifecycleOwner, so they stop when the view is destroyed and are
   * registered again when the view is recreated.
   */
  private fun observeAllLiveData() {
    getGameViewModel().observePromotionalGift().observe(viewLifecycleOwner) { state ->
      when (state.status) {
        Status.SUCCESS -> {
          state.data?.data?.let { data ->
            // Gifts without any remaining balance are not offered
            val list = data.entityList as ArrayList<GiftItem>
            // The cast means the filtering happens on the list object the response holds, so the
            // gift list is changed where it sits before the copy is taken.
            list.removeAll { it.curBal < 1.0 }
            promotionGiftsResponse = data.copy(entityList = list)
            if (!isRemoving && fragmentJustLoaded) {
              showOneTapDialog()
            }
            // The balance total is only pushed to the toast bar and FbgLiveData on the first
            // successful load after the fragment opens, so later refreshes don't replay the gift
            // toast.
            if (!promotionGiftsResponse?.entityList.isNullOrEmpty() && fragmentJustLoaded) {
              val calculatePrice = Utility.calculatePrice(promotionGiftsResponse?.entityList ?: emptyList())
              promotionGiftsResponse?.entityList?.get(0)?.currency?.let { currency ->
                binding?.giftToastBar?.setToastText(CMSUpdate.getCurrencySymbol(currency), calculatePrice)
                binding?.giftToastBar?.isClickable = true
                FbgLiveData.showFbgLiveData.postValue(
                  FbgData(true, calculatePrice, CMSUpdate.getCurrencySymbol(currency))
                )
              }
              binding?.giftToastBar?.visibility = View.VISIBLE
              binding?.giftToastBar?.startAnimation(
                AnimationUtils.loadAnimation(context, R.anim.fade_in_fade_out_toast)
              )
              // Posting the reset to the main queue means this block's own fragmentJustLoaded
              // checks above finish with the flag still set.
              lifecycleScope.launch {
                fragmentJustLoaded = false
              }
            } else {
              fragmentJustLoaded = false
            }
            if (!promotionGiftsResponse?.entityList.isNullOrEmpty()) {
              binding?.betChips?.setIfFbgAvailable(true)
              binding?.betChips?.notifyDataChanged(getUpdatedChipList(gameDetailsResponse?.betChipList))
            } else {
              binding?.betChips?.notifyDataChanged(gameDetailsResponse?.betChipList)
              binding?.betChips?.setIfFbgAvailable(false)
            }
            // Min/max and bet amount are reset to zero and the free-bet chip is disabled whenever
            // gifts change, so no selection made against the old chip list carries over.
            binding?.betChips?.setMinMaxChip(0.0, 0.0)
            binding?.betChips?.setBetAmount(0.0, 0.0)
            binding?.betChips?.enableDisableFbgChip(false)
          }
        }
        Status.FAILED -> {}
        Status.RUNNING -> {}
      }
    }

    getGameViewModel().observePromotionalGiftV2().observe(viewLifecycleOwner) {
      when (it.status) {
        Status.RUNNING -> {
        }

        Status.SUCCESS -> {
          it.data?.data?.let { data ->
            getGameViewModel().observePromotionalGiftV2()
                    .removeObservers(viewLifecycleOwner)
            binding?.progressMeterComponent?.updateTime()
            val list = data.entityList as ArrayList<GiftItem>
            list.removeAll { gift -> gift.curBal < 1.0 }
            val response = data.copy(entityList = list)
            promotionGiftsResponse = response
            if (!response.entityList.isNullOrEmpty()) {
              binding?.betChips?.setIfFbgAvailable(true)
              val chipList =
                      gameDetailsResponse?.betChipList
              binding?.betChips?.setChipList(
                      getUpdatedChipList(chipList)
              )
              binding?.betChips?.enableDisableFbgChip(false)
            } else {
              binding?.betChips?.setChipList(
                      gameDetailsResponse?.betChipList
              )
              binding?.betChips?.setIfFbgAvailable(false)
            }
          }
        }

        // A failed gift request falls back to the plain chip list with the free-bet chip
        // unavailable, and still refreshes the progress meter time.
        Status.FAILED -> {
          binding?.progressMeterComponent?.updateTime()
          binding?.betChips?.setChipList(
                  gameDetailsResponse?.betChipList
          )
          binding?.betChips?.setIfFbgAvailable(false)
        }
      }
    }

    getGameViewModel().observeWheelStopped().observe(viewLifecycleOwner) { stopped ->
      if (stopped) {
        wheelIsSpinning = false
        binding?.wheelLayout?.setWheelSpinning(false)
        wheelMidSoundJob?.cancel(null)
        // Clearing the job reference is queued on the main thread after the cancel, so a sound job
        // started in between is not lost by a reference that is overwritten too early.
        CoroutineScope(Dispatchers.Main).launch {
          wheelMidSoundJob = null
        }
      }
    }

    getDraveNorViewModel().draveNor.observe(viewLifecycleOwner) { state ->
          when (state.status) {
            Status.SUCCESS -> {
              if (state.data != null) {
                draveNor?.setLoading(false)
                // Only when both the page data and the reported total are empty, and nothing is
                // already shown in the list, is the empty state displayed; an empty later page
                // keeps the rows already loaded.
                if((state.data!!.data?.size ?: 0) <= 0 && (state.data!!.total ?: 0) <= 0) {
                    if (draveNor?.recyclerView?.childCount == 0) {
                        draveNor?.setNoRecords(true)
                        context?.let { context ->
                            draveNor?.styleNoRecordButton(context.getColor(R.color.sg_color_12492f))
                        }
                    }
                }

                draveNor?.apply {
                  // Paging offset, limit and fetch type fall back to 0, 0 and VIEW_MORE when no
                  // paging data has been set.
                  addSoldeVoItems(state.data!!.data,state.data!!.total,
                    getDraveNorViewModel().observePagingData().value?.offset ?: 0,getDraveNorViewModel().observePagingData().value?.limit ?: 0,getDraveNorViewModel().observePagingData().value?.type ?: PagingFetchType.VIEW_MORE)
                }
              }
            }
            Status.FAILED -> {
              // The error dialog is shown only when one exists and is not showing; a null dialog
              // reads as not false, so no dialog appears in that case.
              if (errorDialog?.isShowing == false) {
                activity?.run {
                    SoldeVoErrorHandler.showErrorDialog(
                    context = this@run,
                    soundViewModel = getSoundViewModel(),
                    game = "SoldeVo",
                    error = state.error,
                    onExitClick = { onExitClicked(true) },
                    onDismiss = {},
                    onHistoryClick = { showDraveNor() },
                    color = getColor(R.color.try_again_color),
                    continueAction = { exitGameDialog(it) }
                    )
                }
                draveNor?.dismiss()
              }
            }
            Status.RUNNING -> {
              draveNor?.setLoading(true)
            }
          }
        }
  }

}
