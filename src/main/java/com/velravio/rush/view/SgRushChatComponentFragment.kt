/*
 * Drives a rush game's chat-side panel: a rounds-played counter, an animated house coefficient, a
 * stop-auto-bet button and a short win toast. onCreate reads the currency and a count limit from
 * the arguments, then onViewCreated subscribes to two ZalnoTixLiveData streams tied to the view
 * lifecycle. Each bet result resets the coefficient, counts it up from 1.0 to the house value,
 * colours it against the user coefficient and shows the toast when house is at least user. Each
 * counter value pulses on screen, and reaching the limit or pressing the button posts true to
 * stopZalnoTixLiveData and hides the button and coefficient.
 */
package com.velravio.rush.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation

import androidx.lifecycle.lifecycleScope

import com.velravio.aggregator.R
import com.velravio.cms.utils.CMSUpdate
import com.velravio.commons.models.ToastCommonModel
import com.velravio.commons.utils.AmountFormat
import com.velravio.commons.utils.CountryUtils
import com.velravio.commons.utils.ImageLoader
import com.velravio.commons.utils.Utility
import com.velravio.commons.views.BaseFragment
import com.velravio.rush.model.response.RushPlaceBetResponse
import com.velravio.rush.util.ZalnoTixLiveData
import com.velravio.rush.viewmodel.RushViewModel
import com.velravio.sglibrary.databinding.SgRushChatLayoutBinding

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SgRushChatComponentFragment : BaseFragment<RushViewModel, SgRushChatLayoutBinding>() {
    /**
     * Read from the "currency" argument and only used as the prefix of the won amount in the
     * toast.
     */
    private var currency: String? = ""
    /**
     * Kept as text and parsed only when the country is "br"; defaults to "0" when the argument is
     * absent.
     */
    private var zalnotixCount: String = "0"
    override fun getViewBinding(): SgRushChatLayoutBinding =
        SgRushChatLayoutBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            currency = it.getString("currency")
            zalnotixCount = it.getString("zalnotixCount","0")
        }
    }

    /**
     * Hides the same two views that stopping auto bet hides, each time the fragment stops.
     */
    override fun onStop() {
        super.onStop()
        binding?.zalnoTixRedBtnChat?.visibility=View.INVISIBLE
        binding?.tvHouseCoefficient?.visibility=View.INVISIBLE
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observers are bound to viewLifecycleOwner, so they are dropped with the view and
        // re-added when a new view is created.
        observeZalnoTixLiveData()
        setClickListeners()
        CMSUpdate.updateTextView(
            listOf(binding?.tvStopBet)
        )

        // Runs on the view lifecycle scope, so it is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            binding?.zalnoTixRedBtnChat?.background = ImageLoader.loadGenericDrawable(context, getString(
                R.string.key_stop_auto_bet_png
            ))
        }

        // Replaces the label with the CMS value looked up by its tag, falling back to the current
        // text, plus a trailing space before the count.
        binding?.tvRoundsPlayed?.let {
            it.text = CMSUpdate.findValue(
                binding?.tvRoundsPlayed?.tag.toString(),
                binding?.tvRoundsPlayed?.text.toString(),
            ) + " "
        }
        handleFontSizeCms()
    }

    /**
     * Shrinks the stop-bet label by its CMS text length: 22 characters gives 12sp, 18 gives 13sp,
     * and 15 or fewer keeps the layout size.
     */
    private fun handleFontSizeCms(){
        val defaultText = CMSUpdate.findValue(
            binding?.tvStopBet?.tag.toString(),
            binding?.tvStopBet?.text.toString(),
        )
        if(defaultText.length > 20){
            binding?.tvStopBet?.textSize = 12F
        } else if(defaultText.length > 15){
            binding?.tvStopBet?.textSize = 13F
        }
    }
    private fun observeZalnoTixLiveData() {
        ZalnoTixLiveData.observeMultiplier()
            .observe(viewLifecycleOwner, ::onZalnoTixResponse)
        ZalnoTixLiveData.observeCounter()
            .observe(viewLifecycleOwner,::onZalnoTixCountChanged)
    }

    /**
     * The reset runs with no delay so the previous round's colour and value are cleared before the
     * new count-up begins.
     */
    private fun onZalnoTixResponse(betResponse: RushPlaceBetResponse?) {
        resetCounter(0)
         animateHouseCoeff(betResponse)
    }

    @SuppressLint("SetTextI18n")
    private fun animateHouseCoeff(data: RushPlaceBetResponse?) {
        // A null response or missing field counts as 0.0, so the animator then runs downward from
        // 1.0 to 0.0.
        val houseCoeff = data?.houseCoefficient?:0.0
        val userCoeff = data?.userCoefficient?:0.0

        val valueAnim =
            ValueAnimator.ofFloat(1.0f, houseCoeff.toFloat())
        valueAnim.addUpdateListener { valueAnimator ->
            binding?.tvHouseCoefficient?.let {
                // The animated float goes through its string form to a Double, is rounded by
                // Utility.round and gets an "X" suffix on each frame.
                it.text = Utility.round(
                    valueAnimator.animatedValue.toString().toDouble()
                ) + "X"
            }
        }
        // Count-up always takes 1.5 s, whatever the size of the house coefficient.
        valueAnim.duration = 1500

        valueAnim.start()

        // Attached after start() but before any frame ends, so onAnimationEnd is still delivered.
        valueAnim.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {}
            override fun onAnimationEnd(animator: Animator) {
                context?.let { context ->
                    if (houseCoeff < userCoeff){
                        binding?.tvHouseCoefficient?.setShadowLayer(5F,
                            0F,
                            0F,
                            context.getColor(
                                R.color.sg_rush_shadow_house_coeff_red
                            ))
                        binding?.tvHouseCoefficient?.setTextColor(context.getColor(
                            R.color.sg_rush_house_coeff_red
                        ))
                    } else {
                        binding?.tvHouseCoefficient?.setShadowLayer(5F,
                            0F,
                            0F,
                            context.getColor(
                                R.color.sg_rush_shadow_house_coeff_green
                            ))
                        binding?.tvHouseCoefficient?.setTextColor(context.getColor(
                            R.color.sg_rush_house_coeff_green
                        ))
                    }
                }
                // The coloured result stays for 1.2 s before reverting to white "1.00X".
                resetCounter(1200)
                val houseCoefficient = data?.houseCoefficient?:0.0
                val userCoefficient = data?.userCoefficient?:0.0
                // For example house 3.2 and user 2.0 turns the text green and shows the toast;
                // house 1.5 and user 2.0 turns it red with no toast.
                if (houseCoefficient >= userCoefficient) {
                    showVictoryToast(data)
                }
            }

            override fun onAnimationCancel(animator: Animator) {}
            override fun onAnimationRepeat(animator: Animator) {}
        })
    }

    private fun onZalnoTixCountChanged(couterValue: String?) {
        // Only for "br" does the limit come from the "zalnotixCount" argument. It defaults to "0",
        // giving a limit of 0 so that any numeric counter stops auto bet. A non-numeric argument
        // throws here.
        val AUTO_BET_LIMIT = if(CountryUtils.isCountry("br")) zalnotixCount.toInt() else 100

        // Stops once the counter reaches the limit: with a limit of 100, a value of "100"
        // satisfies 100 > 99. A null or empty value also takes this branch and shows an empty
        // counter. A non-numeric counter throws from toInt().
        if (couterValue.isNullOrEmpty() || couterValue.toInt() > (AUTO_BET_LIMIT - 1)) {
            // orEmpty turns a null counter into an empty label before the stop is scheduled.
            zalnoTixCounterAnimation(couterValue.orEmpty())
            // After a 2 s pause, so the final count stays visible, the stop is posted and the
            // views hidden; this uses the fragment's scope, so it can run after the view is gone,
            // where binding may be null.
            lifecycleScope.launch {
                delay(2000)
                ZalnoTixLiveData.stopZalnoTixLiveData.postValue(true)
                binding?.zalnoTixRedBtnChat?.visibility=View.INVISIBLE
                binding?.tvHouseCoefficient?.visibility=View.INVISIBLE
            }
        } else {
            // Below the limit, the value is only shown with the pulse; nothing is stopped.
            zalnoTixCounterAnimation(couterValue)
        }
    }

    /**
     * Pulses the count around its centre: it grows from 1x to 1.5x over 500 ms with the new text
     * set at the start, then a second 500 ms animation shrinks it back, about 1 s in all.
     */
    private fun zalnoTixCounterAnimation(counter: String) {
        // ZalnoTix Counter animation
        context?.let {
            val scaleAnimation = ScaleAnimation(
                1f,
                1.5f,
                1f,
                1.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f
            )
            scaleAnimation.duration = 500
            scaleAnimation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {
                    binding?.roundsPlayedCount?.text=counter
                }

                override fun onAnimationEnd(animation: Animation?) {
                    val scaleDown = ScaleAnimation(
                        1.5f,
                        1.0f,
                        1.5f,
                        1.0f,
                        Animation.RELATIVE_TO_SELF,
                        0.5f,
                        Animation.RELATIVE_TO_SELF,
                        0.5f
                    )
                    scaleDown.duration = 500 // Adjust the duration as needed
                    binding?.roundsPlayedCount?.startAnimation(scaleDown)
                }

                override fun onAnimationRepeat(animation: Animation?) {}
            })
            binding?.roundsPlayedCount?.startAnimation(scaleAnimation)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun resetCounter(time: Long) {
        // Context is captured before the delay; with no context attached, nothing is reset.
        lifecycleScope.launch {
            val context = context ?: return@launch
            delay(time)
            binding?.tvHouseCoefficient?.text="1.00X"
            // Restores the neutral shadow and white text that the end of animateHouseCoeff
            // replaced with red or green.
            binding?.tvHouseCoefficient?.setShadowLayer(5F,
                0F,
                0F,
                context.getColor(
                    R.color.sg_rush_shadow_house_coeff
                ))
            binding?.tvHouseCoefficient?.setTextColor(context.getColor(
                R.color.white
            ))
        }
    }

    private fun setClickListeners() {
        // Stops immediately on press, without the 2 s delay used when the counter reaches its
        // limit.
        binding?.zalnoTixRedBtnChat?.setOnClickListener {
            ZalnoTixLiveData.stopZalnoTixLiveData.postValue(true)
            binding?.zalnoTixRedBtnChat?.visibility=View.INVISIBLE
            binding?.tvHouseCoefficient?.visibility=View.INVISIBLE
        }
    }

    /**
     * Fills the toast with CMS texts falling back to "You won" and "at", the currency plus the
     * rounded, comma-grouped payout, and the user coefficient with an "X" suffix.
     */
    private fun showVictoryToast(response: RushPlaceBetResponse?) {
        context?.let { context ->
            val amountWon = response?.payoutAmount ?: 0.0

            val toastCommonModel = ToastCommonModel(
                getString(R.string.win_message_you_won_android).let { CMSUpdate.findValue(it, "You won", null) } + " ",
                currency + " " + AmountFormat.addCommas(Utility.round(amountWon)),
                " " + getString(R.string.win_message_at_android).let { CMSUpdate.findValue(it, "at", null) } + " ",
                response?.userCoefficient?.let { Utility.round(it) } + "X",
                context.getColor(R.color.sg_rush_toast_color)
            )

            // Only the text, currency and coefficient fields are copied into the layout's toast
            // views.
            binding?.sgMessage?.text = toastCommonModel.text
            binding?.sgCurrency?.text = toastCommonModel.currency
            binding?.sgCoeff?.text = toastCommonModel.coeff

            binding?.toastContainer?.visibility = View.VISIBLE
        }
        // Hides the toast 2 s later; this timer is scheduled even when no context was present to
        // fill it.
        lifecycleScope.launch {
            delay(2000)
            binding?.toastContainer?.visibility = View.INVISIBLE
        }
    }

}
