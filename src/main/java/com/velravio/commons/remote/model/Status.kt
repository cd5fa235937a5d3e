/*
 * The three states of a LoadingState: running, success, or failure.
 */
package com.velravio.commons.remote.model

enum class Status {
    RUNNING,
    SUCCESS,
    FAILED,
}
