package com.velravio.quamera.views

import androidx.lifecycle.viewModelScope
import com.velravio.aggregator.R
import com.velravio.quamera.network.models.FHPlaceBetResponse
import com.velravio.quamera.network.models.FruitItem
import com.velravio.quamera.utils.enlargeAppearPartial
import com.velravio.quamera.utils.objects.FruitAssets
import com.velravio.quamera.utils.objects.FruitMap
import com.velravio.quamera.utils.perform
import com.velravio.quamera.utils.performAfterDelay
import com.velravio.quamera.utils.playSound
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class QuameRaFragment : QuameRaBase() {

    private var successFlies = 0

    private fun onResultRotten(fruitMap: FruitMap, x: Float) {
        playSound(soundViewModel, activity?.getString(R.string.sg_fruit_hunt_knife_cut_rotten_fruit))
        // Drawing runs on the main dispatcher in its own scope, so the view-model work below does
        // not wait for it.
        CoroutineScope(Dispatchers.Main).launch {
            val base = context ?: return@launch
            val left = FruitAssets.getCutFruitLeftRotten(base, fruitMap.fruitItem) ?: return@launch
            resultLeftCut(fruitMap, x, left)
            // The right half is fetched only after the left is placed, so a missing left asset
            // leaves both halves and the result display undrawn.
            val right = FruitAssets.getCutFruitRightRotten(base, fruitMap.fruitItem) ?: return@launch
            resultRightCut(fruitMap, x, right)
            displayCutFruit(success = false)
        }

        fhViewModel.viewModelScope.launch {
            // The "better luck" text appears 300 ms after the cut starts, and the wallet refresh
            // and rotten-hit analytics follow it.
            delay(300)
            mBinding?.fhcResults?.tvErrorBetterLuck?.enlargeAppearPartial()
            perform(fhViewModel) {
                fhViewModel.walletInfo()
                bAnalyticsHelper?.fruitHitRotten(fhViewModel.uiKnifeAngle.value, fhViewModel.userBetAmount.value)
            }
        }
    }

    private fun onResultSuccess(fruitMap: FruitMap, x: Float, fhPlaceBetResponse: FHPlaceBetResponse) {
        playSound(soundViewModel, activity?.getString(R.string.sg_fruit_hunt_knife_cut_fruit))
        if (fhPlaceBetResponse.multiplier == "0.5x") {
            // A half multiplier shows the left half as rotten
            CoroutineScope(Dispatchers.Main).launch {
                val base = context ?: return@launch
                val left = FruitAssets.getCutFruitLeftRotten(base, fruitMap.fruitItem) ?: return@launch
                resultLeftCut(fruitMap, x, left)
                val right = FruitAssets.getCutFruitRight(base, fruitMap.fruitItem) ?: return@launch
                resultRightCut(fruitMap, x, right)
                displayCutFruit(success = true)
            }
        } else {
            CoroutineScope(Dispatchers.Main).launch {
                val base = context ?: return@launch
                val cutLeft = FruitAssets.getCutFruitLeft(base, fruitMap.fruitItem) ?: return@launch
                resultLeftCut(fruitMap, x, cutLeft)
                val cutRight = FruitAssets.getCutFruitRight(base, fruitMap.fruitItem) ?: return@launch
                resultRightCut(fruitMap, x, cutRight)
                displayCutFruit(success = true)
            }
        }
        // The success result is shown only after the delay, whichever pair of halves was drawn.
        fhViewModel.performAfterDelay {
            showSuccessResult(fhPlaceBetResponse)
        }
    }

    private fun onSocketMsgReceived(fruitItem: FruitItem) {
        // A message with no records carries no fruit; it can only signal a block, and processing
        // stops either way.
        if (fruitItem.topicRecordVO.isNullOrEmpty()) {
            if (fruitItem.isBlocked == true) {
                onGameBlocked()
            }
            return
        }
        // Re-enable the buttons when a fruit arrives while input is off.
        if (fhViewModel.isEnabled.value == false) {
            showButtons()
        }
        // Only the first record is handled. The cast throws if that element is not a FruitRecord.
        doOnFruitReceived(fruitItem.topicRecordVO?.get(0) as FruitItem.FruitRecord)
    }

    private fun onUserValidCallback(fm: QuameRaFragment) {
        fm.socketViewModel.connectStomp(true)
    }

    private fun onViewCreatedCallback(fragment: QuameRaFragment) {
        fragment.initResponseListeners()
        fragment.initHelpers()
    }

    // Shows up to 15 fireflies, one every 100 ms
    private fun popUpFlies() {
        fhViewModel.viewModelScope.launch {
            if (successFlies >= 15) return@launch
            delay(100)
            showFireFly()
            successFlies++
            popUpFlies()
        }
    }

}
