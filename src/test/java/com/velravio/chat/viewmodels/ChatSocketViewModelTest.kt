package com.velravio.chat.viewmodels

import android.os.Looper
import com.elnetia.standin.StandIn
import com.velravio.commons.VelraVioManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ua.naiksoftware.stomp.Stomp

@RunWith(RobolectricTestRunner::class)
class ChatSocketViewModelTest {

    private fun waitFor(what: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!what() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aMessageSentToTheRoomReachesTheSubscribedChat() {
        VelraVioManager.getInstance().setUserId("chat-u1")
        val topic = "/topic/chat_room.chat-u1"
        val chat = ChatSocketViewModel()
        val received = mutableListOf<String>()
        chat.observeMessage().observeForever { received.add(it) }
        chat.connectStomp("SpinDaBottle", emptyMap())
        waitFor { StandIn.subscribers(topic) == 1 }

        val other = Stomp.over(Stomp.ConnectionProvider.OKHTTP,
            VelraVioManager.getInstance().baseUrlChat + "chat/websocket/web-chat")
        other.connect()
        other.send(topic, "{\"message\":\"hello\"}").blockingAwait()
        waitFor { received.isNotEmpty() }

        assertEquals(listOf("{\"message\":\"hello\"}"), received)
        other.disconnect()
    }
}
