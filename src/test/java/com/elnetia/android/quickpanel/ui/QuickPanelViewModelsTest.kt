/*
 * Tests the quick panel's view models against the server. The shared view model loads shortcut
 * sections from the back-office config, reorders them as they are opened and loads the opened
 * section's matches. The search view model filters those matches by keyword. Steps wait on the
 * main thread with awaitMain.
 */
package com.elnetia.android.quickpanel.ui

import com.elnetia.android.royalty.awaitMain
import com.elnetia.android.royalty.signIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import wf.QuickPanelUseCase
import wf.SearchUseCase
import yf.SearchResult

@RunWith(RobolectricTestRunner::class)
class QuickPanelViewModelsTest {

    @After
    fun resetConfig() = serverConfig("quickpanel.sections", "")

    /** The stand-in server's back-office config (the server runs outside Robolectric's class loader). */
    @Suppress("UNCHECKED_CAST")
    private fun serverConfig(key: String, value: String) {
        // The system class loader reaches the same State singleton that the server reads.
        val state = ClassLoader.getSystemClassLoader().loadClass("com.elnetia.standin.State")
        val instance = state.getMethod("get").invoke(null)
        (state.getField("configs").get(instance) as MutableMap<String, String>)[key] = value
    }

    @Test
    fun thePanelShowsTheConfigsShortcutsAndTheOpenedOnesMatches() {
        signIn()
        val useCase = QuickPanelUseCase()
        // Both view models share one use case. That is how clearing recents through panel reorders
        // the sections seen by shared.
        val shared = QuickPanelSharedViewModel(useCase)
        val panel = QuickPanelViewModel(useCase)
        // Collection starts before the first fetch, so the fetched config reaches sections.
        shared.startCollectData()
        shared.fetchConfig(true)
        awaitMain { shared.sections.value.orEmpty().size == 3 }
        assertEquals(listOf("Football", "Basketball", "Tennis"), shared.sections.value!!.map { it.title })
        assertEquals(listOf("Football"), shared.favourites.value!!.map { it.title })

        // an opened shortcut comes first, and the panel (at position 0) shows its matches by tournament
        shared.onItemClicked(shared.sections.value!![1])
        awaitMain { shared.matches.value.orEmpty().isNotEmpty() }
        assertEquals("Basketball", shared.sections.value!![0].title)
        assertTrue(shared.matches.value!!.all { it.id.startsWith("sr:sport:2:") })

        // opening a favourite shortcut takes it off the favourites
        shared.onItemClicked(shared.sections.value!!.first { it.title == "Football" })
        awaitMain { shared.favourites.value.orEmpty().isEmpty() && shared.sections.value!![0].title == "Football" }

        // clearing the recent shortcuts puts them back in the config's order
        shared.onItemClicked(shared.sections.value!!.first { it.title == "Tennis" })
        awaitMain { shared.sections.value!![0].title == "Tennis" }
        panel.clearRecentShortcuts()
        awaitMain { shared.sections.value!!.map { it.title } == listOf("Football", "Basketball", "Tennis") }

        // within the hour the config is not fetched again unless forced; a config with no valid shortcut keeps the old
        serverConfig("quickpanel.sections", """[{"id":"sr:sport:2","title":"Basketball"},{"id":"","title":"?"}]""")
        shared.fetchConfig(false)
        // The sleep gives any fetch time to finish, and awaitMain { true } lets the main thread
        // deliver it before the size is checked.
        Thread.sleep(300)
        awaitMain { true }
        assertEquals(3, shared.sections.value!!.size)
        shared.fetchConfig(true)
        // Of the two entries, the one with a blank id is dropped: 2 entries give 1 section,
        // Basketball.
        awaitMain { shared.sections.value!!.size == 1 }
        Thread.sleep(200)
        awaitMain { true }
        serverConfig("quickpanel.sections", """[{"id":"","title":"?"}]""")
        shared.fetchConfig(true)
        Thread.sleep(300)
        awaitMain { true }
        assertEquals(listOf("Basketball"), shared.sections.value!!.map { it.title })
    }

    @Test
    fun aSearchFindsTheMatchesOfItsKeywordAndABlankOneFindsNothing() {
        signIn()
        val useCase = QuickPanelUseCase()
        val shared = QuickPanelSharedViewModel(useCase)
        shared.startCollectData()
        shared.fetchConfig(true)
        awaitMain { shared.sections.value.orEmpty().size == 3 }
        shared.onItemClicked(shared.sections.value!!.first { it.title == "Football" })
        awaitMain { shared.matches.value.orEmpty().isNotEmpty() }
        val search = QuickPanelSearchViewModel(SearchUseCase())
        val results = ArrayList<SearchResult>()
        // observeForever needs no lifecycle owner and appends every emission, so the size of
        // results counts the searches.
        search.result.observeForever { results += it }

        search.search("LAGOS", shared.matches.value!!)
        awaitMain { results.isNotEmpty() }
        val found = results.last()
        assertEquals("LAGOS", found.keyword)
        assertTrue(found.sections.isNotEmpty())
        // The keyword "LAGOS" matched titles containing "Lagos", so matching ignores case.
        assertTrue(found.sections.flatMap { it.items }.all { it.title.contains("Lagos") })

        search.search("  ", shared.matches.value!!)
        // A second entry is the blank search's result. It is SearchResult.empty, with the keyword
        // kept exactly as given.
        awaitMain { results.size == 2 }
        assertEquals(SearchResult.empty("  "), results.last())
    }
}
