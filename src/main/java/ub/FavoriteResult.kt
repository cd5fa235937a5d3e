package ub

/** A favourites list's load: loading, its data, or an error. */
open class FavoriteResult

class LoadingState2 : FavoriteResult()

class ResultSuccess<T>(@JvmField val data: T) : FavoriteResult()

class ErrorState @JvmOverloads constructor(val code: Int = 0, val message: String? = null) : FavoriteResult()

/** Nothing loaded yet, or the load was reset. */
class IdleState : FavoriteResult()
