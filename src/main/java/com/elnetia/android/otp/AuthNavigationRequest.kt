/*
 * Describes one auth navigation step as a parcelable sealed type, either going to the destination
 * held in an AuthNavArg or popping back to a named entry, with optional back-stack flags attached.
 */
package com.elnetia.android.otp

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class AuthNavigationRequest() : Parcelable {

    companion object {}

    enum class NavFlag {
        CLEAR_BACK_STACK, NO_BACK_STACK
    }

    private val flags: MutableSet<NavFlag> = mutableSetOf()

    fun hasFlag(flag: NavFlag): Boolean = flags.contains(flag)
    /**
     * Returns the same instance so calls can be chained; since flags is a set, adding a flag twice
     * keeps one copy.
     */
    fun addFlag(flag: NavFlag): AuthNavigationRequest {
        flags.add(flag)
        return this
    }

    @Parcelize
    data class NavTo(val authNavArg: AuthNavArg) : AuthNavigationRequest() {
        fun getArgType(): String {
            return AuthNavArg.nameOf(authNavArg::class)
        }
    }

    @Parcelize
    data class PopBackTo(val name: String) : AuthNavigationRequest()
}
