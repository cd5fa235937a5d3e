/*
 * Callback for components told whether the new-notification state is open.
 */
package com.elnetia.android.service

interface IRequireNewNotifications {

    fun onNewNotificationStateUpdated(isOpen: Boolean)

}
