package wf

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import uf.QuickPanelConfig
import uf.QuickPanelConfigBody
import v7.Resource2
import yf.QuickPanelData
import yf.QuickPanelItem
import yf.QuickPanelSection

/**
 * The quick panel's data: the shortcuts of the saved config, the recently opened ones first, the favourite ones, and
 * each opened shortcut's matches.
 */
class QuickPanelUseCase(private val api: QuickPanelApiService = QuickPanelApiService.create()) {

    private class State(
        val items: List<QuickPanelItem> = emptyList(),
        val recent: List<String> = emptyList(),
        val matches: Map<String, List<QuickPanelSection>> = emptyMap(),
    )

    private val state = MutableStateFlow(State())

    /** The back office's config, once. */
    fun configFlow(): Flow<Resource2<QuickPanelConfigBody>> = flow {
        emit(Resource2.Loading)
        val result = runCatching { api.getConfig() }
        val body = result.getOrNull()?.takeIf { it.hasData() }?.data
        emit(if (body != null) Resource2.Success(body)
             else Resource2.Error(result.exceptionOrNull() ?: IllegalStateException(result.getOrNull()?.message)))
    }

    fun saveConfig(config: QuickPanelConfig) {
        state.update { State(config.items, it.recent, it.matches) }
    }

    /** The panel's data each time it changes; the matches are those of the shortcut at [position]. */
    fun dataFlow(position: () -> Int): Flow<QuickPanelData> = state.map { s ->
        val byId = s.items.associateBy { it.id }
        val shortcuts = s.recent.mapNotNull { byId[it] } + s.items.filter { it.id !in s.recent }
        QuickPanelData(
            sections = shortcuts,
            favourites = s.items.filter { it.isFavourite },
            matches = shortcuts.getOrNull(position())?.let { s.matches[it.id] }.orEmpty(),
        )
    }

    /** Loads up to [size] matches of a shortcut and puts it first among the recent ones. */
    suspend fun fetchMatches(id: String, size: Int) {
        val sections = runCatching { api.getMatches(id, size) }.getOrNull()?.takeIf { it.hasData() }?.data
        state.update { s ->
            State(s.items, listOf(id) + (s.recent - id), if (sections == null) s.matches else s.matches + (id to sections))
        }
    }

    fun toggleFavourite(id: String) {
        state.update { s ->
            State(s.items.map { if (it.id == id) it.copy(isFavourite = !it.isFavourite) else it }, s.recent, s.matches)
        }
    }

    /** Forgets the recently opened shortcuts. */
    fun clear() {
        state.update { State(it.items, emptyList(), it.matches) }
    }
}
