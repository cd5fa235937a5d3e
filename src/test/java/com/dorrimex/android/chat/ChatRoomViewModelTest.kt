/*
 * Checks the chat room view model against the chat repository from SportyMediaServices: how the
 * newest page and older pages are ordered and merged, that a refresh with nothing new ends without
 * an error, and how a refused send is reported. Each step is awaited with waitUntil, as answers
 * arrive off the main thread.
 */
package com.dorrimex.android.chat

import com.dorrimex.android.sportynews.ui.SportyMediaServices
import com.dorrimex.android.sportynews.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ChatRoomViewModelTest {

    /**
     * JUnit builds a new test instance per test method, so each test gets a fresh view model.
     */
    private val vm = ChatRoomViewModel(SportyMediaServices.chatRepository())

    /**
     * Message numbers in shown order; empty before the first page arrives.
     */
    private fun numbers() = vm.messages.value.orEmpty().map { it.messageNo }

    @Test
    fun theRoomLoadsItsNewestPageAscendingThenOlderPagesInFront() {
        vm.setEventId("sr:match:77")
        vm.fetchNewMessages(true)
        waitUntil("first page") { vm.messages.value != null }
        // 40 shown messages ending at 45; every tenth was deleted
        val first = numbers()
        assertEquals(40, first.size)
        assertEquals(first.sorted(), first)
        assertEquals(45, first.last())
        assertTrue(first.none { it % 10 == 0 })

        vm.loadOldMessages()
        // 1 to 45 without 10, 20, 30 and 40 is 41 numbers, so the older page adds what lay before
        // the first page's start.
        waitUntil("older page") { numbers().first() == 1 }
        assertEquals((1..45).filter { it % 10 != 0 }, numbers())
        vm.loadOldMessages()
        assertNull(vm.noOldMessages.value)

        // nothing new since the last fetch: the chain stops without an error
        vm.fetchNewMessages(false)
        waitUntil("done") { vm.loadingNewMessages.value == false }
        assertNull(vm.errorMessage.value)
        assertEquals(41, numbers().size)
    }

    @Test
    fun sendingShowsTheServersMessageWhenItRefuses() {
        vm.sendMessage("hello")
        waitUntil("no room") { vm.errorMessage.value != null }
        // Sending before any room is chosen fails with an empty error text.
        assertEquals("", vm.errorMessage.value)

        vm.setEventId("sr:match:78")
        vm.fetchNewMessages(true)
        waitUntil("room") { vm.messages.value != null }
        vm.sendMessage("hello")
        waitUntil("refused") { vm.errorMessage.value == "Please log in" }
        // The refused message is not added: the list keeps the first page's 40.
        assertEquals(40, numbers().size)
    }
}
