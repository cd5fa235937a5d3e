/*
 * Finishes an even-odd round after the dice animation. After a 200 ms pause it restores the header
 * and drawer, refreshes the wallet (flagging a balance below minBetAmount), and slides the balance
 * change up or down. It then plays a sound picked by decision, shows the round message and
 * switches the three cube views to on-request rendering. A decision of 1 also vibrates and fires
 * confetti from both lower corners. It reads and writes shared fragment fields such as
 * walletBalance, differenceAmount, decision, onPause and animStart, so those must already hold the
 * round's values.
 */
package com.velravio.evenodd.views.fragments

import android.content.Context.VIBRATOR_SERVICE
import android.opengl.GLSurfaceView
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import com.velravio.aggregator.R
import nl.dionsegijn.konfetti.core.PartyFactory
import nl.dionsegijn.konfetti.core.Position
import nl.dionsegijn.konfetti.core.Spread
import kotlinx.coroutines.delay
import nl.dionsegijn.konfetti.core.emitter.Emitter
import nl.dionsegijn.konfetti.core.emitter.EmitterConfig
import nl.dionsegijn.konfetti.core.models.Shape
import java.util.concurrent.TimeUnit
import kotlin.math.abs

/**
 * Suspending because of delay, so it must be called from a coroutine; every UI change below waits
 * the 200 ms.
 */
internal suspend fun EvenOddFragment.evenOddAnimComplete() {
    delay(200)
    binding?.gameHeader?.setBackImageVisible(View.VISIBLE)
    binding?.drawerLayout?.setDrawerLockMode(
        DrawerLayout.LOCK_MODE_UNLOCKED,
        Gravity.END,
    )
    binding?.walletTextView?.setBalance(currency, walletBalance)
    // A null walletBalance counts as 0.0, so an unknown balance is flagged; e.g. balance 5.0 with
    // minBetAmount 10.0 shows the red mark. Nothing here clears the mark once set.
    if ((walletBalance ?: 0.0) < minBetAmount ) {
        binding?.gameHeader?.redMark?.visibility = View.VISIBLE
        addMoneyBg = R.drawable.hamberger_add_more_red
        binding?.hamburgerMenu?.updateAddButton(addMoneyBg)
    }
    updateWallet = false
    // The sign picks the direction and abs passes the size, e.g. -25.0 calls slideToAbove(25.0);
    // zero slides nothing.
    if (differenceAmount < 0) {
        binding?.walletTextView?.slideToAbove(abs(differenceAmount))
    } else if (differenceAmount > 0) {
        binding?.walletTextView?.slideToDown(abs(differenceAmount))
    }
    // Replaces hashset with a new empty set, dropping the previous round's entries.
    hashset = LinkedHashSet()
    // 1 plays the win sound, 3 the house-win sound, and any other value the lose sound, each with
    // 2000 as the second argument.
    if (decision == 1) {
        soundViewModel.play(getString(R.string.game_win), 2000)
        // animStart is cleared only when the fragment is not paused.
        if (onPause.not()) {
            animStart = false
        }
    } else if (decision == 3) {
        soundViewModel.play(getString(R.string.house_win), 2000)
    } else {
        soundViewModel.play(getString(R.string.game_lose), 2000)
    }
    placeResponse?.let {
        binding?.eoRoundResult?.showMessage(it)
    }
    // Stops continuous redraws once the round ends; onResumeDice switches these views back to
    // continuous.
    binding?.cubeLayout?.renderMode = GLSurfaceView.RENDERMODE_WHEN_DIRTY
    binding?.cubeLayout3?.renderMode = GLSurfaceView.RENDERMODE_WHEN_DIRTY
    binding?.cubeLayout2?.renderMode = GLSurfaceView.RENDERMODE_WHEN_DIRTY
    if (decision == 1) {
        val metrics = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(metrics)
        val vibrator = activity?.getSystemService(VIBRATOR_SERVICE) as Vibrator
        // On API 26 and up a one-shot VibrationEffect is used; older devices use the plain 200 ms
        // vibrate call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(
                VibrationEffect.createOneShot(
                    200,
                    VibrationEffect.DEFAULT_AMPLITUDE,
                ),
            )
        } else {
            vibrator.vibrate(200)
        }
        val timeunit: TimeUnit = TimeUnit.SECONDS
        // Each emitter built from this config runs for one second at 200 particles per second.
        val party: EmitterConfig = Emitter(1L, timeunit).perSecond(200)
        // Two emitters built from the same party, differing only in the angle (-45 versus 225) and
        // the side they start from.
        binding?.viewKonfetti?.let {
            // Relative positions put the first emitter at the left edge and the second at the
            // right, both at 0.8 of the view height.
            it.start(
                PartyFactory(party).angle(-45)
                    .spread(Spread.WIDE)
                    .shapes(listOf(Shape.Square, Shape.Circle))
                    .colors(
                        listOf(
                            0xffffff,
                            0xffd700,
                            0xc0c0c0,
                            0xff6fbd,
                        ),
                    ).setSpeed(60f).position(
                        Position.Relative(0.0, 0.8),
                    ).party,
                PartyFactory(party).angle(225)
                    .spread(Spread.WIDE)
                    .shapes(listOf(Shape.Square, Shape.Circle))
                    .colors(
                        listOf(
                            0xffffff,
                            0xffd700,
                            0xc0c0c0,
                            0xff6fbd,
                        ),
                    ).setSpeed(60f).position(Position.Relative(1.0, 0.8)).party,
            )
        }
        // Resets onPause after a win, after animStart has already been checked against it above.
        onPause = false
    }
    // When newRoundClick is true, the result and new-round controls stay as they are; otherwise
    // rebet is hidden while fbgApplied holds.
    if (!newRoundClick) {
        binding?.eoRoundResult?.visibility = View.VISIBLE
        binding?.evenoddnew?.visibility = View.VISIBLE
        if (fbgApplied) {
            binding?.rebetBtn?.visibility = View.GONE
        } else {
            binding?.rebetBtn?.visibility = View.VISIBLE
        }
    }
}
