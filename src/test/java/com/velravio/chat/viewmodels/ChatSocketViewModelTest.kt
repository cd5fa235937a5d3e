/*
 * Exercises the chat view models against the server at StandIn.baseUrl() with account 10001 signed
 * in. ChatSocketViewModel's STOMP subscription is confirmed by counting the server's subscribers
 * on the player's room topic. ChatViewModel, OnlineCountViewModel and GifViewModel report through
 * LiveData, which waitFor drains from the main looper. The second test checks that clearing the
 * owning ViewModelStore drops the subscription.
 */
package com.velravio.chat.viewmodels

import account.UserAccount
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import com.elnetia.standin.StandIn
import com.velravio.chat.Constants.ChatConstant
import com.velravio.commons.VelraVioManager
import com.velravio.commons.chat.remote.models.SendMessageRequest
import com.velravio.commons.chat.viewmodels.ChatViewModel
import com.velravio.commons.remote.model.Status
import com.velravio.commons.remote.model.StatusChat
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ChatSocketViewModelTest {

    /**
     * Clears the user so no later test inherits this session.
     */
    @After
    fun signOut() = VelraVioManager.getInstance().setUserAccount(null)

    private fun signIn(): String {
        val body = """{"account":"10001","password":"standin1"}""".toRequestBody("application/json".toMediaType())
        val reply = OkHttpClient().newCall(Request.Builder().url(StandIn.baseUrl() + "patron/account/login").post(body).build()).execute()
        return JSONObject(reply.body!!.string()).getJSONObject("data").getString("accessToken")
    }

    /**
     * Polls for up to 10 s and returns even if the condition never holds, so the assertions that
     * follow report the failure.
     */
    private fun waitFor(what: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!what() && System.currentTimeMillis() < end) {
            // LiveData updates posted from other threads reach their values only when the main
            // looper runs.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        // One last idle delivers anything posted between the final check and the return.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aMessageSentToTheRoomReachesTheMembersSocketAndAnEmptyOneIsRefused() {
        VelraVioManager.getInstance().setUserAccount(UserAccount("10001", signIn()))
        val socket = ChatSocketViewModel()
        val received = mutableListOf<String>()
        // observeForever needs no lifecycle owner, which this test does not have.
        socket.observeMessage().observeForever { received.add(it) }
        socket.connectStomp("SpinDaBottle", emptyMap())
        // The topic ends in the signed-in account's id, 10001.
        waitFor { StandIn.subscribers("/topic/chat_room.10001") == 1 }

        val chat = ChatViewModel()
        chat.addGroup("spin-room", "0")
        waitFor { chat.observeAddGroupLiveData().value?.status == StatusChat.SUCCESS }
        val online = OnlineCountViewModel()
        online.getNickName("Rainmaker")
        online.getOnlineCount("spin-room")
        // Both values must arrive before the count is read.
        waitFor { online.observeCountLiveData().value?.status == Status.SUCCESS && online.observeNickNameLiveData().value?.status == Status.SUCCESS }
        // This socket is the room's only member.
        assertEquals(1, online.observeCountLiveData().value?.data?.data?.single()?.onlineCount)
        val gifs = GifViewModel()
        gifs.searchGif("rain")
        waitFor { gifs.observeGifListLiveData().value?.status == StatusChat.SUCCESS }
        assertEquals(listOf("rain"), gifs.observeGifListLiveData().value?.data?.data?.map { it.title })
        chat.sendMessages(SendMessageRequest("spin-room", "hello", ChatConstant.MSG_TYPE_TEXT))
        // The message must arrive through the socket's topic, not only be acknowledged over HTTP.
        waitFor { received.isNotEmpty() }
        assertEquals(StatusChat.SUCCESS, chat.observeSendMessageLiveData().value?.status)
        // The received payload pairs the nickname set above with the text sent.
        assertTrue(received.single(), received.single().contains("\"nickname\":\"Rainmaker\",\"message\":\"hello\""))

        // A message of blanks only must be refused with status 400.
        chat.sendMessages(SendMessageRequest("spin-room", "  ", ChatConstant.MSG_TYPE_TEXT))
        waitFor { chat.observeSendMessageLiveData().value?.status == StatusChat.FAILED }
        assertEquals(400, chat.observeSendMessageLiveData().value?.error?.code)
        chat.getMessages("spin-room", "0", ChatConstant.MESSAGE_LENGTH, ChatConstant.MESSAGE_TYPE, ChatConstant.INCLUDE_DELETED)
        waitFor { chat.observeMessageLiveData().value?.status == StatusChat.SUCCESS }
        // The history holds only "hello", so the refused message was not stored.
        assertEquals(listOf("hello"), chat.observeMessageLiveData().value?.data?.data?.map { it.message })
    }

    @Test
    fun theSocketLeavesTheRoomWhenItsScreenIsGone() {
        VelraVioManager.getInstance().setUserAccount(UserAccount("10001", signIn()))
        // A baseline, since subscriptions from other tests can still be open.
        val before = StandIn.subscribers("/topic/chat_room.10001")
        val screen = ViewModelStore()
        // The store owns the view model, so clearing it ends the model's lifecycle.
        ViewModelProvider(screen, ViewModelProvider.NewInstanceFactory())[ChatSocketViewModel::class.java].connectStomp("SpinDaBottle", emptyMap())
        waitFor { StandIn.subscribers("/topic/chat_room.10001") == before + 1 }
        screen.clear()
        // Back to the baseline once the store is cleared.
        waitFor { StandIn.subscribers("/topic/chat_room.10001") == before }
        assertEquals(before, StandIn.subscribers("/topic/chat_room.10001"))
    }
}
