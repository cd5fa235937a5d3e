package uistate

/** A page's load or save state, as the favourite-settings pages observe it. */
sealed class UiState

object Loading : UiState()

/** The request succeeded with no data. */
object Empty : UiState()

class Success(@JvmField val data: Any?) : UiState()

class Failure(@JvmField val error: Throwable?) : UiState()
