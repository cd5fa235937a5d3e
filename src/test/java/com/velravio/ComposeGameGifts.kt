package com.velravio

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import com.elnetia.standin.StandIn
import com.velravio.aggregator.R
import com.velravio.commons.VelraVioManager
import com.velravio.commons.components.SGFreeBetGiftDialogV2
import com.velravio.commons.utils.AmountFormat
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue

/**
 * The Compose games' gift steps: the back office's grant of a gift on the stand-in (nothing in the app grants one), the
 * gifts the stand-in holds for the signed-in player in a game, and the platform's gift sheet the games open.
 */
object ComposeGameGifts {

    /** Grants the player a gift of [amount] in [game] (its path on the stand-in, such as `red-card/v1/`): its id. */
    fun grant(game: String, userId: String, amount: Double): String {
        val state = ClassLoader.getSystemClassLoader().loadClass("com.elnetia.standin.State")
        return state.getMethod("grantGift", String::class.java, String::class.java, java.math.BigDecimal::class.java)
            .invoke(state.getMethod("get").invoke(null), userId, game, java.math.BigDecimal.valueOf(amount)) as String
    }

    /** The signed-in player's unused gifts in [game], as the game's gifts call answers them. */
    private fun held(game: String): JSONArray {
        val request = Request.Builder().url(StandIn.baseUrl() + game + "gifts")
            .header("Authorization", "Bearer " + VelraVioManager.getInstance().user!!.accessToken).build()
        return JSONObject(OkHttpClient().newCall(request).execute().body!!.string()).getJSONObject("data").getJSONArray("entityList")
    }

    /**
     * Waits (by the test's own [until], which moves its clocks) for the gift sheet over [game]'s host, checks that it
     * lists one gift, of [amount], and uses it in full by a tap on its use-all button.
     */
    fun useTheListedGift(game: ActivityScenario<out FragmentActivity>, amount: Double, until: (() -> Boolean) -> Unit) {
        var rows: List<View>? = null
        until {
            game.onActivity { rows = sheetRows(it) }
            rows != null
        }
        assertEquals(1, rows!!.size)
        assertTrue(texts(rows!![0]).any { it.contains(AmountFormat.amountDisplay(amount)) })
        tap(rows!![0].findViewById<View>(R.id.use_button_all)!!)
    }

    /** [bet] was staked by the gift [giftId] of [amount] in [game], which the player holds no more. */
    fun assertUsedOnce(game: String, giftId: String, amount: Double, bet: JSONObject) {
        assertEquals(amount, bet.getDouble("giftAmount"), 1e-6)
        val held = held(game)
        assertFalse((0 until held.length()).any { held.getJSONObject(it).getString("giftId") == giftId })
    }

    /** The gift sheet's rows, once it is open over [activity] and has laid out its gifts (null before). */
    private fun sheetRows(activity: FragmentActivity): List<View>? {
        val sheet = activity.supportFragmentManager.findFragmentByTag(SGFreeBetGiftDialogV2.TAG) as? SGFreeBetGiftDialogV2
        val list = sheet?.view?.findViewById<RecyclerView>(R.id.gift_item_list) ?: return null
        if (list.childCount == 0) return null
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
