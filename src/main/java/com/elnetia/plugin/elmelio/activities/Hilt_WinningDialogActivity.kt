package com.elnetia.plugin.elmelio.activities

import android.os.Bundle
import cc.ConfigFlags
import com.elnetia.android.activity.BaseActivity
import di.AppRouter
import nk.ReportHelper
import y00.UiRouterManager

/**
 * The winning popup's base, in place of Hilt's generated one (no Hilt processor runs here): injects the screen's
 * router, reporters, image loader and the account's currency before it is created.
 */
abstract class Hilt_WinningDialogActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        (this as WinningDialogActivity).let {
            it.analyticsTracker = UiRouterManager()
            it.reportHelperService = AppRouter.analytics()
            it.imageService = AppRouter.getImageService()
            it.resourceProvider = ReportHelper()
            it.currency = ConfigFlags.currencyCode()
        }
        super.onCreate(savedInstanceState)
    }
}
