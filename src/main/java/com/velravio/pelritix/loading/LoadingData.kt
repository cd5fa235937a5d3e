/*
 * Pairs a task's progress units with the payload emitted alongside them.
 */
package com.velravio.pelritix.loading

data class LoadingData<T>(val progress: Int, val data: T)
