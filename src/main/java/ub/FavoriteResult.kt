package ub

/** A favourites list's load: loading, its data, or an error. */
open class FavoriteResult

class LoadingState2 : FavoriteResult()

class ResultSuccess<T>(@JvmField val data: T) : FavoriteResult()

class ErrorState : FavoriteResult()
