package com.elnetia.plugin.personal.ui.activitys

import android.os.Bundle
import com.elnetia.android.activity.BaseActivity2
import di.AppRouter

/**
 * The code-detail screen's base, in place of Hilt's generated one (no Hilt processor runs here): injects the
 * screen's reporter before it is created.
 */
abstract class BaseCodeDetailActivity : BaseActivity2() {

    override fun onCreate(savedInstanceState: Bundle?) {
        (this as? PersonalCodeDetailActivity)?.reportHelperService = AppRouter.analytics()
        super.onCreate(savedInstanceState)
    }
}
