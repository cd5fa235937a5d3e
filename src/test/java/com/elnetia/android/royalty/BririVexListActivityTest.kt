package com.elnetia.android.royalty

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.elnetia.android.R
import com.elnetia.android.cashout.player
import com.elnetia.android.royalty.claimreward.ClaimRewardActivity
import com.elnetia.android.royalty.stakerewardlist.ui.BririVexListActivity
import com.elnetia.android.royalty.stakerewardlist.ui.ClaimAllDialog
import com.elnetia.android.royalty.stakerewardlist.ui.ClaimAllResultActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class BririVexListActivityTest {

    private fun text(activity: BririVexListActivity, id: Int) = activity.findViewById<TextView>(id)!!.text.toString()

    @Test
    fun claimAllClaimsTheWaitingRewardsOnceAndShowsTheirTotal() {
        signIn("2348000000040", "standin4")
        Robolectric.buildActivity(BririVexListActivity::class.java).setup().use { controller ->
            val activity = controller.get()
            // the container shows while the claimable rewards load; the button takes a tap once they are in
            awaitMain { text(activity, R.id.tv_total_unclaimed_rewards).isNotEmpty() }
            assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.claim_all_container)!!.visibility)
            assertEquals("Weekly Stake Reward", text(activity, R.id.tv_title))
            assertEquals("Ongoing", text(activity, R.id.tv_status))
            assertEquals("NGN 500.00", text(activity, R.id.tv_potential_rewards))
            assertEquals("Total unclaimed rewards: NGN 300.00", text(activity, R.id.tv_total_unclaimed_rewards))

            // the list loads again when its page resumes: a tap while the button loads (activated) does nothing, so tap
            // once it has its listener back
            openClaimAll(activity)
            val started = confirmClaimAll(activity)
            assertEquals(ClaimAllResultActivity::class.java.name, started.component!!.className)
            assertEquals(3_000_000L, started.getLongExtra("RewardAmount", -1))
            // the list loads again: nothing is left to claim
            awaitMain { activity.findViewById<View>(R.id.claim_all_container)!!.visibility == View.GONE }

            // the same rewards again: the server refuses, the dialog shows its message
            ClaimAllDialog.newInstance(listOf("10040-w1")) { throw AssertionError("claimed twice") }
                .show(activity, activity.supportFragmentManager, "again")
            awaitMain { activity.supportFragmentManager.findFragmentByTag("again") != null }
            ((activity.supportFragmentManager.findFragmentByTag("again") as ClaimAllDialog).dialog as AlertDialog)
                .getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            awaitMain { ShadowToast.getTextOfLatestToast() != null }
            assertEquals("The reward cannot be claimed", ShadowToast.getTextOfLatestToast())
        }
    }

    @Test
    fun aClaimAllConfirmedAfterTheScreenIsRecreatedStillOpensItsResult() {
        // a player of its own, whose claimable reward no other test claims
        player("10046")
        Robolectric.buildActivity(BririVexListActivity::class.java).setup().use { controller ->
            openClaimAll(controller.get())
            // the screen turns while the dialog shows; the dialog comes back on the new one
            controller.recreate()
            val started = confirmClaimAll(controller.get())
            assertEquals(ClaimAllResultActivity::class.java.name, started.component!!.className)
            assertEquals(3_000_000L, started.getLongExtra("RewardAmount", -1))
        }
    }

    /** Taps "claim all" until its dialog shows: while the list loads again (the button activated) a tap does nothing. */
    private fun openClaimAll(activity: BririVexListActivity) {
        val claimAll = activity.findViewById<View>(R.id.btn_claim_all)!!
        awaitMain {
            val shown = activity.supportFragmentManager.findFragmentByTag("ClaimAllDialog") != null
            if (!shown && !claimAll.isActivated) claimAll.performClick()
            shown
        }
    }

    /** Confirms the shown claim-all dialog and gives the screen that it starts. */
    private fun confirmClaimAll(activity: BririVexListActivity): Intent {
        ((activity.supportFragmentManager.findFragmentByTag("ClaimAllDialog") as ClaimAllDialog).dialog as AlertDialog)
            .getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        var started = shadowOf(activity).nextStartedActivity
        awaitMain { started = started ?: shadowOf(activity).nextStartedActivity; started != null }
        return started!!
    }

    @Test
    fun aPagesClaimButtonClaimsTheRewardAndOpensItsScratchCards() {
        signIn("2348000000041", "standin5")
        Robolectric.buildActivity(BririVexListActivity::class.java).setup().use { controller ->
            val activity = controller.get()
            awaitMain {
                val list = activity.findViewById<RecyclerView>(R.id.rv_rewards)
                list != null && list.adapter!!.itemCount == 2 && activity.findViewById<View>(R.id.btn_claim) != null
            }
            // the claimable reward is the second row: the list scrolls to it
            activity.findViewById<RecyclerView>(R.id.rv_rewards)!!.scrollToPosition(1)
            awaitMain {
                val list = activity.findViewById<RecyclerView>(R.id.rv_rewards)!!
                (0 until list.childCount).any { list.getChildAt(it)!!.findViewById<View>(R.id.btn_claim)!!.visibility == View.VISIBLE }
            }
            val claim = activity.findViewById<RecyclerView>(R.id.rv_rewards)!!.let { list ->
                (0 until list.childCount).map { list.getChildAt(it)!!.findViewById<View>(R.id.btn_claim)!! }
                    .single { it.visibility == View.VISIBLE }
            }
            claim.performClick()
            var started = shadowOf(activity).nextStartedActivity
            awaitMain { started = started ?: shadowOf(activity).nextStartedActivity; started != null }
            assertEquals(ClaimRewardActivity::class.java.name, started!!.component!!.className)
        }
    }
}
