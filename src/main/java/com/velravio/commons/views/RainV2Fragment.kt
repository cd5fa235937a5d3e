/*
 * Shows a rain-giveaway panel over a game screen and keeps it in step with several shared streams.
 * The streams are rain socket messages, rain toast events, round multiplier updates and cash-out
 * status broadcasts. Socket messages are stored in rainTopicResponse and decide which
 * RainViewModel request runs: next rain, or one of four claim-info variants. Each variant's
 * LiveData has its own renderer that toggles the upcoming, live, congratulations, missed and
 * all-claimed layouts. The flags rainClaimInfoApiCalled, rainNextApiCalled and
 * getNextRainFirstCall stop requests from repeating within one rain and are reset when a rain
 * finishes. Cash-out buttons send local broadcasts, and the reply receiver sets userHasPlacedBet,
 * which decides whether the multiplier coefficient is shown.
 */
package com.velravio.commons.views

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Typeface
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.addCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.gson.Gson
import com.velravio.aggregator.R
import com.velravio.cdnFallback.glide.SgGlide
import com.velravio.chat.remote.models.ClaimRainRequest
import com.velravio.chat.remote.models.RainClaimInfoResponse
import com.velravio.chat.viewmodels.RainViewModel
import com.velravio.cms.utils.CMSUpdate
import com.velravio.commons.VelraVioManager
import com.velravio.commons.models.RainToastData
import com.velravio.commons.remote.model.StatusChat
import com.velravio.commons.utils.AmountFormat
import com.velravio.commons.utils.DateUtility
import com.velravio.commons.utils.RainToastType
import com.velravio.commons.utils.Utility
import com.velravio.commons.utils.setSafeOnClickListener
import com.velravio.commons.viewmodels.RainLiveData
import com.velravio.crash.utils.MultiplierSend
import com.velravio.sglibrary.databinding.FragmentRainV2Binding
import com.velravio.sportyherov2.remote.models.MultiplierResponse
import com.velravio.sportyherov2.remote.models.RainTopicResponse
import kotlinx.coroutines.launch
import java.util.Locale

class RainV2Fragment : Fragment() {
    /**
     * Assigned in onCreateView; being lateinit, any access before that throws, which is why
     * onViewCreated checks isInitialized first.
     */
    lateinit var binding: FragmentRainV2Binding
    /**
     * Stored lowercased by newInstance, with null becoming "". It picks the multiplier stream and
     * decides whether rain requests and rain observers are set up at all.
     */
    private var gameName: String? = null
    /**
     * At most one countdown runs at a time: startCountdownTimer cancels the previous one. It is
     * also cancelled and cleared when a rain ends and in onDestroyView.
     */
    private var timer: CountDownTimer? = null
    /**
     * Created by receiveCashOutBroadcast during onViewCreated, registered in onResume and
     * unregistered in onPause.
     */
    private var mServiceReceiver: BroadcastReceiver? = null
    /**
     * True only while the last cash-out status broadcast left at least one cash-out button
     * visible. Both multiplier observers keep the coefficient hidden while it is false.
     */
    private var userHasPlacedBet = false
    /**
     * Last non-null socket message, replaced on every message. It is set to null after the ended
     * and stopped renderers run, so the gift-count refreshes in showClaimRainData and
     * checkForClaimLimitAfterSuccess return early until the next message.
     */
    private var rainTopicResponse: RainTopicResponse? = null
    internal val rainViewModel: RainViewModel by viewModels()
    /**
     * Makes getRainClaimInfo run once per rain. It is reset when a socket message that is neither
     * upcoming nor active ends the rain.
     */
    var rainClaimInfoApiCalled = false
    /**
     * Set when onViewCreated requests the next rain and reset when a rain ends.
     */
    var rainNextApiCalled = false
    /**
     * Stays true until setClaimRainData sees the user reach the claim limit. showNextRainData
     * reads it to choose between the countdown and the coming-soon text.
     */
    var getNextRainFirstCall = false
    /**
     * Id of the rain whose claim info was first requested. It is sent to getRainClaimInfoV3 when
     * the rain ends and to getRainClaimInfoV4 on creation.
     */
    var lastRainId: String?=null
    /**
     * When true at creation, onViewCreated requests V4 claim info, and V4 results are rendered
     * only while this stays true. The first active message sets it back to false.
     */
    var rainStatusPostEnded = false
    /**
     * Printed as-is before the amount in the post-ended and stopped claimed texts. Active socket
     * messages overwrite it with the symbol from CMSUpdate.getCurrencySymbol.
     */
    private var currency: String?=null
    /**
     * Per-gift value used by the post-ended and stopped claimed texts; when it is null those texts
     * format "1.0" instead.
     */
    private var rainFreeBetValue: Double?=null
    /**
     * Called with false only when a crash game shows the coefficient in this panel. It is called
     * with true when the coefficient is hidden or the panel closes.
     */
    private var onShowMultiplier: (Boolean) -> Unit = {}

    companion object {
        /**
         * Sets state directly on the new instance rather than through arguments. lastRainId,
         * currency and rainFreeBetValue are copied only when rainStatusPostEnded is true;
         * otherwise they stay null until socket messages fill them.
         */
        fun newInstance(
            gameName: String? = null, rainStatusPostEnded: Boolean = false,
            lastRainId: String? = null, currency: String? = null, rainFreeBetValue: Double? = null,
            onShowMultiplier: (Boolean) -> Unit = {},
        ): RainV2Fragment {
            val instance = RainV2Fragment()
            instance.gameName = gameName?.lowercase() ?: ""
            instance.rainStatusPostEnded = rainStatusPostEnded
            if (rainStatusPostEnded) {
                instance.lastRainId = lastRainId
                instance.currency = currency
                instance.rainFreeBetValue = rainFreeBetValue
            }
            instance.onShowMultiplier = onShowMultiplier
            return instance
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Passes the container only for layout parameters; attachToParent is false because the
        // fragment manager attaches the root itself.
        binding = FragmentRainV2Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Registered against viewLifecycleOwner, so the callback goes away with the view. It
        // matches the cross icon: it posts a fixed ERROR-type toast, tells the host to show its
        // multiplier, then pops the back stack.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            val data = RainToastData(
                0,
                RainToastType.ERROR.type,
                "",
                "",
                3000L,
                0,
                null,
            )
            RainLiveData.updateRainToastData.postValue(data)
            onShowMultiplier(true)
            requireActivity().supportFragmentManager.popBackStack()
        }

        // Stops all view setup if onCreateView has not assigned binding.
        if (!this::binding.isInitialized) {
            return
        }
        setCmsData()
        shCashOutClickListeners()
        setClickListeners()
        // Must run here, before the first onResume; otherwise mServiceReceiver is still null there
        // and no receiver is registered.
        receiveCashOutBroadcast()
        // Names containing "hero" listen to the hero multiplier stream, and every other name,
        // including "", listens to the crash stream.
        gameName?.let { gameName ->
            if (gameName.contains("hero"))
                observeMultiplierSH()
            else
                observeMultiplierCrash()
        }
        // Hero games request the next rain only once; jet, galaxy and kick games request it every time
        if ((!rainNextApiCalled && (gameName == "sg_sporty_hero" || gameName == "sporty hero" || gameName == "super hero") || gameName?.contains("jet") == true || gameName?.contains("galaxy") == true || gameName?.contains("kick") == true)) {
            // Marks the request as made and as the first one, so showNextRainData shows a
            // countdown rather than the coming-soon text.
            rainNextApiCalled = true
            getNextRainFirstCall = true
            rainViewModel.getNextRain(
                VelraVioManager.getInstance()?.country?.lowercase() ?: "",
                Utility.getBizGameIdByGameName(gameName ?: "")
            )
        }

        // Reopening after a rain has ended: claim info is fetched for the remembered rain id, or
        // "" when none was given.
        if (rainStatusPostEnded) {
            rainViewModel.getRainClaimInfoV4(
                VelraVioManager.getInstance()?.country?.lowercase() ?: "",
                lastRainId ?: ""
            )
        }
        // Only these game families register the claim-info, socket and toast observers. Other
        // games get the multiplier and cash-out handling but no rain state.
        if ((gameName == "sg_sporty_hero" || gameName == "sporty hero" || gameName == "super hero") || (gameName?.contains("jet") == true || gameName?.contains("galaxy") == true || gameName?.contains("kick") == true)) {
            observeClaimInfoRain()
            observeRainSocket()
            observeRainToastLiveData()
        }
        // For jet games, a negative bottom margin pulls the cash-out layout down.
        gameName?.let { gameName ->
            if(gameName.contains("jet")) {
                (binding.cashoutLayout.layoutParams as ConstraintLayout.LayoutParams).bottomMargin =
                    resources.getDimension(R.dimen._minus16sdp).toInt()
            }
        }

    }


    /**
     * All four claim-info streams share the same handling: RUNNING shows the loader and FAILED
     * hides the loader plus the live claim controls, leaving other layouts as they were. SUCCESS
     * unwraps the wrapper's data and then the response's data before passing it to that stream's
     * own renderer.
     */
    private fun observeClaimInfoRain() {
        rainViewModel.observeRainClaimInfoLiveData().observe(viewLifecycleOwner) { dataWrapper ->
            when (dataWrapper.status) {
                StatusChat.SUCCESS -> {
                    hideLoader()
                    dataWrapper?.data?.let {
                        showClaimRainData(it.data)
                    }
                }

                StatusChat.FAILED -> {
                    hideLoader()
                    hideClaimRainData()
                }

                StatusChat.RUNNING -> {
                    showLoader()
                }
            }
        }
        rainViewModel.observeRainClaimInfoLiveDataV2()
            .observe(viewLifecycleOwner) { dataWrapper ->
                when (dataWrapper.status) {
                    StatusChat.SUCCESS -> {
                        hideLoader()
                        dataWrapper?.data?.let {
                            showDataAfterRainEnded(it.data)
                        }
                    }

                    StatusChat.FAILED -> {
                        hideLoader()
                        hideClaimRainData()
                    }

                    StatusChat.RUNNING -> {
                        showLoader()
                    }
                }
            }
        rainViewModel.observeRainClaimInfoLiveDataV3()
            .observe(viewLifecycleOwner) { dataWrapper ->
                when (dataWrapper.status) {
                    StatusChat.SUCCESS -> {
                        hideLoader()
                        dataWrapper?.data?.let {
                            showDataAfterRainStopped(it.data)
                        }
                    }

                    StatusChat.FAILED -> {
                        hideLoader()
                        hideClaimRainData()
                    }

                    StatusChat.RUNNING -> {
                        showLoader()
                    }
                }
            }
        rainViewModel.observeRainClaimInfoLiveDataV4()
            .observe(viewLifecycleOwner) { dataWrapper ->
                when (dataWrapper.status) {
                    StatusChat.SUCCESS -> {
                        hideLoader()
                        dataWrapper?.data?.let {
                            // If an active socket message arrived meanwhile, rainStatusPostEnded
                            // is already false and a late V4 result is ignored.
                            if(rainStatusPostEnded) {
                                showDataAfterRainPostEnded(it.data)
                            }
                        }
                    }

                    StatusChat.FAILED -> {
                        hideLoader()
                        hideClaimRainData()
                    }

                    StatusChat.RUNNING -> {
                        showLoader()
                    }
                }
            }
    }

    /**
     * Switches to the live-rain state. It needs both the user's claim info and a socket topic;
     * without either it does nothing.
     */
    @SuppressLint("SetTextI18n")
    private fun showClaimRainData(claimRain: RainClaimInfoResponse?) {
        if (claimRain == null || rainTopicResponse == null) {
            return
        }
        binding.claimRainButton.isVisible = true
        enableRainClaimButton(context)
        binding.layoutLiveRainText.isVisible = true
        binding.rainCloudCenter.isVisible = true
        binding.layoutErrorRain.isVisible = false
        binding.rainCloudCenterHalf.isVisible = false
        hideNextRainData()
        hideCongratulationsRainData()
        // Gifts left is freeBetCount minus claimCount from the topic: 50 gifts with 12 claimed
        // shows 38, and the progress bar shows 38 out of a max of 50. The gifts-left template gets
        // an empty value because the number lives in giftsLeftCount.
        binding.giftsLeftCount.text =
            (rainTopicResponse?.freeBetCount ?: 0).minus(rainTopicResponse?.claimCount ?: 0)
                .toString()
        binding.giftsLeftText.text = CMSUpdate.findValue(
            getString(R.string.cms_gifts_left_text), getString(R.string.default_gifts_left_text),
            hashMapOf(
                getString(R.string.rainGiftsLeft) to ""
            )
        )
        binding.progressBar.max = rainTopicResponse?.freeBetCount ?: 0
        binding.progressBar.progress = (rainTopicResponse?.freeBetCount ?: 0).minus(rainTopicResponse?.claimCount ?: 0)

        // Missing counts default to 0, and 0 == 0 is treated as a reached limit by
        // setClaimRainData.
        setClaimRainData(
            claimRain.claimCount ?: 0,
            claimRain.claimCountLimit ?: 0
        )

        // The listener is replaced on each call and reads rainTopicResponse at click time, sending
        // id 0 if the topic has been cleared. The request goes to RainLiveData under the key
        // "requestModel".
        binding.claimRainButton.setSafeOnClickListener {
            val claimRain = ClaimRainRequest(rainTopicResponse?.id?: 0)
            RainLiveData.updateRainClaimData.postValue(mapOf("requestModel" to claimRain))
        }
    }

    /**
     * Shows the upcoming-rain state. It returns early if currency, amount or start time is null or
     * empty.
     */
    @SuppressLint("SetTextI18n")
    private fun showNextRainData(currency: String?, amount: String?, startTime: String?) {
        if (startTime.isNullOrEmpty() || currency.isNullOrEmpty() || amount.isNullOrEmpty()) {
            return
        }
        // Acts only while the timer layout is hidden, so repeated upcoming messages do not restart
        // the countdown; hideNextRainData hides the layout again.
        if (binding.nextRainTimerLayout.isVisible.not()) {
            binding.nextRainTimerLayout.isVisible = true
            if (getNextRainFirstCall && !rainStatusPostEnded) {
                binding.rainCloudCenter.isVisible = true
                binding.rainCloudCenterHalf.isVisible = false
                binding.layoutNextRainText.isVisible = true
                binding.layoutErrorRain.isVisible = false
                binding.textStartsIn.text = CMSUpdate.findValue(
                    getString(R.string.cms_starts_in_text),
                    getString(R.string.default_starts_in_text),
                    null
                )
                binding.textTimer.isVisible = true
                binding.layoutErrorRain.isVisible = false
                // The countdown comes from the topic's startTime; the startTime parameter is only
                // checked for being non-empty.
                startCountdownTimer(
                    DateUtility.getRemainingTimeInHHMMSS(rainTopicResponse?.startTime ?: ""),
                    binding.textTimer
                )
            } else {
                binding.layoutNextRainText.isVisible = false
                binding.textStartsIn.text = CMSUpdate.findValue(
                    getString(R.string.cms_next_rain_coming_soon),
                    getString(R.string.default_next_rain_coming_soon),
                    null
                )
                binding.layoutNextRainText.isVisible = false
                binding.textTimer.isVisible = false
            }

            hideClaimRainData()
            // Shows the currency symbol, a space, then the already formatted total amount.
            binding.textCurrency.text =
                "${CMSUpdate.getCurrencySymbol(currency)} ${amount}"
        }

    }

    internal fun hideClaimRainData() {
        binding.layoutLiveRainText.isVisible = false
        binding.claimRainButton.isVisible = false
    }

    /**
     * Hides the next-rain text and timer layout but leaves any running countdown going.
     */
    fun hideNextRainData() {
        binding.layoutNextRainText.isVisible = false
        binding.nextRainTimerLayout.isVisible = false
    }

    private fun hideLoader() {
        binding.loader.isVisible = false
    }

    private fun showLoader() {
        binding.loader.isVisible = true
    }

    /**
     * Does nothing when context is null, so the button keeps its previous background and enabled
     * state.
     */
    private fun enableRainClaimButton(context: Context?) {
        context?.let { it ->
            binding.claimRainButton.background = it.getDrawable(R.drawable.sg_rain_gold_bg)
            binding.claimRainButton.isEnabled = true
        }
    }

    private fun disableRainClaimButton(context: Context?) {
        context?.let { it ->
            binding.claimRainButton.background =
                it.getDrawable(R.drawable.sg_rain_gray_bg)
            binding.claimRainButton.isEnabled = false
        }
    }

    /**
     * Routes each socket message by its lowercased messageType. The message is stored first, so
     * every renderer reads the latest counts.
     */
    private fun observeRainSocket() {
        RainLiveData.observeShowRainLiveData().observe(viewLifecycleOwner) {
            if (it == null) {
                return@observe
            }
            rainTopicResponse = it

            // A null messageType becomes "", which matches neither upcoming nor active, so it
            // falls into the rain-finished branch.
            when (it.messageType?.lowercase() ?: "") {
                RainToastType.UPCOMING.type -> {
                    // Skips the message if the countdown is already showing, keeping the current
                    // timer.
                    if(binding.nextRainTimerLayout.isVisible)
                        return@observe
                    showNextRainData(
                        rainTopicResponse?.currency ?: "",
                        AmountFormat.addCommasSpinLimit(rainTopicResponse?.totalFreeBetValue?.toString() ?: "") ?: "",
                        rainTopicResponse?.startTime ?: ""
                    )
                }
                RainToastType.ACTIVE.type -> {
                    // Caches the currency symbol and per-gift value for the post-ended and stopped
                    // texts, which do not read the topic.
                    currency = CMSUpdate.getCurrencySymbol(rainTopicResponse?.currency ?: "")
                    rainFreeBetValue = rainTopicResponse?.freeBetValue ?:0.0
                    // An active message whose status is "ended" asks for the V2 claim info, whose
                    // renderer shows the ended state.
                    if (rainTopicResponse?.status?.lowercase() == RainToastType.ENDED.type) {
                        lifecycleScope.launch {
                            rainViewModel.getRainClaimInfoV2(
                                VelraVioManager.getInstance()?.country?.lowercase() ?: "",
                                rainTopicResponse?.id?.toString() ?: ""
                            )
                        }
                    } else {
                        // Only the first active message of a rain requests claim info; it also
                        // clears the post-ended mode and records the rain id.
                        if (!rainClaimInfoApiCalled) {
                            rainStatusPostEnded = false
                            rainClaimInfoApiCalled = true
                            rainViewModel.getRainClaimInfo(
                                VelraVioManager.getInstance()?.country?.lowercase() ?: "",
                                rainTopicResponse?.id?.toString() ?: ""
                            )
                            lastRainId = rainTopicResponse?.id?.toString() ?: ""
                        }
                        // Later active messages only refresh the gifts-left counters, and only
                        // while the live-rain layout is showing.
                        if (binding.layoutLiveRainText.visibility == View.VISIBLE) {
                            binding.giftsLeftCount.text =
                                (rainTopicResponse?.freeBetCount ?: 0).minus(rainTopicResponse?.claimCount ?: 0)
                                    .toString()
                            binding.giftsLeftText.text = CMSUpdate.findValue(
                                getString(R.string.cms_gifts_left_text),
                                getString(R.string.default_gifts_left_text),
                                hashMapOf(
                                    getString(R.string.rainGiftsLeft) to ""
                                )
                            )
                            binding.progressBar.max = rainTopicResponse?.freeBetCount ?: 0
                            binding.progressBar.progress = (rainTopicResponse?.freeBetCount ?: 0).minus(rainTopicResponse?.claimCount ?: 0)
                        }
                    }
                }
                else -> {
                    // lifecycleScope runs on the immediate main dispatcher, so on this main-thread
                    // callback the block starts at once and reads lastRainId before it is cleared
                    // below.
                    lifecycleScope.launch {
                        rainViewModel.getRainClaimInfoV3(
                            VelraVioManager.getInstance()?.country?.lowercase() ?: "",
                            lastRainId ?: ""
                        )
                    }
                    // Resets the per-rain flags and stops the countdown so the next rain starts
                    // from a clean state.
                    rainClaimInfoApiCalled = false
                    rainNextApiCalled= false
                    lastRainId = null
                    timer?.cancel()
                    timer = null
                }
            }

        }
    }

    @SuppressLint("SetTextI18n")
    private fun startCountdownTimer(time: String, textTimer: TextView) {
        try {
            timer?.cancel()
            val timeParts = time.split(":").map { it.toInt() }
            val timeInMilliseconds = (timeParts[0] * 60 + timeParts[1]) * 1000L
            timer = (object : CountDownTimer(timeInMilliseconds, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    // Splits the remaining whole seconds into minutes and zero-padded seconds: 65
                    // s prints "1:05".
                    var seconds = (millisUntilFinished / 1000).toInt()
                    val minutes = seconds / 60
                    seconds %= 60
                    textTimer.text = ("$minutes:" + (if (seconds < 10) "0" else "") + seconds)
                }

                // Nothing happens at the end, so the last tick's text stays on screen.
                override fun onFinish() {
                }
            }).start()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Shows the result after a rain ended while the panel was open. It returns early when the data
     * or context is null.
     */
    private fun showDataAfterRainEnded(data: RainClaimInfoResponse?) {
        data ?: return
        context ?: return
        if (data.claimCount == 0) {
            // Equal topic counts mean every gift was taken. With no topic both sides are null and
            // also compare equal, so the all-claimed layout shows.
            if (rainTopicResponse?.freeBetCount == rainTopicResponse?.claimCount) {
                binding.allGiftClaimedLayout.isVisible = true
                binding.layoutCongoRainText.isVisible = false
                binding.layoutNextRainText.isVisible = false
                binding.layoutLiveRainText.isVisible = false
                binding.layoutYouMissedRain.isVisible = false
                binding.rainCloudCenterHalf.isVisible = false
                binding.rainCloudCenter.isVisible = true
                binding.layoutErrorRain.isVisible = false
                hideClaimRainData()
            } else {
                binding.layoutYouMissedRain.isVisible = true
                binding.allGiftClaimedLayout.isVisible = false
                binding.layoutCongoRainText.isVisible = false
                binding.layoutNextRainText.isVisible = false
                binding.layoutLiveRainText.isVisible = false
                binding.rainCloudCenter.isVisible = false
                binding.rainCloudCenterHalf.isVisible = true
                binding.layoutErrorRain.isVisible = false
                disableRainClaimButton(context)
            }
        } else if ((data.claimCount
                ?: 0) > 0
        ) {
            // Picks the sub-text in order: blank if the congratulations layout is already visible;
            // blank if the user's count equals the topic's gift count; "All Gift Claimed!" if all
            // gifts went; otherwise "Rain has Ended!".
            if (binding.layoutCongoRainText.isVisible) {
                binding.textAllGiftClaimed.text = ""
                binding.textAllGiftClaimed.isVisible=false
            } else if (rainTopicResponse?.freeBetCount == data.claimCount) {
                binding.textAllGiftClaimed.text = ""
                binding.textAllGiftClaimed.isVisible=false
            } else if ((rainTopicResponse?.freeBetCount == rainTopicResponse?.claimCount)) {
                binding.textAllGiftClaimed.text = CMSUpdate.findValue(
                    getString(R.string.cms_all_gifts_claimed),
                    "All Gift Claimed!",
                    null
                ).trim().toString()
                binding.textAllGiftClaimed.isVisible = true
            } else {
                binding.textAllGiftClaimed.text = CMSUpdate.findValue(
                    getString(R.string.cms_rain_ended),
                    "Rain has Ended!",
                    null
                ).trim().toString()
                binding.textAllGiftClaimed.isVisible=true
            }
            binding.allGiftClaimedLayout.isVisible = false
            binding.layoutCongoRainText.isVisible = true
            binding.layoutNextRainText.isVisible = false
            binding.layoutLiveRainText.isVisible = false
            binding.layoutYouMissedRain.isVisible = false

            setGiftClaimedData(data.claimCount ?:0,data.claimCountLimit ?: 0)
            hideClaimRainData()
            binding.rainCloudCenter.isVisible = true
            binding.rainCloudCenterHalf.isVisible = false
            binding.layoutErrorRain.isVisible = false
        }
        // Runs for every non-null result, including a null claimCount that matched neither branch:
        // it asks for the next rain and then drops the finished topic.
        rainViewModel.getNextRain(
            VelraVioManager.getInstance()?.country?.lowercase() ?: "",
            Utility.getBizGameIdByGameName(gameName ?: "")
        )
        rainTopicResponse = null
    }


    /**
     * Shows the result for a rain that ended before the panel opened. A null data matches neither
     * branch and leaves the view unchanged.
     */
    private fun showDataAfterRainPostEnded(data: RainClaimInfoResponse?) {
        context ?: return
        // A zero claim here shows the all-claimed layout, not the missed one.
        if ((data?.claimCount == 0)) {
            binding.allGiftClaimedLayout.isVisible = true
            binding.layoutCongoRainText.isVisible = false
            binding.layoutNextRainText.isVisible = false
            binding.layoutLiveRainText.isVisible = false
            binding.layoutYouMissedRain.isVisible = false
            binding.layoutErrorRain.isVisible = false
            binding.rainCloudCenter.isVisible = true
            binding.rainCloudCenterHalf.isVisible = false
        } else if ((data?.claimCount ?: 0) > 0) {
            // Once the user reached the limit the sub-text is blank; otherwise it reads "All Gift
            // Claimed!".
            if (data?.claimCount == data?.claimCountLimit) {
                binding.textAllGiftClaimed.text = ""
                binding.textAllGiftClaimed.isVisible=false
            } else {
                binding.textAllGiftClaimed.text = CMSUpdate.findValue(
                    getString(R.string.cms_all_gifts_claimed),
                    "All Gift Claimed!",
                    null
                ).trim().toString()
                binding.textAllGiftClaimed.isVisible = true
            }
            binding.allGiftClaimedLayout.isVisible = false
            binding.layoutCongoRainText.isVisible = true
            binding.layoutNextRainText.isVisible = false
            binding.layoutLiveRainText.isVisible = false
            binding.layoutYouMissedRain.isVisible = false
            binding.layoutErrorRain.isVisible = false

            // Uses the cached currency and per-gift value, because no topic may have arrived.
            setGiftClaimedDataPostEnded(data?.claimCount ?:0, data?.claimCountLimit ?: 0)
            binding.rainCloudCenter.isVisible = true
            binding.rainCloudCenterHalf.isVisible = false
            hideClaimRainData()
        }
    }

    /**
     * Shows the result after a stopped rain. A zero claim shows the missed layout, half cloud and
     * disabled button, and more than zero shows congratulations with "Rain has Ended!".
     */
    private fun showDataAfterRainStopped(data: RainClaimInfoResponse?) {
        context ?: return
        if (data?.claimCount == 0) {
            binding.allGiftClaimedLayout.isVisible = false
            binding.layoutCongoRainText.isVisible = false
            binding.layoutNextRainText.isVisible = false
            binding.layoutLiveRainText.isVisible = false
            binding.layoutYouMissedRain.isVisible = true
            binding.rainCloudCenter.isVisible = false
            binding.rainCloudCenterHalf.isVisible = true
            binding.layoutErrorRain.isVisible = false
            disableRainClaimButton(context)
        } else if ((data?.claimCount ?: 0) > 0) {
            binding.textAllGiftClaimed.text = CMSUpdate.findValue(
                getString(R.string.cms_rain_ended),
                "Rain has Ended!",
                null
            ).trim().toString()
            binding.textAllGiftClaimed.isVisible = true
            binding.allGiftClaimedLayout.isVisible = false
            binding.layoutCongoRainText.isVisible = true
            binding.layoutNextRainText.isVisible = false
            binding.layoutLiveRainText.isVisible = false
            binding.layoutYouMissedRain.isVisible = false
            binding.layoutErrorRain.isVisible = false

            setGiftClaimedDataStopped(data?.claimCount ?: 0, data?.claimCountLimit ?: 0)
            binding.rainCloudCenter.isVisible = true
            binding.rainCloudCenterHalf.isVisible = false
            hideClaimRainData()
        }
        // Runs whatever the claim count is: it hides the upcoming state and drops the finished
        // topic.
        hideNextRainData()
        rainTopicResponse = null
    }

    /**
     * Parses each hero multiplier message with Gson. While the user has a bet, an ongoing round
     * shows the coefficient in white and the end-wait state shows it in the seek-bar colour. Other
     * message types, or no bet, hide it.
     */
    private fun observeMultiplierSH() {
        // Fully qualified because the imported MultiplierSend is the crash-game one.
        com.velravio.sportyherov2.utils.MultiplierSend.observeMultiplier().observe(viewLifecycleOwner) {
            val gson = Gson()
            val responseData = gson.fromJson(it, MultiplierResponse::class.java)
            // Inside this block, it is the context, not the JSON string.
            context?.let {
                when (responseData.messageType) {
                    "ROUND_ONGOING" -> {
                        if (!userHasPlacedBet) {
                            binding.coefficient.visibility = View.GONE
                            binding.coefficient.text = ""
                            return@observe
                        }
                        binding.coefficient.visibility = View.VISIBLE
                        binding.coefficient.text = "${responseData.currentMultiplier}x"
                        binding.coefficient.setTextColor(it.getColor(R.color.white))
                    }
                    "ROUND_END_WAIT" -> {
                        if (!userHasPlacedBet) {
                            binding.coefficient.visibility = View.GONE
                            binding.coefficient.text = ""
                            return@observe
                        }
                        binding.coefficient.text = "${responseData.currentMultiplier}x"
                        binding.coefficient.visibility = View.VISIBLE
                        binding.coefficient.setTextColor(it.getColor(R.color.sh_seekbar))
                    }
                    else -> {
                        binding.coefficient.visibility = View.GONE
                        binding.coefficient.text = ""
                    }
                }
            }
        }
    }
    /**
     * Crash-game version: the coefficient shows only during an ongoing round with a bet placed,
     * and only then does the host callback get false. Any parse failure is treated like a finished
     * round.
     */
    private fun observeMultiplierCrash() {
        MultiplierSend.observeMultiplier().observe(viewLifecycleOwner) {
            try {
                val gson = Gson()
                val responseData = gson.fromJson(it, MultiplierResponse::class.java)
                if (responseData.messageType == "ROUND_ONGOING") {
                    if (!userHasPlacedBet) {
                        onShowMultiplier(true)
                        hideCoefficientText()
                    } else {
                        onShowMultiplier(false)
                        showAndSetCoefficientText(responseData)
                    }
                } else {
                    onShowMultiplier(true)
                    hideCoefficientText()
                }
            } catch (e: Exception) {
                onShowMultiplier(true)
                hideCoefficientText()
            }
        }
    }

    private fun showAndSetCoefficientText(responseData:MultiplierResponse) {
        binding.coefficient.visibility = View.VISIBLE
        binding.coefficient.text =
            "${responseData.currentMultiplier}x"
    }

    private fun hideCoefficientText() {
        binding.coefficient.visibility = View.GONE
        binding.coefficient.text = ""
    }


    /**
     * Reacts to three toast kinds; any other toast is ignored.
     */
    private fun observeRainToastLiveData() {
        RainLiveData.observeRainToastLiveData().observe(viewLifecycleOwner) {
            when {
                // An upcoming toast restores the full upcoming layout and restarts the countdown
                // from the current topic's start time, or from "" when the topic was cleared.
                it.toastType == RainToastType.UPCOMING.type && it.visibility == 0 -> {
                    binding.layoutErrorRain.isVisible = false
                    binding.rainCloudCenter.visibility = View.VISIBLE
                    binding.rainCloudCenterHalf.visibility = View.GONE
                    binding.layoutNextRainText.visibility = View.VISIBLE
                    binding.layoutLiveRainText.visibility = View.GONE
                    binding.layoutCongoRainText.visibility = View.GONE
                    binding.layoutYouMissedRain.visibility = View.GONE
                    binding.allGiftClaimedLayout.visibility = View.GONE
                    binding.nextRainTimerLayout.visibility = View.VISIBLE
                    binding.textStartsIn.text = CMSUpdate.findValue(
                        getString(R.string.cms_starts_in_text),
                        getString(R.string.default_starts_in_text),
                        null
                    )
                    binding.textTimer.isVisible = true
                    startCountdownTimer(
                        DateUtility.getRemainingTimeInHHMMSS(rainTopicResponse?.startTime ?: ""),
                        binding.textTimer
                    )
                }
                // Only an error toast with errorType 5006 switches to the error layout, filling
                // its two lines from the toast's texts.
                it.toastType == RainToastType.ERROR.type && it.errorType == 5006 -> {
                    binding.betAmountErrorText.text = it.primaryData
                    binding.totalBetAmountErrorText.text = it.secondaryData
                    binding.layoutErrorRain.visibility = View.VISIBLE
                    binding.layoutLiveRainText.visibility = View.GONE
                    binding.claimRainButton.visibility = View.GONE
                }
                // After a successful claim, the counters and claim limits are re-evaluated.
                it.toastType == RainToastType.CLAIM_SUCCESS.type && it.visibility == 0 -> {
                    checkForClaimLimitAfterSuccess(it)
                    binding.layoutErrorRain.isVisible = false
                }
            }
        }
    }

    /**
     * Refreshes the gifts-left progress from the latest topic. If the toast carries claim-limit
     * data, it decides again between another claim and the congratulations state.
     */
    private fun checkForClaimLimitAfterSuccess(rainToastdata: RainToastData?) {
        if (rainToastdata == null || rainTopicResponse == null)
            return
        binding.giftsLeftText.text = CMSUpdate.findValue(
            getString(R.string.cms_gifts_left_text), getString(R.string.default_gifts_left_text),
            hashMapOf(
                getString(R.string.rainGiftsLeft) to ""
            )
        )
        binding.progressBar.max = rainTopicResponse?.freeBetCount ?: 0
        binding.progressBar.progress = (rainTopicResponse?.freeBetCount ?: 0).minus(rainTopicResponse?.claimCount ?: 0)

        rainToastdata.claimLimit?.let { claimLimit ->
            setClaimRainData(
                claimLimit.claimCount ?: 0,
                claimLimit.claimCountLimit ?: 0
            )
        }
    }

    /**
     * Equal counts mean the user has no claims left: it shows congratulations and asks for the
     * next rain. Otherwise the claim button stays enabled with the per-gift value.
     */
    private fun setClaimRainData(claimCount: Int, claimCountLimit: Int) {
        if (claimCountLimit == claimCount) {
            binding.textAllGiftClaimed.text = ""
            binding.textAllGiftClaimed.isVisible=false
            // Same priority as in showDataAfterRainEnded, minus the congratulations-visible check.
            if (rainTopicResponse?.freeBetCount == claimCount) {
                binding.textAllGiftClaimed.text = ""
                binding.textAllGiftClaimed.isVisible=false
            } else if ((rainTopicResponse?.freeBetCount == rainTopicResponse?.claimCount)) {
                binding.textAllGiftClaimed.text = CMSUpdate.findValue(
                    getString(R.string.cms_all_gifts_claimed),
                    "All Gift Claimed!",
                    null
                ).trim().toString()

                binding.textAllGiftClaimed.isVisible = true
            }
            binding.allGiftClaimedLayout.isVisible = false
            binding.layoutCongoRainText.isVisible = true
            binding.layoutNextRainText.isVisible = false
            binding.layoutLiveRainText.isVisible = false
            binding.claimRainButton.isVisible = false
            setGiftClaimedData(claimCount,claimCountLimit)
            // Cleared so that, when the next rain arrives, showNextRainData shows the coming-soon
            // text instead of a countdown.
            getNextRainFirstCall = false
            rainViewModel.getNextRainV2(
                VelraVioManager.getInstance()?.country?.lowercase() ?: "",
                Utility.getBizGameIdByGameName(gameName ?: "")
            )
        } else {
            binding.claimRainButton.isVisible = true
            enableRainClaimButton(context)
            binding.claimRainAmount.text = CMSUpdate.findValue(
                getString(R.string.cms_claim_limit_info_text),
                getString(R.string.default_claim_limit_info_text),
                hashMapOf(
                    getString(R.string.currency_cms) to CMSUpdate.getCurrencySymbol(rainTopicResponse?.currency ?: ""),
                    getString(R.string.giftValue) to AmountFormat.addCommasSpinLimit(rainTopicResponse?.freeBetValue?.toString() ?: "")
                        .toString()
                )
            )
            // Remaining claims show only when more than one claim is allowed: a limit of 3 with 1
            // claimed fills 2 and 3 into the template.
            if (claimCountLimit > 1) {
                binding.rainLeftCount.isVisible = true
                binding.rainLeftCount.text = CMSUpdate.findValue(
                    getString(R.string.cms_user_claim_limit_text),
                    getString(R.string.default_user_claim_limit_text),
                    hashMapOf(
                        getString(R.string.claimCount) to (claimCountLimit - claimCount).toString(),
                        getString(R.string.claimCountLimit) to claimCountLimit.toString()
                    )
                )
            } else {
                binding.rainLeftCount.isVisible = false
            }

        }
    }

    /**
     * Builds the claimed line from the topic's currency and per-gift value, formatting "1.0" when
     * the value is missing.
     */
    private fun setGiftClaimedData(claimCount: Int, claimCountLimit: Int) {
        val claimedText = CMSUpdate.findValue(
            getString(R.string.cms_claim_amount_text),
            getString(R.string.default_cms_claim_amount_text),
            null
        )
        val currency = CMSUpdate.getCurrencySymbol(rainTopicResponse?.currency ?: "")
        val amount = AmountFormat.addCommasSpinLimit(rainTopicResponse?.freeBetValue?.toString()?:"1.0")

        // With a limit above one the text is joined by hand: 2 of 3 claims gives "<claimed text>
        // 2/3 <limit text> <symbol> <amount>". A single-claim limit uses one template instead.
        if(claimCountLimit > 1) {
            val currentClaim = "$claimCount/$claimCountLimit"
            val limitCountText = CMSUpdate.findValue(
                getString(R.string.cms_claim_limit_text),
                getString(R.string.default_claim_limit_text),
                null
            )
            binding.youHaveClaimed.text = "${claimedText} ${currentClaim} ${limitCountText} ${currency} ${amount}"
        } else {
            val result = CMSUpdate.findValue(
                getString(R.string.cms_user_single_claimed_info_text),
                getString(R.string.default_user_single_claimed_info_text),
                hashMapOf(
                    getString(R.string.currency_cms) to currency,
                    getString(R.string.giftValue) to amount.toString()
                )
            )
            binding.youHaveClaimed.text = "${claimedText} ${result}"
        }
    }

    /**
     * Same layout as setGiftClaimedData, but it reads the cached currency and rainFreeBetValue
     * fields instead of the topic.
     */
    private fun setGiftClaimedDataPostEnded(claimCount: Int, claimCountLimit: Int) {
        val claimedText = CMSUpdate.findValue(
            getString(R.string.cms_claim_amount_text),
            getString(R.string.default_cms_claim_amount_text),
            null
        )
        val currency = currency
        val amount = AmountFormat.addCommasSpinLimit(rainFreeBetValue?.toString()?:"1.0").toString()

        if(claimCountLimit > 1) {
            val currentClaim = "$claimCount/$claimCountLimit"
            val limitCountText = CMSUpdate.findValue(
                getString(R.string.cms_claim_limit_text),
                getString(R.string.default_claim_limit_text),
                null
            )
            binding.youHaveClaimed.text = "${claimedText} ${currentClaim} ${limitCountText} ${currency} ${amount}"
        } else {
            val result = CMSUpdate.findValue(
                getString(R.string.cms_user_single_claimed_info_text),
                getString(R.string.default_user_single_claimed_info_text),
                hashMapOf(
                    getString(R.string.currency_cms) to currency.toString(),
                    getString(R.string.giftValue) to amount
                )
            )
            binding.youHaveClaimed.text = "${claimedText} ${result}"
        }
    }

    /**
     * Same as setGiftClaimedDataPostEnded, using the cached fields for the stopped-rain state.
     */
    private fun setGiftClaimedDataStopped(claimCount: Int, claimCountLimit: Int) {
        val claimedText = CMSUpdate.findValue(
            getString(R.string.cms_claim_amount_text),
            getString(R.string.default_cms_claim_amount_text),
            null
        )
        val currency = currency
        val amount = AmountFormat.addCommasSpinLimit(rainFreeBetValue?.toString()?:"1.0")

        if(claimCountLimit > 1) {
            val currentClaim = "$claimCount/$claimCountLimit"
            val limitCountText = CMSUpdate.findValue(
                getString(R.string.cms_claim_limit_text),
                getString(R.string.default_claim_limit_text),
                null
            )
            binding.youHaveClaimed.text = "${claimedText} ${currentClaim} ${limitCountText} ${currency} ${amount}"
        } else {
            val result = CMSUpdate.findValue(
                getString(R.string.cms_user_single_claimed_info_text),
                getString(R.string.default_user_single_claimed_info_text),
                hashMapOf(
                    getString(R.string.currency_cms) to currency.toString(),
                    getString(R.string.giftValue) to amount.toString()
                )
            )
            binding.youHaveClaimed.text = "${claimedText} ${result}"
        }
    }

    /**
     * Each cash-out button dims and stops taking clicks, then broadcasts "cashoutCall" with its
     * bet index, 1 or 2. It becomes clickable again only when the receiver gets an "enable button"
     * intent.
     */
    private fun shCashOutClickListeners() {
        binding.cashout1.setSafeOnClickListener {
            binding.cashout1.isClickable = false
            binding.cashout1.alpha = 0.7f
            val intent = Intent("cashoutCall")
            intent.putExtra("betIndex", 1)
            context?.let { LocalBroadcastManager.getInstance(it).sendBroadcast(intent) }
        }
        binding.cashout2.setSafeOnClickListener {
            binding.cashout2.isClickable = false
            binding.cashout2.alpha = 0.7f
            val intent = Intent("cashoutCall")
            intent.putExtra("betIndex", 2)
            context?.let { LocalBroadcastManager.getInstance(it).sendBroadcast(intent) }
        }

    }

    /**
     * Hides all three end-of-rain layouts so the live state can show.
     */
    private fun hideCongratulationsRainData() {
        binding.layoutCongoRainText.isVisible=false
        binding.layoutYouMissedRain.isVisible=false
        binding.allGiftClaimedLayout.isVisible=false
    }


    /**
     * Same closing steps as the back-press callback, but it reaches the fragment manager through
     * the nullable activity.
     */
    private fun setClickListeners() {
        binding.icCross.setSafeOnClickListener {
            val data = RainToastData(
                0,
                RainToastType.ERROR.type,
                "",
                "",
                3000L,
                0,
                null,
            )
            RainLiveData.updateRainToastData.postValue(data)
            onShowMultiplier(true)
            activity?.supportFragmentManager?.popBackStack()
        }
    }

    /**
     * Applies CMS text to the fixed labels and loads the background and cloud images from
     * CMS-provided addresses, with built-in defaults. The same cloud image fills both the centre
     * and left cloud views.
     */
    private fun setCmsData() {
        CMSUpdate.updateTextView(
            listOf(
                binding.hurryUpText,
                binding.textRain,
                binding.textStartsIn,
                binding.collectYourGift,
                binding.itsAboutToRain,
                binding.congratulations,
                binding.youCanAlwaysCome,
                binding.youMissedRain,
                binding.comeBackLater,
                binding.cannotClaimRain,
                binding.youDidNotMeetCriteria
            )
        )
        binding.textAllGiftClaimedV2.text = CMSUpdate.findValue(
            getString(R.string.cms_all_gifts_claimed),
            "",
            null
        ).trim().toString()
        context?.let {
            val url = CMSUpdate.findValue(
                it.getString(R.string.cms_rain_bg_drops),
                "https://cdn.example/cms/ic_rain_drops_bg_974aa695dc.webp"
            )
            SgGlide.with(it).asBitmap().load(url).into(binding.rainDataBgDrops)
            val rainCloud = CMSUpdate.findValue(
                getString(R.string.cms_rain_cloud_with_spark_png),
                "https://cdn.example/cms/assets/rain_cloud_with_spark_1743072101369.png"
            )
            SgGlide.with(it).asBitmap().load(rainCloud).into(binding.rainCloudCenter)
            SgGlide.with(it).asBitmap().load(rainCloud).into(binding.rainCloudLeft)

        }

    }

    /**
     * Listens for cash-out status only while resumed; the receiver exists once onViewCreated has
     * run.
     */
    override fun onResume() {
        super.onResume()
        context?.let {
            if (mServiceReceiver != null) {
                LocalBroadcastManager.getInstance(it)
                    .registerReceiver(mServiceReceiver!!, IntentFilter("custom-event-name"))
            }
        }
    }

    /**
     * Unregisters the same receiver that onResume registered.
     */
    override fun onPause() {
        super.onPause()
        context?.let {
            if (mServiceReceiver != null) {
                LocalBroadcastManager.getInstance(it).unregisterReceiver(mServiceReceiver!!)
            }
        }
    }

    /**
     * Handles three kinds of status intent in order: an error, a request to restore a button, or a
     * status message for one bet.
     */
    private fun receiveCashOutBroadcast() {
        mServiceReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent) {
                // A cash-out error only clears the bet flag; the buttons stay as they are.
                if (intent.hasExtra("cashoutErr")) {
                    userHasPlacedBet = false
                } else if (intent.hasExtra("enable button")) {
                    // A "number" extra of "1" restores the first button, and any other value
                    // restores the second; the restored button is also hidden.
                    if (intent.getStringExtra("number").equals("1")) {
                        binding.cashout1.isClickable = true
                        binding.cashout1.alpha = 1.0f
                        binding.cashout1.visibility = View.GONE
                    } else {
                        binding.cashout2.isClickable = true
                        binding.cashout2.alpha = 1.0f
                        binding.cashout2.visibility = View.GONE
                    }
                    userHasPlacedBet = false
                } else {
                    // A betIndex of 1 targets the first button, and any other value, including the
                    // default 0, targets the second. An empty message hides the button; a null or
                    // non-empty one shows it in bold.
                    val message = intent.getStringExtra("message")
                    val betIndex = intent.getIntExtra("betIndex", 0)
                    if (betIndex == 1) {
                        if (message != null && message.isEmpty()) {
                            binding.cashout1.visibility = View.GONE
                        } else {
                            binding.cashout1.visibility = View.VISIBLE
                            binding.cashoutText1.setTypeface(binding.cashoutText1.typeface, Typeface.BOLD)
                            binding.cashoutText1.text = message
                        }
                    } else {
                        if (message != null && message.isEmpty()) {
                            binding.cashout2.visibility = View.GONE
                        } else {
                            binding.cashout2.visibility = View.VISIBLE
                            binding.cashoutText2.setTypeface(binding.cashoutText2.typeface, Typeface.BOLD)
                            binding.cashoutText2.text = message
                        }
                    }
                    // The cash-out panel and the bet flag follow the buttons: both visible-or-not
                    // together. The panel uses INVISIBLE so it keeps its space.
                    val button1 = binding.cashout1
                    val button2 = binding.cashout2
                    if (!(button1.visibility == View.VISIBLE || button2.visibility == View.VISIBLE)) {
                        binding.cashoutLayout.visibility = View.INVISIBLE
                        userHasPlacedBet = false
                    } else {
                        binding.cashoutLayout.visibility = View.VISIBLE
                        userHasPlacedBet = true
                    }
                }
            }
        }
    }

    /**
     * Removes this fragment in a posted task after onStop returns, so the panel does not survive
     * the screen being stopped. commitAllowingStateLoss allows the removal after state has been
     * saved, and any failure is ignored.
     */
    override fun onStop() {
        super.onStop()
        val handler = Handler(Looper.getMainLooper())
        handler.post {
            try {
                activity?.supportFragmentManager?.let {
                    val transaction = it.beginTransaction()
                    transaction.remove(this@RainV2Fragment)
                    transaction.commitAllowingStateLoss()
                }
            } catch (e: Exception) { }
        }
    }

    /**
     * The countdown writes to a view of the view being destroyed, so it is stopped before the view
     * goes away.
     */
    override fun onDestroyView() {
        timer?.cancel()
        timer = null
        super.onDestroyView()
    }
}
