package com.elnetia.plugin.elmelio.search

import android.widget.EditText
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

/**
 * The watcher is attached only while this producer runs, and it is removed when the collector
 * cancels.
 */
suspend fun ProducerScope<String>.textWatcherFlowCollector(
    text: EditText,
    fragment: SearchFragment
) {
    val listener = SearchTextWatcher(fragment, this)
    text.addTextChangedListener(listener)
    // Keeps the flow open until the collector cancels, then detaches the watcher
    awaitClose(TextWatcherRemover(text, listener))
}
