package com.velravio.commons.components

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.velravio.SignedInScreenTest
import com.velravio.aggregator.R
import com.velravio.balance
import com.velravio.common.ui.model.GiftItem
import com.velravio.commons.utils.AmountFormat
import com.velravio.commons.views.adapters.ChipListAdapter
import com.velravio.lobby.remote.models.GameDetails
import com.velravio.redblack.hasSeenTheOnboarding
import com.velravio.redblack.signInWithBalance
import com.velravio.redblack.views.fragments.RedBlackFragment
import com.velravio.tap
import com.velravio.until
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import java.math.BigDecimal

/** The free-bet gift sheet: a game opens it with the gifts the stand-in holds for the player, and a gift's use. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class SGFreeBetGiftDialogV2Test : SignedInScreenTest() {

    @Test
    fun redBlackFromTheLobbyListsTheHeldGiftPutsItOnTheBetAndTheBetIsPaidFromItOnce() {
        signInWithBalance("10061", "500.00")
        val giftId = grantGift("10061", "red-black", "50")
        hasSeenTheOnboarding()
        val host = openFromLobby(GameDetails(id = 1, name = "red-black"))
        val game = host.supportFragmentManager.findFragmentById(R.id.main_game_container) as RedBlackFragment
        val chips = game.binding!!.betchipContainer.binding.betchipListview
        // the one-tap offer made on opening, declined: a pick then asks to be confirmed
        until { confirmDialog(game)?.view != null }
        tap(confirmDialog(game)!!.requireView().requireViewById<View>(R.id.button_layout))
        until { confirmDialog(game) == null && chips.findViewHolderForAdapterPosition(0)?.itemViewType == 1 }

        // the gift chip opens the sheet, which lists the gift; used in full, it is the bet
        tap(chips.findViewHolderForAdapterPosition(0)!!.itemView)
        val sheet = host.supportFragmentManager.findFragmentByTag(SGFreeBetGiftDialogV2.TAG) as SGFreeBetGiftDialogV2
        val list = sheet.requireView().findViewById<RecyclerView>(R.id.gift_item_list)!!
        until { list.childCount == 1 }
        assertTrue(list.getChildAt(0).requireViewById<TextView>(R.id.all_type_amount).text.contains(AmountFormat.amountDisplay(50.0)))
        tap(list.getChildAt(0).findViewById<View>(R.id.use_button_all)!!)
        assertEquals(50.0, game.roundViewModel.userBetAmount.value!!, 1e-9)
        assertEquals(giftId, game.roundViewModel.giftAppliedDetail.value!!.giftItem!!.giftId)

        // the confirmed pick is paid from the gift: the wallet gives nothing; the gift is gone from the chip row
        until { sheet.dialog == null || !sheet.dialog!!.isShowing }
        tap(game.binding!!.selectRedBtn)
        until { confirmDialog(game)?.view != null }
        tap(confirmDialog(game)!!.requireView().requireViewById<View>(R.id.confirm_layout))
        until { game.binding!!.roundResult.requireViewById<TextView>(R.id.result_card_name).text.isNotEmpty() }
        val won = game.binding!!.roundResult.requireViewById<TextView>(R.id.result_card_name).text.toString() == "RED"
        assertEquals(500.0 + if (won) 100.0 else 0.0, balance(), 1e-9)
        // (read from the row's chips: the row may not be laid out again while the turn's result shows)
        until { (chips.adapter as ChipListAdapter).chips.let { it.isNotEmpty() && it[0] != -1.0 } }
    }

    @Test
    fun aGiftSmallerThanTheBetIsUsedInFull() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).also { opened += it }
        controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_NoActionBar)
        val activity = controller.setup().get()
        val gift = GiftItem(giftId = "g1", currency = "NGN", initBal = 5.0, curBal = 5.0, expireTime = 0)
        val used = mutableListOf<Triple<GiftItem, Double, Boolean>>()

        val dialog = SGFreeBetGiftDialogV2.newInstance()
        dialog.openDialog(
            activity.supportFragmentManager,
            { dialog.setGiftItems(listOf(gift), maxAmount = 100.0, minAmount = 1.0, betAmount = 10.0) },
            { item, amount, partial -> used += Triple(item, amount, partial) },
            {},
        )
        shadowOf(Looper.getMainLooper()).idle()

        val list = dialog.requireView().findViewById<RecyclerView>(R.id.gift_item_list)!!
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        list.getChildAt(0).findViewById<View>(R.id.use_button_all)!!.performClick()

        assertEquals(listOf(Triple(gift, 5.0, false)), used)
    }

    private fun confirmDialog(game: RedBlackFragment) =
        game.requireActivity().supportFragmentManager.findFragmentById(R.id.flContent) as? SGConfirmDialogFragment

    /** Grants the player a gift for the game on the stand-in, as the back office does: its id. */
    private fun grantGift(userId: String, game: String, amount: String): String {
        val state = ClassLoader.getSystemClassLoader().loadClass("com.elnetia.standin.State")
        return state.getMethod("grantGift", String::class.java, String::class.java, BigDecimal::class.java)
            .invoke(state.getMethod("get").invoke(null), userId, game, BigDecimal(amount)) as String
    }
}
