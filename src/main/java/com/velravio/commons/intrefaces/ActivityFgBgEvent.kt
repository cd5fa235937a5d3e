/*
 * Two singleton events, Active and Idle, so a when over them needs no else branch.
 */
package com.velravio.commons.intrefaces

sealed interface ActivityFgBgEvent {
    data object Active: ActivityFgBgEvent
    data object Idle: ActivityFgBgEvent
}
