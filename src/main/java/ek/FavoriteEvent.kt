package ek

/** One edit of a favourite setting, handed to its view model: what was done and on what. */
class FavoriteEvent<T>(@JvmField val action: Enum<*>, @JvmField val data: T)
