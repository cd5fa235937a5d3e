/*
 * Hosts LiveEventChatroomFragment on a bare AppCompatActivity. open sets up the controller, makes
 * it visible and adds the fragment to android.R.id.content with commitNow, and @After destroys the
 * controller. Messages are read at adapter position 0, so the tests rely on the list putting the
 * newest message there. One test signs in and sends a message, and the other stays signed out and
 * touches the input.
 */
package com.elnetia.plugin.elmelio.chat

import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.elnetia.plugin.elmelio.StandInSession
import com.renvato.app.android.R
import com.velravio.until
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The live-event chat room, hosted as a test would host it (no screen of the tree opens it): through its own
 * newInstance and arguments on a plain activity, against the stand-in's event chat rooms.
 */
@RunWith(RobolectricTestRunner::class)
class LiveEventChatroomFragmentTest {

    /**
     * JUnit creates a new test instance for each test method, so each test gets its own
     * controller. It is only set up inside open.
     */
    private val controller = Robolectric.buildActivity(AppCompatActivity::class.java)

    @After
    fun close() {
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun open(eventId: String): LiveEventChatroomFragment {
        // visible() attaches the window, so the fragment's views are laid out and can take
        // touches.
        val activity = controller.setup().visible().get()
        val fragment = LiveEventChatroomFragment.newInstance(
            LiveEventChatroomFragment.Params(eventId, "12", "3"),
            object : LiveEventChatroomFragment.CloseListener {
                // No test here closes the room, so the listener does nothing.
                override fun close() = Unit
            },
        )
        // commitNow adds the fragment at once, so requireView works as soon as open returns.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    /**
     * Returns null while row 0 is not bound, so until keeps polling instead of failing.
     */
    private fun RecyclerView.firstText(): String? =
        findViewHolderForAdapterPosition(0)?.itemView?.requireViewById<TextView>(R.id.chat_text)?.text?.toString()

    @Test
    fun theRoomListsItsMessagesNewestFirst_andASentMessageComesOnTop() {
        StandInSession.signIn()
        val view = open("sr:match:9101").requireView()
        val list = view.requireViewById<RecyclerView>(R.id.live_chat_message_list)
        // the stand-in's room: 45 messages, every tenth deleted, so the newest shown is number 45
        until { list.firstText() == "Message 45" }
        assertEquals("12 online", view.requireViewById<TextView>(R.id.chat_bar_online_count).text.toString())

        // the player's chat nickname comes with the account's details
        until { ChatAccounts.info().value?.nickname != null }
        val input = view.requireViewById<EditText>(R.id.input)
        val send = view.requireViewById<TextView>(R.id.btn_send)
        input.setText("Come on, you Gunners")
        // Signed in and with text in the input, the send button is enabled.
        assertTrue(send.isEnabled)
        send.performClick()
        until { list.firstText() == "Come on, you Gunners" }
        // Sending clears the input, and the new top row carries the account's nickname.
        assertEquals("", input.text.toString())
        assertEquals("Stand-in Player",
            list.findViewHolderForAdapterPosition(0)!!.itemView.requireViewById<TextView>(R.id.chat_nickname).text.toString())
    }

    @Test
    fun aSignedOutPlayerCannotSend_andTouchingTheInputAsksForSignIn() {
        // each test starts signed out
        val view = open("sr:match:9102").requireView()
        val list = view.requireViewById<RecyclerView>(R.id.live_chat_message_list)
        until { list.firstText() == "Message 45" }

        val input = view.requireViewById<EditText>(R.id.input)
        input.setText("Hello")
        // Signed out, send stays disabled even with text in the input.
        assertFalse(view.requireViewById<TextView>(R.id.btn_send).isEnabled)
        // A raw ACTION_DOWN at (1,1) inside the input is enough. Idling then lets the sign-in
        // screen start before it is read from the host activity.
        input.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("com.elnetia.android.account.international.INTAuthActivity",
            shadowOf(controller.get()).nextStartedActivity?.component?.className)
    }
}
