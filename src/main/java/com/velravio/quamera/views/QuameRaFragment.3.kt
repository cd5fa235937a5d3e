package com.velravio.quamera.views

import android.graphics.Path
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import com.velravio.aggregator.R
import com.velravio.commons.remote.model.HTTPResponse
import com.velravio.commons.remote.model.LoadingState
import com.velravio.commons.remote.model.Status
import com.velravio.commons.utils.GPSProvider
import com.velravio.commons.utils.OnPermissionGrantedCallback
import com.velravio.commons.viewmodels.GamesCampaignSocketViewModel
import com.velravio.commons.views.GameMainActivity
import com.velravio.compose.campaign.CampaignViewModel
import com.velravio.quamera.network.models.FHPlaceBetResponse
import com.velravio.quamera.network.models.FruitItem
import com.velravio.quamera.utils.WaterDropletView
import com.velravio.quamera.utils.crossFadeAppear
import com.velravio.quamera.utils.nil
import com.velravio.quamera.utils.perform
import com.velravio.quamera.utils.performAfterDelay
import com.velravio.quamera.utils.render
import com.velravio.quamera.utils.objects.FruitMap
import com.velravio.quamera.viewmodels.QuameRaSocketViewModel
import com.velravio.lobby.remote.models.GameDetails
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class QuameRaFragment : QuameRaBase() {

    companion object {
        fun newInstance(gameDetails: GameDetails) = QuameRaFragment().apply {
            this.gameDetails = gameDetails
        }
    }

    private val socketViewModel: QuameRaSocketViewModel by viewModels()

    private val gamesCampaignSocketViewModel: GamesCampaignSocketViewModel by viewModels()
    private val campaignViewModel: CampaignViewModel by viewModels()

    private var fruitPath: Int = -1
    private var glowLayout: ConstraintLayout? = null
    private var isCampaignUser: Boolean = false

    private lateinit var fixedPaths: Array<Path?>

    private fun doOnApiPlaceBetResponse(state: LoadingState<HTTPResponse<FHPlaceBetResponse>>) {
        when (state.status) {
            Status.SUCCESS -> {
                val data = state.data?.data
                if (data != null) {
                    onApiPlaceMiviTec(data)
                } else {
                    onApiPlaceBetFailed(state.error)
                }
                // Promotional gifts are refreshed only when a positive gift amount came back; a
                // null response or zero gift skips the call.
                if ((data?.giftAmount ?: 0.0) > 0.0) fhViewModel.getPromotionalGifts()
            }
            Status.FAILED -> onApiPlaceBetFailed(state.error)
            else -> nil()
        }
    }

    private fun doOnFruitReceived(fruit: FruitItem.FruitRecord) {
        perform(fhViewModel) {
            CoroutineScope(Dispatchers.Main).launch { handleFruitReceived(this@QuameRaFragment, fruit) }
        }
    }

    private fun doPlaceBet(rippleView: FruitMap) {
        fhViewModel.onCollisionDetected(
            rippleView,
            fhViewModel.userBetAmount.value,
            isCampaignUser,
            (activity as? GameMainActivity)?.gpsProvider
        )
        bAnalyticsHelper?.betPlaced(
            fhViewModel.userBetAmount.value.toDouble(),
            fhViewModel.uiKnifeAngle.value,
            preferences?.getBoolean("FIXED_CO_EFF", false) ?: false
        )
        bAnalyticsHelper?.betPlacedLogCasino(gameDetails?.name)
    }

    private suspend fun drop1() = dropletView(mBinding?.fhcBase?.layRipple1)
    private suspend fun drop2() = dropletView(mBinding?.fhcBase?.layRipple2)
    private suspend fun drop3() = dropletView(mBinding?.fhcBase?.layRipple3)
    private suspend fun drop4() = dropletView(mBinding?.fhcBase?.layRipple4, true)

    private suspend fun dropletView(parent: ConstraintLayout?, isLastBubble: Boolean = false) {
        // Returns before adding any view when the fragment is detached, since the droplet view
        // needs an activity context.
        val context = activity ?: return
        val view = WaterDropletView(context)

        parent?.addView(view)
        view.animate {
            // Only the last of the four droplets reports completion, so onDropletViewAnimated runs
            // once per drop sequence.
            if (isLastBubble) {
                fhViewModel.viewModelScope.launch { onDropletViewAnimated(this@QuameRaFragment) }
            }
        }

        // Second droplet follows after a pause and clears the ripple layout when done
        delay(1_200)

        val backView = WaterDropletView(context)
        parent?.addView(backView)
        // Clearing the whole parent also removes the first droplet, leaving the ripple layout
        // empty for the next drop.
        backView.animate { parent?.removeAllViews() }
    }

    private fun enableKnife() {
        knifeBase()?.ivKnife?.crossFadeAppear()
        knifeBase()?.ivKnifeLayout?.crossFadeAppear()
        setArrowTargetAlpha(0.5f, 1.0f)
        mBinding?.tvAddMoney?.visibility = View.GONE
        mBinding?.fhcToolbar?.redMark?.visibility = View.GONE
        mBinding?.hamburgerMenu?.updateAddButton(R.drawable.fh_hamburger_add_money)
        // Target arrows return to full height 800 ms after the knife reappears.
        performAfterDelay(
            fhViewModel, 800
        ) {
            doOnUI {
                knifeBase()?.layoutKnifeLeft?.ivTarget?.scaleY = 1.0f
                knifeBase()?.layoutKnifeRight?.ivTarget?.scaleY = 1.0f
                knifeBase()?.layoutKnifeCenter?.ivTarget?.scaleY = 1.0f
            }
        }
    }

    private fun fetchFixedPath(i: Int): Path? {
        val fixedPath = fixedPaths[i]
        // A path that is null or empty both come back as null, so callers need only a null check.
        return if (fixedPath?.isEmpty == false) fixedPath else null
    }

    private fun fetchFruitPathIndex(): Int {
        // Cycles 0, 1, 2, 3, 0, ... across calls; the first call returns 0 because the field
        // starts at -1.
        fruitPath++
        if (fruitPath > 3) {
            fruitPath = 0
        }
        return fruitPath
    }

    private fun fetchFruitTime(rippleView: FruitMap): Long {
        // A missing fruit item or fruitSeconds counts as one second, so the result is never below
        // 1000 ms.
        val originalFruitTime = rippleView.fruitItem?.fruitSeconds ?: 1
        // Each path adds a fixed lead time to the fruit's own seconds, shorter as the index rises;
        // e.g. 2 seconds on path 1 gives 2*1000 + 2750 = 4750 ms. An index outside 0..3 gets no
        // lead time.
        return when (rippleView.path) {
            0 -> originalFruitTime * 1_000 + 3_000
            1 -> originalFruitTime * 1_000 + 2_750
            2 -> originalFruitTime * 1_000 + 2_500
            3 -> originalFruitTime * 1_000 + 2_250
            else -> originalFruitTime * 1_000
        }
    }

    private fun fireFliesDestroy() {
        try {
            glowLayout?.removeAllViews()
            val view: View? = glowLayout
            mBinding?.fhcBase?.container?.removeView(view)
            mBinding?.fhcResults?.layFireFlies?.removeAllViews()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    private fun fireKnife() {
        fhViewModel.uiOnKnifeMoved(1)
        doOnUI {
            knifeBase()?.ivKnife?.clearAnimation()
            knifeBase()?.ivKnife?.scaleX = 1.0f
            knifeBase()?.ivKnife?.scaleY = 1.0f
        }
    }

    private fun fireKnifeWithGPSPermission(context: FragmentActivity?) {
        // Without a GPS requirement the knife fires at once, with no permission prompt.
        if (!GPSProvider.gpsRequired()) {
            fireKnife()
            return
        }
        // When GPS is required but the host is not a GameMainActivity, the knife is never fired.
        if (context !is GameMainActivity) return
        context.gpsPermission(
            object : OnPermissionGrantedCallback {
                override fun onPermissionGranted() {
                    fireKnife()
                }
            },
            fireKnifeGpsFallback(context)
        )
    }

    private fun gameGlowWorms() {
        (0..9).forEach {
            glowWormImageView(true, it)?.let { glowLayout?.addView(it) }
        }

        render(fhViewModel) {
            glowLayout?.let { mBinding?.fhcBase?.container?.addView(it) }
        }
    }

    /**
     * Whole-number positions from 0 to maxX inclusive; the fractional part of maxX is dropped.
     */
    private fun getRandomX(maxX: Float): Float = (0..maxX.toInt()).random().toFloat()

    /**
     * Only the upper half of the given height is used; both ends of the range are included.
     */
    private fun getRandomY(maxY: Float): Float = (0..(maxY / 2).toInt()).random().toFloat()

}
