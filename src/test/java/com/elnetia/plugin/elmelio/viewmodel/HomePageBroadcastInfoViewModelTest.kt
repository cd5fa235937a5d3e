/*
 * Checks HomePageBroadcastInfoViewModel. One fetchBroadcastInfo fills the LiveData of groups 1, 2
 * and 20, which are awaited together on the main looper. clearGroup20 then changes group 20 alone,
 * leaving it with state 3 and no infos while group 2 keeps state 1.
 */
package com.elnetia.plugin.elmelio.viewmodel

import com.elnetia.android.cashout.config
import com.elnetia.android.royalty.awaitMain
import dr.BroadcastRepository
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The home page's broadcasts (no screen of the tree shows them), fetched from the stand-in as the home page would. */
@RunWith(RobolectricTestRunner::class)
class HomePageBroadcastInfoViewModelTest {

    @Test
    fun eachShownGroupGetsItsFetchedInfosAndAClearEmptiesOneGroup() {
        // This must run before the fetch so that group 20's answer carries these two entries,
        // which are read back through their "text" fields.
        config("broadcast.20", """[{"id":"n1","text":"Derby day"},{"id":"n2","text":"Cup final"}]""")
        val viewModel = HomePageBroadcastInfoViewModel(BroadcastRepository())

        viewModel.fetchBroadcastInfo()
        awaitMain { listOf(viewModel.group1Live, viewModel.group2Live, viewModel.group20Live).all { it.value != null } }
        assertEquals(1, viewModel.group1Live.value!!.state)
        assertEquals("Notice of group 1", viewModel.group1Live.value!!.infos!!.single()["text"].asString)
        assertEquals(listOf("Derby day", "Cup final"), viewModel.group20Live.value!!.infos!!.map { it["text"].asString })

        viewModel.clearGroup20()
        awaitMain { viewModel.group20Live.value!!.state == 3 }
        assertEquals(null, viewModel.group20Live.value!!.infos)
        assertEquals(1, viewModel.group2Live.value!!.state)
    }
}
