package com.velravio.pelnobex.views

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.DisplayMetrics
import android.view.View
import com.velravio.aggregator.R
import com.velravio.commons.utils.LaunchRateAlgo
import com.velravio.commons.viewmodels.SoundViewModel
import com.velravio.commons.views.BaseFragment
import com.velravio.commons.views.GameMainActivity
import com.velravio.lobby.remote.models.GameDetails
import com.velravio.sglibrary.databinding.PelnobexGameFragmentBinding
import com.velravio.pelnobex.viewmodels.AvailableViewModel
import java.util.LinkedHashSet
import java.util.concurrent.TimeUnit
import account.AccountEventListener
import kotlin.math.abs

class SpinFragment : BaseFragment<AvailableViewModel, PelnobexGameFragmentBinding>(), LaunchRateAlgo.ReturnDeviceIdentifier,
    GameMainActivity.GameFragment, AccountEventListener {
    private lateinit var hashset: LinkedHashSet<Int>
    var gameDetails: GameDetails? = null
    lateinit var soundViewModel: SoundViewModel
    private var updateWallet = false

    private var differenceAmount: Double = 0.0
    private var newRoundClick: Int = 0
    private var fbgApplied: Boolean = false
    private var walletBalance: Double? = 0.0
    private var currency: String = ""
    private var minBetAmount: Double = 0.0
    private var addMoneyFlag: Boolean = false
    private var decision = 0

    companion object {
        fun newInstance(gameDetails: GameDetails): SpinFragment {
            val fragment = SpinFragment()
            fragment.gameDetails = gameDetails
            return fragment
        }
    }

    /**
     * Called when the bottle spin animation ends: refreshes wallet and header, plays the
     * result sound, celebrates a win with vibration and confetti, and shows the round controls.
     */
    fun spinAnimCompleteListener(resumed: Boolean = false) {
        val gray: Int = 0xc0c0c0
        val gold: Int = 0xffd700
        val pink: Int = 0xff6fbd
        val white: Int = 0xffffff

        removeLoader()

        binding?.gameHeader?.setBackImageVisible(View.VISIBLE)
        binding?.walletTextView?.setBalance(currency,walletBalance)
        ///////////////red dot in bet////////////////////
        if((walletBalance?:0.0) <minBetAmount){
            binding?.gameHeader?.redMark?.visibility = View.VISIBLE
            binding?.hamburgerMenu?.updateAddButton(R.drawable.hamberger_add_more_red)
        }

        if (addMoneyFlag) {
            binding?.addMoney?.visibility = View.VISIBLE
        }
        updateWallet = false
        // A negative difference slides the amount upward and a positive one downward; zero shows
        // no slide. The value is passed as a magnitude, so abs(-25.0) gives 25.0.
        if(differenceAmount<0){
            binding?.walletTextView?.slideToAbove(abs(differenceAmount))
        }
        else if(differenceAmount>0){
            binding?.walletTextView?.slideToDown(abs(differenceAmount))
        }

        // A fresh set is created on every completion, so nothing collected in earlier rounds
        // carries over.
        hashset = LinkedHashSet<Int>()
        // When the call comes from a resume, the result sound is skipped so it is not replayed;
        // vibration, confetti and controls still run.
        if(!resumed){
            // decision 1 plays the win sound and 3 the house-win sound; every other value,
            // including the initial 0, plays the lose sound.
            if (decision == 1) {
                soundViewModel.play(getString(R.string.game_win),2000)
            } else if(decision==3){
                soundViewModel.play(getString(R.string.house_win),2000)
            }
            else {
                soundViewModel.play(getString(R.string.game_lose),2000)
            }
        }

        if(decision==1){
            val displayMetrics = DisplayMetrics()
            requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)

            val v = (activity?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator)
            val effect: VibrationEffect
            // The VibrationEffect API needs SDK 26 or later; older devices use the deprecated
            // duration-only call with the same 200 ms.
            if (Build.VERSION.SDK_INT >= 26) {
                effect = VibrationEffect.createOneShot(200, -1);
                v.vibrate(effect);
            } else {
                v.vibrate(200);
            }

            val timeToLoad = TimeUnit.SECONDS

            val party = lm0.b_2().a(200)
            // The non-null assertion throws if the binding is gone, unlike the null-safe calls
            // elsewhere in this method.
            binding!!.bottleKonfetti.a(
                km0.c_2(party).apply {
                    a(-45)
                    f()
                    e(listOf(
                        mm0.a_2.d_2.a,
                        mm0.a_2.a_3.a))
                    b(listOf(white, gold, gray, pink))
                    d(50f)
                    c(km0.f_2.b_2(0.0, 0.7))
                }.a,
                km0.c_2(party).apply {
                    a(225)
                    f()
                    e(listOf(mm0.a_2.d_2.a, mm0.a_2.a_3.a))
                    b(listOf(white, gold, gray, pink))
                    d(50f)
                    c(km0.f_2.b_2(1.0, 0.7))
                }.a
            )
        }

        // The round controls are shown only while newRoundClick is 0.
        if(newRoundClick==0){
            binding?.evenoddnew?.visibility = View.VISIBLE

            // With fbgApplied set, rebet stays hidden.
            if (fbgApplied) {
                binding?.rebetBtn?.visibility = View.GONE
            } else {
                binding?.rebetBtn?.visibility = View.VISIBLE
            }
            binding?.eoRoundResult?.visibility = View.VISIBLE
        }
    }

    override fun getViewBinding(): PelnobexGameFragmentBinding {
        return PelnobexGameFragmentBinding.inflate(layoutInflater)
    }

    override fun onActivityPause() {
    }
}
