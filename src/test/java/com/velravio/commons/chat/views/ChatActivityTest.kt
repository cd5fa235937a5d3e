/*
 * Drives ChatActivity end to end against a StandIn server. signIn posts credentials with OkHttp
 * and returns the access token, which each test stores in the user account before it opens any
 * screen. Every activity controller built goes into opened, and signOut tears them down newest
 * first, runs the main looper and clears the account. waitFor polls a condition while moving both
 * Robolectric's main-looper clock and real time forward. One test reaches the chat from
 * red-black's header and checks the nickname prompt and delivery to a second STOMP subscriber. The
 * other shares a GIF and a cash-out card, then receives another player's card as a notification.
 */
package com.velravio.commons.chat.views

import account.UserAccount
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.elnetia.standin.StandIn
import com.google.android.material.textfield.TextInputEditText
import com.velravio.aggregator.R
import com.velravio.commons.VelraVioManager
import com.velravio.commons.utils.GameLauncher
import com.velravio.commons.views.GameMainActivity
import com.velravio.lobby.remote.models.GameDetails
import com.velravio.redblack.views.fragments.RedBlackFragment
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import java.time.Duration
import com.velravio.tap
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import ua.naiksoftware.stomp.Stomp

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ChatActivityTest {

    /**
     * Keeps every controller in the order it was built, so teardown reaches screens a test leaves
     * open.
     */
    private val opened = mutableListOf<ActivityController<*>>()

    @After
    fun signOut() {
        // Reversed, so the chat opened last is destroyed before the screens that started it.
        opened.asReversed().forEach { it.pause().stop().destroy() }
        // Runs the main-thread work posted by the destroy calls before the account is cleared.
        shadowOf(Looper.getMainLooper()).idle()
        VelraVioManager.getInstance().setUserAccount(null)
    }

    private fun signIn(): String {
        val body = """{"account":"10001","password":"standin1"}""".toRequestBody("application/json".toMediaType())
        val reply = OkHttpClient().newCall(Request.Builder().url(StandIn.baseUrl() + "patron/account/login").post(body).build()).execute()
        // The token is read from data.accessToken, and a reply with no body throws on the !!.
        return JSONObject(reply.body!!.string()).getJSONObject("data").getString("accessToken")
    }

    private fun waitFor(what: () -> Boolean) {
        // After 30 seconds the loop gives up without failing, leaving the assertions that follow
        // to report what never happened.
        val end = System.currentTimeMillis() + 30_000
        while (!what() && System.currentTimeMillis() < end) {
            // the clock goes on too (the GIF search waits for the typing to stop)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            // The real sleep gives network replies time to arrive, while each pass also moves the
            // virtual clock 50 ms.
            Thread.sleep(50)
        }
        // One last idle lets work posted around the final check run before the assertions.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aGameOpensTheRoomAndAMessageReachesAnotherSubscriberUnderTheNicknameSetFirst() {
        VelraVioManager.getInstance().setUserAccount(UserAccount("10001", signIn()))
        val otherDevice = mutableListOf<String>()
        // A separate STOMP client stands for another device listening on the room topic of account
        // 10001.
        val stomp = Stomp.over(Stomp.ConnectionProvider.OKHTTP, VelraVioManager.getInstance().baseUrlChat + "chat/websocket/web-chat")
        stomp.topic("/topic/chat_room.10001").subscribe { otherDevice.add(it.payload) }
        stomp.connect()
        // red-black from the lobby: its header's chat button shows once the game's chat room is known, and opens the room
        com.velravio.aDevicesOwnId()
        val lobby = Robolectric.buildActivity(Activity::class.java).setup().also { opened += it }.get()
        // launchGame only records a started intent on the lobby, and the game host is built from
        // that intent below.
        GameLauncher().launchGame(GameDetails(id = 1, name = "red-black"), lobby, null, 0, "lobby")
        val host = Robolectric.buildActivity(GameMainActivity::class.java, shadowOf(lobby).nextStartedActivity).setup().visible().also { opened += it }.get()
        val game = host.supportFragmentManager.findFragmentById(R.id.main_game_container) as RedBlackFragment
        // The safe calls cover the time before the fragment's binding exists.
        waitFor { game.binding?.gameHeader?.chat?.visibility == android.view.View.VISIBLE }
        // the game's loading is over (its meter hidden) before the game is left: its images step would else run detached
        waitFor { game.binding?.progressMeterComponent?.visibility == android.view.View.GONE }
        game.binding!!.gameHeader.chat.performClick()
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(ChatActivity::class.java.name, intent.component!!.className)
        val activity = Robolectric.buildActivity(ChatActivity::class.java, intent).setup().also { opened += it }.get()
        val binding = activity.binding!!
        // Two subscribers means this test's client plus the chat's own connection. The spinner
        // must also be gone before sending.
        waitFor { StandIn.subscribers("/topic/chat_room.10001") >= 2 && binding.spinKit.visibility != android.view.View.VISIBLE }
        waitFor { binding.onlineTv.text.toString() == "1" }
        assertEquals("1", binding.onlineTv.text.toString())

        // A message of only spaces opens no dialog, so the nickname prompt below comes from a real
        // message.
        binding.message.setText("   ")
        tap(binding.sendText)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(ShadowDialog.getLatestDialog())

        // The account was created without a nickname, so this send opens the nickname dialog.
        binding.message.setText("hello room")
        tap(binding.sendText)
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<TextInputEditText>(R.id.nick_name)!!.setText("Bottler")
        // "Bottler" has 7 characters, and the counter shows them against a limit of 15.
        assertEquals("7/15", dialog.findViewById<TextView>(R.id.nickname_count)!!.text.toString())
        tap(dialog.findViewById<TextView>(R.id.save_nickname)!!)

        // Waits for both sides: the other subscriber's payload and the chat's own list.
        waitFor { otherDevice.isNotEmpty() && (binding.chatList.adapter?.itemCount ?: 0) > 0 }
        // single() also fails unless exactly one payload arrived, and nickname and message must
        // appear as adjacent JSON fields.
        assertTrue(otherDevice.single(), otherDevice.single().contains("\"nickname\":\"Bottler\",\"message\":\"hello room\""))
        val row = binding.chatList.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("hello room", row.findViewById<TextView>(R.id.bot_message)!!.text.toString())
        assertEquals("Bottler", row.findViewById<TextView>(R.id.name)!!.text.toString())
        // Disconnects only the test's client; the activity is closed in signOut.
        stomp.disconnect()
    }

    @Test
    fun aPickedGifAndTheSharedCashOutCardGoToTheRoomAndOthersCardsShowAsNotifications() {
        // The nickname is set up front, so no prompt appears in this test.
        VelraVioManager.getInstance().setUserAccount(UserAccount("10001", signIn(), nickname = "Crasher"))
        // as DraveNorItemViewHolder's chat button starts it, with the bet to share
        val intent = Intent(ApplicationProvider.getApplicationContext(), ChatActivity::class.java)
            .putExtra("roomId", "crash-room").putExtra("botId", "bot").putExtra("gameName", "Sporty Jet")
            .putExtra("betObject", hashMapOf("coefficient" to "2.5", "betAmount" to "100", "winAmount" to "250", "roundId" to "77"))
            .putExtra("share_data_type", "bet_history")
        // The extras carry a betObject with share_data_type "bet_history", which is why the
        // cash-out card can be offered.
        val activity = Robolectric.buildActivity(ChatActivity::class.java, intent).setup().also { opened += it }.get()
        val binding = activity.binding!!
        // Only the chat's own subscription is expected here.
        waitFor { StandIn.subscribers("/topic/chat_room.10001") >= 1 && binding.spinKit.visibility != android.view.View.VISIBLE }

        // The search text is typed right after the picker opens, and waitFor's clock steps let the
        // search fire once typing stops.
        tap(binding.gif)
        binding.gifLayout.searchGif.setText("rocket")
        waitFor { (binding.gifLayout.gifList.adapter?.itemCount ?: 0) == 1 }
        tap(binding.gifLayout.gifList.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(R.id.gif_item)!!)
        waitFor { (binding.chatList.adapter?.itemCount ?: 0) == 1 }
        // The card to share is offered only until it is sent, which is checked after the tap
        // below.
        assertEquals(android.view.View.VISIBLE, binding.cashoutLayout.visibility)
        tap(binding.cashoutLayout)
        waitFor { (binding.chatList.adapter?.itemCount ?: 0) == 2 }

        val gifRow = binding.chatList.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals(android.view.View.VISIBLE, gifRow.findViewById<android.view.View>(R.id.gif_item)!!.visibility)
        val card = binding.chatList.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals(android.view.View.VISIBLE, card.findViewById<android.view.View>(R.id.json_layout)!!.visibility)
        // "2.5" is the coefficient from the betObject put in the intent.
        assertEquals("2.5", card.findViewById<TextView>(R.id.coefficient)!!.text.toString())
        assertEquals(android.view.View.GONE, binding.cashoutLayout.visibility)
        // one's own card is no notification; another player's is
        assertEquals(android.view.View.GONE, binding.cashOutToastChat.root.visibility)
        // The message field is itself a JSON string with escaped quotes, and messageType JSON
        // marks it as a card from user 20002.
        StandIn.publish("/topic/chat_room.10001", """{"messageNumber":99,"chatRoom":"crash-room","userId":"20002","nickname":"Other",""" +
            """"message":"{\"coefficient\":\"3.1\",\"winAmount\":\"31\"}","messageType":"JSON"}""")
        waitFor { binding.cashOutToastChat.root.visibility == android.view.View.VISIBLE }
        assertEquals("Other", binding.cashOutToastChat.message.text.toString())
        assertEquals("3.1", binding.cashOutToastChat.coeff.text.toString())
    }
}
