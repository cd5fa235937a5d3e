package requests

import io.reactivex.SingleSource

/** Requests that run together; their answers are applied, in the order added, once all have come. */
class RequestBatch {
    private val pairs = mutableListOf<RequestPair<*>>()

    fun add(pair: RequestPair<*>): RequestBatch {
        pairs.add(pair)
        return this
    }

    /** The requests, to be zipped by the caller. */
    fun sources(): List<SingleSource<*>> = pairs.map { it.source }

    /** Applies each answer that has come. */
    fun deliverResults() {
        pairs.forEach { it.deliver() }
    }
}
