package com.velravio.crashInitiated

/**
 * Funzione di estensione che esegue il blocco di cash out
 */
internal suspend fun CrashInitiatedFragment.enqueueCashOut(block: suspend () -> Unit) {
    // Runs the block at once, with no queueing of its own.
    block()
}
