package uistate

/** A load's state as a page observes it: loading, its result, or an error. */
sealed class FavoriteResult

class LoadingState2 : FavoriteResult()

class ResultSuccess(@JvmField val data: Any?) : FavoriteResult()

class ErrorState : FavoriteResult()

/** The load gave nothing to show. */
class EmptyState : FavoriteResult()
