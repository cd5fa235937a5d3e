package gv

/** The build's feature switches. */
object FeatureFlags {
    /** A debug build (this is the release build): debug builds show why an outcome is locked instead of the lock. */
    const val DEBUG = false
}
