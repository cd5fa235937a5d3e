/*
 * Contract for building onboarding pages from a given layout id and paging flag.
 */
package com.velravio.commons.intrefaces

import android.content.Context
import com.velravio.commons.utils.OnboardingPage

interface OnboardingProvider {
    fun getOnboardingPages(context: Context, layoutId:Int, isInfinitePaging:Boolean): List<OnboardingPage>
}
