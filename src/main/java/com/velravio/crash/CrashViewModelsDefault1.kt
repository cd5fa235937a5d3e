/*
 * Returns the captured fragment on each call.
 */
package com.velravio.crash

import androidx.fragment.app.Fragment
import kotlin.jvm.functions.Function0

/**
 * The zero passed to Lambda is its arity, matching Function0.
 */
class CrashViewModelsDefault1(private val fragment: Fragment) : kotlin.jvm.internal.Lambda<Fragment>(0), Function0<Fragment> {
    override fun invoke(): Fragment = fragment
}
