package com.velravio.common.business.repositories

import com.velravio.common.framework.network.HTTPResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import timber.log.Timber

/**
 * convert any (data layer function or business layer function) to Flow<Results>
 */
fun <T> Flow<T>.asResults(): Flow<Results<T>> {
    return map<T, Results<T>> {
        Results.Success(it)
    }.onStart {
        // Loading is always emitted first, before any upstream value.
        emit(Results.Loading)
    }.catch {
        // The failure is emitted as a value and the flow then completes, so collectors see no
        // exception; catch only covers upstream errors, not those thrown by collectors.
        emit(Results.Failure(it))
        val logger = Timber.Forest
        logger.tag("asResult")
        logger.d("Results Failure $it")
    }
}

/**
 * filter flow<Results> to flow:out T
 * flow<Results> --> filter(success()) --> T
 * this will only get data from success and drop the loading and failure results
 * @see filterNotLoading
 */
fun <T> Flow<Results<T>>.filterSuccess(): Flow<T> {
    return this
        .filter { result -> result is Results.Success }
        .map { result -> (result as Results.Success<T>).data }
}

/**
 * maps the data of success results, failure and loading results are passed on unchanged
 */
fun <T, R> Flow<Results<T>>.mapResults(transform: (T) -> R): Flow<Results<R>> {
    return map { it.map(transform) }
}

/**
 * make success data flow or a default value
 */
fun <T> Flow<Results<T>>.successOrDefault(default: T): Flow<T> {
    return map { res -> (res as? Results.Success)?.data ?: default }
}

/**
 * make success data flow or null
 */
fun <T> Flow<Results<T>>.successOrNull(): Flow<T?> {
    return map { res -> (res as? Results.Success)?.data }
}

/**
 * tell that is the results was outdated
 * @param expireIn: Millis
 */
fun <T> Results.Success<T>.isExpired(expireIn: Long): Boolean {
    // An expireIn of 0 means never expired; otherwise, with timestamp 1000 and expireIn 500, the
    // result is expired once the clock passes 1500.
    return expireIn != 0L && System.currentTimeMillis() - timestamp > expireIn
}

/**
 * drops success results without data
 */
fun <T> Flow<Results<T?>>.filterResultNotNull(): Flow<Results<T>> = filter {
    // Loading and Failure pass through; only a null Success is dropped, so the !! below never
    // throws.
    it !is Results.Success || it.data != null
}.mapResults {
    it!!
}

fun <T1, T2, R> combineResultsFlow(
    flow1: Flow<Results<T1>>,
    flow2: Flow<Results<T2>>,
    transform: (T1, T2) -> R
): Flow<Results<R>> {
    // combine emits nothing until both flows have emitted at least once.
    return flow1.combine(flow2) { result1, result2 ->
        with(listOf(result1, result2)) {
            // Only the first failure in the pair is kept; a second failure's throwable is dropped.
            val firstFailure = find { it is Results.Failure } as? Results.Failure
            // Loading is checked before Failure, so a failed flow still reports Loading while the
            // other is loading; Success is reached only when both are Success, which makes the
            // casts hold.
            when {
                // set Loading state early
                this.any { it is Results.Loading } -> Results.Loading
                // anyone failed that outcome will be fail
                firstFailure != null -> Results.Failure(firstFailure.throwable)
                else -> Results.Success(
                    transform(
                        (result1 as Results.Success<T1>).data,
                        (result2 as Results.Success<T2>).data
                    )
                )
            }
        }
    }
}

/**
 * wait for the first result that is not [Results.Loading]
 */
suspend fun <T> Flow<Results<T>>.waitResult(): Results<T> {
    return first {
        // Loading is an object, so equality matches only that state.
        it != Results.Loading
    }
}

/**
 * wait for the first result that is not loading, return its data on success or null on failure
 */
suspend fun <T> Flow<Results<T>>.waitSuccessOrNull(): T? {
    return when (val result = waitResult()) {
        is Results.Success -> result.data
        else -> null
    }
}

/**
 * wait for the first result that is not loading, throw if error happen
 */
suspend fun <T> Flow<Results<T>>.waitSuccessOrThrow(): T {
    val results = waitResult()
    // A Failure is rethrown as its own throwable, so callers see the original exception rather
    // than a wrapper.
    if (results is Results.Failure) throw results.throwable
    return (results as Results.Success<T>).data
}

/**
 * drops the loading results
 */
fun <T> Flow<Results<T>>.filterNotLoading(): Flow<Results<T>> = filter { it != Results.Loading }

/**
 * @see mapResults
 */
fun <T, R> Flow<Results<T>>.coMapResults(transform: suspend (T) -> R): Flow<Results<R>> =
    this.map { it.coMap(transform) }

/**
 * special map with suspend function
 */
suspend fun <T, R> Results<T>.coMap(mapper: suspend (T) -> R): Results<R> = when (this) {
    is Results.Success -> try {
        Results.Success(mapper(data))
    } catch (e: Throwable) {
        Results.Failure(e)
    }
    is Results.Failure -> Results.Failure(throwable)
    Results.Loading -> Results.Loading
}

/**
 * special map
 */
fun <T, R> Results<T>.map(transform: (T) -> R): Results<R> = when (this) {
    is Results.Success -> try {
        // An exception from transform becomes a Failure instead of escaping the flow.
        Results.Success(transform(data))
    } catch (e: Throwable) {
        Results.Failure(e)
    }
    is Results.Failure -> Results.Failure(throwable)
    Results.Loading -> Results.Loading
}

val Results<*>.getSprThrowable: SprThrowable?
    get() {
        if( this is Results.Failure && this.throwable is SprThrowable ) return this.throwable
        return null
    }

fun Results<*>.getSprThrowableWithBizCode( bizCode: Int ): SprThrowable? {

    val throwable = this.getSprThrowable

    if( throwable != null && throwable.bizCode == bizCode ) return throwable
    return null
}

/**
 * when get data from the sdk layer, value was being calculated on [HTTPResponse]
 * and get the return data when that looking like a success
 */
fun <T> HTTPResponse<T>.handleSuccessData(): T {
    // Success needs bizCode 10000 and non-null data; a 10000 response with null data still throws.
    takeIf { it.bizCode == 10000 }?.data?.let { return it }

    // A missing bizCode becomes 0 and a missing message an empty string.
    throw SprThrowable(bizCode ?: 0, message ?: "")
}
