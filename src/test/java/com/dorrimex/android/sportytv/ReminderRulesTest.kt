/*
 * Checks how MyProgramListViewModel pages by flag and how it reports refused reminder changes,
 * using the API from SportyMediaServices and a SportyTvDataStore on the test application.
 */
package com.dorrimex.android.sportytv

import com.dorrimex.android.sportynews.ui.SportyMediaServices
import com.dorrimex.android.sportynews.waitUntil
import com.dorrimex.android.sportytv.viewmodel.MyProgramListViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import repository.SportyTvDataStore
import state.ProgramListState
import state.ProgramListUiEvent
import state.SubscribeAction
import usecase.SportyTvPageCase

@RunWith(RobolectricTestRunner::class)
class ReminderRulesTest {

    private val vm = MyProgramListViewModel(
        SportyTvPageCase(SportyMediaServices.api()),
        SportyTvDataStore(RuntimeEnvironment.getApplication()),
    )

    @Test
    fun pagesFollowTheFlagUntilItIsEmpty() {
        val flags = mutableListOf<String>()
        // An empty flag asks for the first page; each answer's flag becomes the next request's,
        // and an empty one ends the loop.
        var flag = ""
        do {
            vm.loadProgramList("+00:00", flag, 10)
            // The wait ends once the shown page's flag differs from the one requested, or is empty
            // on the last page.
            waitUntil("page after '$flag'") { (vm.programList.value as? ProgramListState.Success)?.result?.data?.let { it.flag != flag || it.flag == "" } == true }
            flag = (vm.programList.value as ProgramListState.Success).result.data.flag.orEmpty()
            flags += flag
        } while (flag.isNotEmpty())
        // Five pages were fetched; the last, with the empty flag, holds 2 programmes.
        assertEquals(listOf("10", "20", "30", "40", ""), flags)
        assertEquals(2, (vm.programList.value as ProgramListState.Success).result.data.programList!!.size)
    }

    @Test
    fun aRefusedReminderChangeIsReportedWithItsProgramme() {
        val added = mutableListOf<ProgramListUiEvent>()
        // observeForever records every emitted event: a refused subscribe emits Added first, then
        // Failed with the programme id.
        vm.subscribeResult.observeForever { added += it }
        vm.subscribe("p-unknown")
        waitUntil("refused") { added.size == 2 }
        assertEquals(listOf(SubscribeAction.Added, SubscribeAction.Failed("p-unknown")), added.map { it.action })

        val removed = mutableListOf<ProgramListUiEvent>()
        vm.unsubscribe("p-unknown")
        // The observer is attached after unsubscribe, so the wait checks the last event instead of
        // counting them.
        vm.unsubscribeResult.observeForever { removed += it }
        waitUntil("refused") { removed.lastOrNull()?.action is SubscribeAction.Failed }
        assertEquals(SubscribeAction.Failed("p-unknown"), removed.last().action)
    }
}
