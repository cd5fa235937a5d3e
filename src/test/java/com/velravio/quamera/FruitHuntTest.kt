/*
 * Drives fruit hunt both through its screen and directly through QuameRaViewModel and
 * QuameRaSocketViewModel. The screen is opened from the lobby's GameLauncher into
 * GameMainActivity. setUp initialises VelraVioManager and signs in, and signOut tears down in
 * reverse every controller recorded in opened. Bets start from fruits the socket sends and pass
 * through onCollisionDetected to the place-bet call. They are checked against the credited amount,
 * balance(), the wallet read and the newest history record. The onboarding flag in
 * QuameRaBase.PREFERENCES decides whether how to play opens on entry, so tests that want another
 * dialog set it first.
 */
package com.velravio.quamera

import android.app.Activity
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import com.google.gson.Gson
import com.velravio.aggregator.R
import com.velravio.balance
import com.velravio.commons.VelraVioManager
import com.velravio.commons.utils.AmountFormat
import com.velravio.commons.utils.GameLauncher
import com.velravio.commons.views.GameMainActivity
import com.velravio.lobby.remote.models.GameDetails
import com.velravio.commons.remote.model.Status
import com.velravio.quamera.network.models.FruitItem
import com.velravio.quamera.network.repositories.FHRemoteRepo
import com.velravio.commons.remote.model.ResultWrapper
import com.velravio.quamera.utils.objects.FruitMap
import com.velravio.quamera.utils.objects.KNIFE
import com.velravio.quamera.viewmodels.QuameRaSocketViewModel
import com.velravio.quamera.viewmodels.QuameRaViewModel
import com.velravio.quamera.utils.getCmsText
import com.velravio.quamera.views.QuameRaFragment
import com.velravio.quamera.views.QuameRaKnifeUIModel
import com.velravio.signIn
import com.velravio.until
import com.velravio.tap
import com.velravio.framesWithTheClock
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velravio.commons.components.DraveNor
import com.velravio.quamera.views.QuameRaBase
import com.velravio.quamera.views.dravenor.FHuntDraveNorItemViewHolder
import org.junit.Assert.assertFalse

/** Fruit hunt from the lobby, and its game state and server calls. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class FruitHuntTest {

    @Before
    fun setUp() {
        VelraVioManager.init(RuntimeEnvironment.getApplication())
        signIn()
    }

    /**
     * Controllers in the order they were built; the lobby always comes before the game host it
     * started.
     */
    private val opened = mutableListOf<ActivityController<*>>()

    @After
    fun signOut() {
        // Reversed so the game host is paused and destroyed before the lobby that launched it; the
        // idle then runs what those callbacks post.
        opened.asReversed().forEach { it.pause().stop().destroy() }
        shadowOf(Looper.getMainLooper()).idle()
        VelraVioManager.getInstance().setUserAccount(null)
    }

    /** Drawn as a device draws (native graphics): the knife and the fruits meet pixel by pixel. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theLobbyOpensFruitHuntWhereTheKnifeCutsAFruitForItsDrawnMultiplierOrRotten() {
        // The flag is set first so the how-to-play dialog does not open over the game.
        onboardingSeen()
        framesWithTheClock()
        val before = balance()
        val game = open()
        // Kept as a lambda so each check reads the current wallet text; the text only has to end
        // with the formatted balance, whatever precedes it.
        val wallet = { game.mBinding!!.walletTextView.text.toString() }
        until { wallet().endsWith(AmountFormat.amountDisplay(before)) }

        // the player picks the stake of 5 from the chips and the centre lane, then throws the knife (a tap on its circle)
        // when a fruit swims over it, until one is cut (a miss costs nothing)
        val chips = game.mBinding!!.fhcChips.rvBetChips
        // the chips show once the game is ready
        until { chips.isShown && chips.childCount > 0 }
        // Finds the chip labelled 5 and taps its image, which sets the stake of 5 that the balance
        // checks below assume.
        tap((0 until chips.childCount).map { chips.getChildAt(it) }.first { it.findViewById<TextView>(R.id.tvChip)!!.text == "5" }
            .findViewById<View>(R.id.ivChip)!!)
        val knife = game.mBinding!!.fhcKnife
        // the knife's circle is laid out with the pond, which may come after the chips
        until { knife.layoutKnifeCenter.ivArrow.run { isShown && width > 0 && height > 0 } }
        tap(knife.layoutKnifeCenter.ivArrow)
        val placed = { game.fhViewModel.observeApiPlaceBet().value?.status == Status.SUCCESS }
        val pond = knife.lyKnifeArea
        // a fruit the knife would meet: where it will be when the knife gets to its height (16 ms steps: about 10, and one
        // more per 40 px to climb), from its move in the last step
        val lastX = HashMap<View, Float>()
        val inLine = {
            val middle = knife.ivKnife.x + knife.ivKnife.width / 2
            (0 until pond.childCount).map { pond.getChildAt(it) }.filter { it is ImageView && it.isShown }.map { fruit ->
                val step = fruit.x - (lastX.put(fruit, fruit.x) ?: fruit.x)
                // A fruit counts when its predicted centre lands within a quarter of its width of
                // the knife's centre: with the knife 400 px below it there are 20 steps, so at 3
                // px a step an 80 px fruit whose centre is now 50 px left of the knife ends 10 px
                // right, inside the 20 px allowed.
                Math.abs(fruit.x + fruit.width / 2 + step * (10 + (knife.ivKnife.y - fruit.y) / 40) - middle) < fruit.width / 4
            }.any { it }
        }
        val end = System.currentTimeMillis() + 120_000
        // Each pass advances the main looper by 16 ms of simulated time and sleeps 16 ms of real
        // time, so fruits move and server replies can arrive; the knife is thrown only while it is
        // IDLE, so a throw in flight is not repeated, and the loop ends at the first successful
        // bet or after 120 s.
        while (!placed() && System.currentTimeMillis() < end) {
            if (inLine() && game.fhViewModel.uiKnifeMode.value == KNIFE.IDLE) tap(knife.ivKnifeLayout)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            Thread.sleep(16)
        }
        until(placed)
        val bet = game.fhViewModel.observeApiPlaceBet().value!!.data!!.data!!
        // The server marks a rotten fruit with the text Rotten; that case shows the CMS rotten
        // text and pays nothing.
        val rotten = bet.multiplier == "Rotten"
        val shown = if (rotten) game.getCmsText(R.string.fh_rotten_cms, R.string.fh_rotten) else bet.multiplier
        until { game.mBinding!!.fhcResults.tvMultiplier.text.toString() == shown }
        // Otherwise the multiplier reads like 2.5x, so a stake of 5 pays 12.5.
        val paid = if (rotten) 0.0 else 5.0 * bet.multiplier!!.removeSuffix("x").toDouble()
        assertEquals(paid, bet.actualCreditedAmt!!, 1e-6)
        // The 5 staked is taken and the credited amount added back, so a rotten cut leaves the
        // balance 5 lower.
        val after = before - 5 + bet.actualCreditedAmt!!
        assertEquals(after, balance(), 1e-6)
        until { wallet().endsWith(AmountFormat.amountDisplay(after)) }
    }

    @Test
    fun aFruitFromThePondTakesTheStakeAndPaysItsMultiplier() {
        val socket = QuameRaSocketViewModel()
        val game = QuameRaViewModel()
        game.getGameDetails()
        until { game.observeGameDetails().value?.status == Status.SUCCESS }
        // The default amount of 10 is the stake the bet below sends.
        assertEquals(10.0, game.observeGameDetails().value!!.data!!.data!!.defaultAmount!!, 1e-6)

        socket.connectStomp(true)
        // Waits for the first fruit message and bets on the first record in it.
        until { socket.observeFruits().value != null }
        val fruit = Gson().fromJson(socket.observeFruits().value, FruitItem::class.java).topicRecordVO!!.first()
        val before = balance()

        // Reports a collision with that fruit at a stake of 10, which makes the view model place
        // the bet.
        game.onCollisionDetected(FruitMap(fruit), 10.0, false, null)
        until { game.observeApiPlaceBet().value?.status == Status.SUCCESS }
        val bet = game.observeApiPlaceBet().value!!.data!!.data!!
        val paid = if (bet.multiplier == "Rotten") 0.0 else 10.0 * bet.multiplier!!.removeSuffix("x").toDouble()
        assertEquals(paid, bet.actualCreditedAmt!!, 1e-6)
        assertEquals(before - 10 + paid, balance(), 1e-6)
        // The fruit from the collision is kept in collidedFruitItem.
        assertEquals(fruit, game.collidedFruitItem.value!!.fruitItem)

        game.walletInfo()
        until { game.walletDetailsData.value?.status == Status.SUCCESS }
        assertEquals(balance(), game.walletDetailsData.value!!.data!!.data!!.balance!!, 1e-6)
        // Calls the repository's suspend function directly; the cast fails the test if it answers
        // anything but Success, and the newest record must carry this bet's ticket.
        val history = runBlocking { FHRemoteRepo.getDraveNor(0, 10) } as ResultWrapper.Success
        assertEquals(bet.ticketId, history.value.data!!.first().ticketId)
        socket.disconnect()
    }

    @Test
    fun theKnifeIsThrownStuckOrPutAwayAndABetOnAFruitNotSentIsRefused() {
        val game = QuameRaViewModel()
        // Codes 1, 2 and 3 set the knife mode to FIRED, HIT and LOW_BALANCE in turn.
        game.uiOnKnifeMoved(1)
        assertEquals(KNIFE.FIRED, game.uiKnifeMode.value)
        game.uiOnKnifeMoved(2)
        assertEquals(KNIFE.HIT, game.uiKnifeMode.value)
        game.uiOnKnifeMoved(3)
        assertEquals(KNIFE.LOW_BALANCE, game.uiKnifeMode.value)
        // A model built with 0 and true returns the knife to IDLE and its angle to 0; one built
        // with 1 and false puts it AWAY.
        game.setUiKnifeMode(QuameRaKnifeUIModel(0, true, 0))
        assertEquals(KNIFE.IDLE, game.uiKnifeMode.value)
        assertEquals(0, game.uiKnifeAngle.value)
        game.setUiKnifeMode(QuameRaKnifeUIModel(1, false, 0))
        assertEquals(KNIFE.AWAY, game.uiKnifeMode.value)

        // A fruit id the server has not sent is refused with business code 80003, and no history
        // record is added.
        game.onCollisionDetected(FruitMap(FruitItem.FruitRecord("no-such-fruit", "kiwi", 3)), 10.0, false, null)
        until { game.observeApiPlaceBet().value?.status == Status.FAILED }
        assertEquals(80003, game.observeApiPlaceBet().value!!.error!!.error!!.bizCode)
        assertTrue(game.historyRecords.isEmpty())
    }

    @Test
    fun theFirstGameShowsHowToPlayAsItsOnboardingOnce() {
        // The flag must start false in a fresh Robolectric application for the dialog to open on
        // entry.
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences(QuameRaBase.PREFERENCES, Context.MODE_PRIVATE)
        assertFalse(prefs.getBoolean(QuameRaBase.ONBOARDING_SHOWN, false))
        open()
        until { ShadowDialog.getLatestDialog()?.isShowing == true }
        val howToPlay = ShadowDialog.getLatestDialog()
        assertEquals(
            RuntimeEnvironment.getApplication().getString(R.string.about_fruit_hunt),
            howToPlay.requireViewById<TextView>(R.id.title).text.toString(),
        )
        // Showing the dialog sets the flag, so it opens only once.
        assertTrue(prefs.getBoolean(QuameRaBase.ONBOARDING_SHOWN, false))
        howToPlay.requireViewById<View>(R.id.fabClose).performClick()
        assertFalse(howToPlay.isShowing)
    }

    @Test
    fun theSideMenuOpensHowToPlay() {
        onboardingSeen()
        val game = open()
        // Row 0 of the menu opens how to play; the flag set above keeps an entry dialog from being
        // the latest one.
        menuRow(game, 0).performClick()
        val howToPlay = ShadowDialog.getLatestDialog()
        assertTrue(howToPlay.isShowing)
        assertEquals(
            RuntimeEnvironment.getApplication().getString(R.string.about_fruit_hunt),
            howToPlay.requireViewById<TextView>(R.id.title).text.toString(),
        )
        howToPlay.requireViewById<View>(R.id.fabClose).performClick()
        assertFalse(howToPlay.isShowing)
    }

    @Test
    fun theSideMenusBetHistoryListsTheBetNewestFirst() {
        onboardingSeen()
        val game = open()
        // Looked up in the fragment's ViewModelStore, so if the screen already created one under
        // this class, that same instance is returned.
        val socket = ViewModelProvider(game)[QuameRaSocketViewModel::class.java]
        until { socket.observeFruits().value != null }
        val fruit = Gson().fromJson(socket.observeFruits().value, FruitItem::class.java).topicRecordVO!!.first()
        game.fhViewModel.onCollisionDetected(FruitMap(fruit).apply { colX = 100f; colY = 200f }, 10.0, false, null)
        until { game.fhViewModel.observeApiPlaceBet().value?.status == Status.SUCCESS }
        val bet = game.fhViewModel.observeApiPlaceBet().value!!.data!!.data!!

        // Row 1 of the menu opens the history dialog, a DraveNor.
        menuRow(game, 1).performClick()
        val history = ShadowDialog.getLatestDialog() as DraveNor
        assertTrue(history.isShowing)
        until { (history.recyclerView.adapter?.itemCount ?: 0) > 0 }
        @Suppress("UNCHECKED_CAST")
        val adapter = history.recyclerView.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        // Creates and binds a holder for position 0 by hand, so the newest record is read without
        // waiting for the list's layout.
        val newest = adapter.createViewHolder(history.recyclerView, adapter.getItemViewType(0)).also { adapter.bindViewHolder(it, 0) }
            as FHuntDraveNorItemViewHolder
        newest.binding.details.performClick()
        assertEquals(bet.ticketId, newest.binding.ticketNumber.text.toString())
        history.dismiss()
    }

    /**
     * commit() writes synchronously, so the flag is stored before the game reads it.
     */
    private fun onboardingSeen() = RuntimeEnvironment.getApplication().getSharedPreferences(QuameRaBase.PREFERENCES, Context.MODE_PRIVATE)
        .edit().putBoolean(QuameRaBase.ONBOARDING_SHOWN, true).commit()

    /** Row [position] of the side menu, opened from the toolbar. */
    private fun menuRow(game: QuameRaFragment, position: Int): View {
        // Opens the drawer from the start edge, then waits until the list has a holder for the
        // row.
        game.mBinding!!.drawerLayout.openDrawer(androidx.core.view.GravityCompat.START)
        val menu = game.mBinding!!.hamburgerMenu.binding.menuList
        until { menu.findViewHolderForAdapterPosition(position) != null }
        return menu.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** Opens fruit hunt from the lobby's launcher in the game host, and waits for its wallet. */
    private fun open(): QuameRaFragment {
        // A bare Activity serves as the lobby; the intent GameLauncher starts from it is taken
        // back from its shadow and used to build the game host.
        val lobby = Robolectric.buildActivity(Activity::class.java).setup().also { opened += it }.get()
        GameLauncher().launchGame(GameDetails(id = 7, name = "fruit-hunt"), lobby, null, 0, "lobby")
        val host = Robolectric.buildActivity(GameMainActivity::class.java, shadowOf(lobby).nextStartedActivity).setup().visible()
            .also { opened += it }
        val game = host.get().supportFragmentManager.findFragmentById(R.id.main_game_container) as QuameRaFragment
        // The wallet text appearing marks the game as loaded.
        until { game.mBinding!!.walletTextView.text.isNotEmpty() }
        return game
    }
}
