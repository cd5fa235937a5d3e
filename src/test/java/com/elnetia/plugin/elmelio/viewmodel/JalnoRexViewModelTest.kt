package com.elnetia.plugin.elmelio.viewmodel

import com.elnetia.android.auth.AccountHelper
import com.elnetia.android.cashout.config
import com.elnetia.android.royalty.awaitMain
import com.elnetia.android.royalty.signIn
import com.elnetia.plugin.elmelio.data.GrabGiftResult
import jalnorex.JalnoRexRepo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import s7.JsonParser2

/** A live event's gift grab (no screen of the tree holds it) against the stand-in, as the event's chat bar would use it. */
@RunWith(RobolectricTestRunner::class)
class JalnoRexViewModelTest {

    private fun viewModel() = JalnoRexViewModel(JalnoRexRepo(), AccountHelper.getInstance(), JsonParser2())

    /** How many push sockets subscribe to the topic now (the stand-in's broker). */
    private fun subscribers(topic: String): Int {
        val broker = ClassLoader.getSystemClassLoader().loadClass("com.elnetia.standin.Broker")
        return broker.getMethod("subscribers", String::class.java).invoke(broker.getMethod("get").invoke(null), topic) as Int
    }

    @Test
    fun aPlayerGrabsTheEventsGiftOnceAndTheRoundsProgressComesOverTheSocket() {
        signIn()
        val viewModel = viewModel()
        viewModel.subscribeJalnoRexTopic("sr:match:7001")
        awaitMain { subscribers("giftGrab^sr:match:7001") > 0 }

        viewModel.fetchJalnoRexState("sr:tournament:1", "sr:match:7001")
        awaitMain { viewModel.canGrab.value == true }
        assertEquals(0, viewModel.progress.value)

        viewModel.grabGift("sr:tournament:1", "sr:match:7001")
        awaitMain { viewModel.grabGiftResult.value == GrabGiftResult.SUCCESS }
        assertEquals(500L, viewModel.grabGiftResult.value!!.getAmount())
        // one gift of the pool of three is gone: the new state arrives on the event's topic
        awaitMain { viewModel.progress.value == 33 }

        viewModel.grabGift("sr:tournament:1", "sr:match:7001")
        awaitMain { viewModel.grabGiftResult.value == GrabGiftResult.DUPLICATE }
        viewModel.unsubscribeJalnoRexTopic()
    }

    @Test
    fun anEndedRoundCannotBeGrabbedAndItsGrabFails() {
        signIn()
        config("giftGrab.ended.sr:match:7002", "true")
        val viewModel = viewModel()

        viewModel.fetchJalnoRexState("sr:tournament:1", "sr:match:7002")
        awaitMain { viewModel.isActivityEnded() }
        assertFalse(viewModel.canGrab.value!!)

        viewModel.grabGift("sr:tournament:1", "sr:match:7002")
        awaitMain { viewModel.grabGiftResult.value == GrabGiftResult.FAILED }
    }
}
