/*
 * Gives the whole process shared coroutine scopes for background and IO work, with every coroutine
 * parented by one SupervisorJob. globalAsync, globalLaunch and onMain all go through globalScope,
 * which puts the chosen dispatcher on top of the lazily built background scope.
 * setDefaultDispatcher and setIoDispatcher store overrides that getDefault and getIO prefer over
 * Dispatchers.Default and Dispatchers.IO. The IO scope reads getIO() only once, on its first use,
 * so setIoDispatcher must run before ioScope() is first called to change that scope.
 */
package com.velravio.common.framework

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus

object CoAsync {

    private var overrideBgDispatchers: CoroutineDispatcher? = null

    private var overrideIoDispatchers: CoroutineDispatcher? = null

    private val bgDispatcher: CoroutineDispatcher = Dispatchers.Default

    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO

    // Uncaught exceptions of global coroutines are ignored.
    private val exceptionHandler = CoroutineExceptionHandler { _, _ -> }

    /**
     * Parent of every coroutine started from these scopes, and nothing here cancels it, so the
     * scopes last as long as the process; as a supervisor, one failing child does not cancel the
     * others.
     */
    private val globalJobs = SupervisorJob()

    /**
     * The default override is not read here; globalScope applies it on each call unless a
     * dispatcher is passed.
     */
    private val bgContext by lazy {
        bgDispatcher + globalJobs + exceptionHandler
    }

    private val bgScope by lazy {
        CoroutineScope(bgContext)
    }

    private val ioContext by lazy {
        getIO() + globalJobs + exceptionHandler
    }

    private val ioScope by lazy {
        CoroutineScope(ioContext)
    }

    /**
     * An exception thrown by action is kept in the returned Deferred and rethrown by await, so the
     * shared exception handler does not see it.
     */
    fun <T> globalAsync(dispatcher: CoroutineDispatcher? = null, action: suspend CoroutineScope.() -> T): Deferred<T> {
        return globalScope(dispatcher).async(block = action)
    }

    fun globalLaunch(dispatcher: CoroutineDispatcher? = null, action: suspend CoroutineScope.() -> Unit): Job {
        return globalScope(dispatcher).launch(block = action)
    }

    // Background scope, switched to the given dispatcher when one is passed.
    fun globalScope(dispatcher: CoroutineDispatcher? = null): CoroutineScope {
        return bgScope + (dispatcher ?: getDefault())
    }

    fun ioScope(): CoroutineScope {
        return ioScope
    }

    fun setDefaultDispatcher(dispatcher: CoroutineDispatcher?) {
        overrideBgDispatchers = dispatcher
    }

    fun setIoDispatcher(dispatcher: CoroutineDispatcher?) {
        overrideIoDispatchers = dispatcher
    }

    fun getDefault(): CoroutineDispatcher {
        return overrideBgDispatchers ?: bgDispatcher
    }

    fun getIO(): CoroutineDispatcher {
        return overrideIoDispatchers ?: ioDispatcher
    }

    fun getMain(): CoroutineDispatcher {
        return Dispatchers.Main
    }

    /**
     * Unlike getDefault and getIO, getMain has no override, so this always launches on
     * Dispatchers.Main under the shared job.
     */
    fun onMain(action: suspend () -> Unit): Job {
        return globalScope(getMain()).launch { action() }
    }
}
