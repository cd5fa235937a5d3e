package wq

/** The wall clock the caches compare their times with. */
object TimeProvider {
    fun currentTimeMillis(): Long = System.currentTimeMillis()
}
