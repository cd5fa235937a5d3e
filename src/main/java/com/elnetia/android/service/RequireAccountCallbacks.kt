package com.elnetia.android.service

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import com.elnetia.android.auth.AccountHelper

/**
 * Acts on [IRequireAccount]: a marked page opened while nobody is signed in closes and asks for sign-in first
 * ([AccountHelper.demandAccount]); once the player signs in it opens again. A sign-in screen closed without a
 * sign-in drops the page.
 */
class RequireAccountCallbacks : Application.ActivityLifecycleCallbacks {

    /** The page that waits for the sign-in screen's answer. */
    private var pending: Intent? = null

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (activity !is IRequireAccount || AccountHelper.getInstance().isLogin) return
        val page = Intent(activity.intent)
        val app = activity.applicationContext
        pending = page
        AccountHelper.getInstance().demandAccount(activity) { account, _ ->
            if (account != null && pending === page) {
                pending = null
                app.startActivity(page.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            }
        }
        activity.finish()
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (activity.isFinishing && activity.javaClass.name == AccountHelper.LOGIN_ACTIVITY &&
            !AccountHelper.getInstance().isLogin) pending = null
    }

    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
