package com.elnetia.plugin.elmelio.eventdetail

import android.content.Context
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import com.elnetia.android.auth.AccountHelper
import com.elnetia.android.service.ReportHelperService

/**
 * The event page's widgets' base: lays out [layoutId] and hands the streaming widget its services in place of Hilt's
 * generated base (no Hilt processor runs here).
 */
abstract class BaseEventDetailFragment(@LayoutRes layoutId: Int) : Fragment(layoutId) {

    override fun onAttach(context: Context) {
        (this as? EventDetailWidgetStreamingFragment)?.let {
            it.accountHelper = AccountHelper.getInstance()
            it.reportHelperService = ReportHelperService()
        }
        super.onAttach(context)
    }
}
