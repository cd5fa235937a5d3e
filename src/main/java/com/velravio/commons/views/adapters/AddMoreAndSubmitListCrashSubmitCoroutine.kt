package com.velravio.commons.views.adapters

// Submits the prepared items to the adapter (runs on Main)
class AddMoreAndSubmitListCrashSubmitCoroutine(
    private val base: DraveNorAdapterBase,
    private val items: List<DataItem>,
) {
    /**
     * Does no thread switch itself, so callers must already be on Main, as the Crash coroutine
     * does.
     */
    fun submit() {
        base.submitList(items)
    }
}
