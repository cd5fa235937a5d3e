package v7

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** Turns the answers of a call into request states. */
object ApiFlows {
    fun <T> asResource(flow: Flow<T>): Flow<Resource2<T>> = flow.map { Resource2.Success(it) }
}
