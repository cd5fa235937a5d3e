/*
 * Shows an auto-bet round's chat panel. Each multiplier result from ZalnoTixLiveData counts the
 * house coefficient up from 1, tints it red or green against the user coefficient, then resets it
 * to 1.00X after a pause. Each counter update pops the rounds-played label with a grow-then-shrink
 * animation. When the counter reaches the round limit, or the stop button is tapped, it posts true
 * to stopZalnoTixLiveData and hides the button and the coefficient. The round limit is read from
 * arguments in onCreate, before onViewCreated registers the observers that use it.
 */
package com.velravio.crashInitiated.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.TextView

import androidx.lifecycle.lifecycleScope

import com.velravio.aggregator.R
import com.velravio.cms.utils.CMSUpdate
import com.velravio.commons.utils.Utility
import com.velravio.commons.views.BaseFragment
import com.velravio.crashInitiated.model.response.CrashInitiatedPlaceBetResponse
import com.velravio.crashInitiated.utility.ZalnoTixLiveData
import com.velravio.rush.viewmodel.RushViewModel
import com.velravio.sglibrary.databinding.SgCrashInitiatedChatLayoutBinding

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SgCrashInitiatedChatComponentFragment : BaseFragment<RushViewModel, SgCrashInitiatedChatLayoutBinding>() {

  private var currency: String? = ""
  /**
   * Round limit kept as a string from arguments and parsed again on every counter update.
   */
  private var zalnotixCount: String = ""

  @SuppressLint("SetTextI18n")
  private fun animateHouseCoeff(response: CrashInitiatedPlaceBetResponse?) {
    val houseCoeff = response?.houseCoefficient ?: 0.0
    val userCoeff = response?.userCoefficient ?: 0.0
    // Counts from 1.0 to the house coefficient over 1.5 s, so 2.5 runs the label from about 1.00X
    // to 2.50X; a null response gives 0.0 and the value runs down to 0 instead.
    val animator = ValueAnimator.ofFloat(1.0f, houseCoeff.toFloat()).apply {
      addUpdateListener {
        binding?.tvHouseCoefficient?.let { coefficientView ->
          coefficientView.text = Utility.round(
            animatedValue.toString().toDouble()
          ) + "X"
        }
      }
      duration = 1500L
    }

    animator.start()

    // onAnimationEnd arrives only after the 1.5 s run, so adding the listener after start() still
    // receives it.
    animator.addListener(object : Animator.AnimatorListener {
      override fun onAnimationStart(animator: Animator) {

      }

      override fun onAnimationEnd(animator: Animator) {
        context?.let { context ->
          if (houseCoeff < userCoeff) {
            binding?.tvHouseCoefficient?.setShadowLayer(
              10f,
              4f,
              4f,
              context.getColor(R.color.sg_rush_shadow_house_coeff_red)
            )
            binding?.tvHouseCoefficient?.setTextColor(context.getColor(R.color.sg_rush_house_coeff_red))
          } else {
            binding?.tvHouseCoefficient?.setShadowLayer(
              10f,
              4f,
              4f,
              context.getColor(R.color.sg_rush_shadow_house_coeff_green)
            )
            binding?.tvHouseCoefficient?.setTextColor(context.getColor(R.color.sg_rush_house_coeff_green))
          }
        }

        // Keeps the final coloured value on screen for 1.2 s before it returns to white 1.00X.
        resetCounter(1200L)
      }

      override fun onAnimationCancel(animation: Animator) {
      }

      override fun onAnimationRepeat(animation: Animator) {

      }

    })

  }

  private fun zalnoTixCounterAnimation(counter: String) {
    context?.let {
      // First half grows the label to 1.5 times around its centre over 500 ms.
      var scalAnimation = ScaleAnimation(
        1.0f, // Start X
        1.5f, // End X
        1.0f, // Start Y
        1.5f, // End Y
        Animation.RELATIVE_TO_SELF, 0.5f, // Pivot X
        Animation.RELATIVE_TO_SELF, 0.5f  // Pivot Y
      ).apply {
        duration = 500
        setAnimationListener(object : Animation.AnimationListener {
          override fun onAnimationStart(animation: Animation?) {
            // The text is swapped as the grow starts, so the new count appears while it enlarges.
            binding?.roundsPlayedCount?.text = counter
          }

          override fun onAnimationEnd(animation: Animation?) {
            // Second half shrinks back over another 500 ms, so each update pops for about 1 s in
            // all.
            var scalAnimation = ScaleAnimation(
              1.5f, // Start X
              1.0f, // End X
              1.5f, // Start Y
              1.0f, // End Y
              Animation.RELATIVE_TO_SELF, 0.5f, // Pivot X
              Animation.RELATIVE_TO_SELF, 0.5f  // Pivot Y
            ).apply {
              duration = 500
            }
            binding?.roundsPlayedCount?.startAnimation(scalAnimation)
          }

          override fun onAnimationRepeat(animation: Animation?) {
          }

        })

      }
      binding?.roundsPlayedCount?.startAnimation(scalAnimation)
    }

  }

  private fun observeZalnoTixLiveData() {
    ZalnoTixLiveData.observeMultiplier().observe(viewLifecycleOwner) { response ->
      onMultiplierChanged(response)
    }

    ZalnoTixLiveData.observeCounter().observe(viewLifecycleOwner) { counter ->
      onCounterChanged(counter)
    }
  }

  private fun onMultiplierChanged(response: CrashInitiatedPlaceBetResponse?) {
    // Clears the previous round's colour and text before the new count-up begins.
    resetCounter(0)
    animateHouseCoeff(response)
  }

  private fun onCounterChanged(counter: String?) {
    // An empty or non-numeric zalnotixCount is treated as zero; only a positive
    // count is used, zero or negative falls back to 100 rounds.
    val betCount = zalnotixCount.toIntOrNull()?.takeIf { it > 0 } ?: 100
    // Counts below the limit only animate; with a limit of 10, "9" animates and "10" takes the
    // stop branch.
    if (!counter.isNullOrEmpty() && counter.toInt() <= betCount -1) {
      zalnoTixCounterAnimation(counter)
    } else {
      zalnoTixCounterAnimation(counter!!)
      // Last round reached: stop auto bet after a short pause
      lifecycleScope.launch {
        // The 2 s pause outlasts the 1 s pop of the last count, and lifecycleScope drops the stop
        // if the fragment is destroyed first.
        delay(2000)
        ZalnoTixLiveData.stopZalnoTixLiveData.postValue(true)
        binding?.zalnoTixRedBtnChat?.visibility = View.INVISIBLE
        binding?.tvHouseCoefficient?.visibility = View.INVISIBLE
      }
    }
  }

  @SuppressLint("SetTextI18n")
  private fun resetCounter(delay: Long) {
    // Pending resets are cancelled with the fragment's lifecycle, and nothing changes when there
    // is no context.
    lifecycleScope.launch {
      context?.let {
        delay(delay)
        binding?.tvHouseCoefficient?.text = "1.00X"
        binding?.tvHouseCoefficient?.setShadowLayer(5f, 0f, 0f, it.getColor(R.color.sg_rush_shadow_house_coeff))
        binding?.tvHouseCoefficient?.setTextColor(it.getColor(R.color.white))
      }
    }
  }

  private fun setClickListeners() {
    binding?.zalnoTixRedBtnChat?.setOnClickListener { view ->
      handleStopBetClick(view)
    }
  }

  private fun handleStopBetClick(view: View) {
    // Sends the same stop signal as the last-round path, but at once with no pause.
    ZalnoTixLiveData.stopZalnoTixLiveData.postValue(true)
    binding?.zalnoTixRedBtnChat?.visibility = View.INVISIBLE
    binding?.tvHouseCoefficient?.visibility = View.INVISIBLE
  }

  override fun getViewBinding() = SgCrashInitiatedChatLayoutBinding.inflate(layoutInflater)
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    arguments?.let {
      currency = it.getString("currency")
      // A missing key gives an empty string, which onCounterChanged treats as a limit of 100.
      zalnotixCount =  it.getString("zalnotixCount", "")
    }
  }

  override fun onStop() {
    super.onStop()
    // Nothing in this fragment makes these views visible again once they are hidden here.
    binding?.zalnoTixRedBtnChat?.visibility = View.INVISIBLE
    binding?.tvHouseCoefficient?.visibility = View.INVISIBLE
  }

  @SuppressLint("SetTextI18n")
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Observers are bound to viewLifecycleOwner, so they detach with the view and are added again
    // for each new view.
    observeZalnoTixLiveData()
    setClickListeners()
    CMSUpdate.updateTextView(listOf(binding?.tvStopBet))
    // Text comes from CMSUpdate.findValue, keyed by the view's tag with its current text passed
    // in, followed by a trailing space.
    binding?.tvRoundsPlayed?.let { it.text = CMSUpdate.findValue(binding?.tvRoundsPlayed?.tag.toString(), binding?.tvRoundsPlayed?.text.toString()) + " " }
  }
}
