package com.elnetia.plugin.elmelio.chat

import android.content.Context
import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import com.elnetia.android.auth.AccountHelper
import com.elnetia.android.service.ReportHelperService
import y00.UiRouterManager

/**
 * The chat screens' base: lays out [layoutId], hands the chat room its services in place of Hilt's generated base (no
 * Hilt processor runs here), and loads the signed-in player's chat identity (nickname, tier) for the input.
 */
abstract class BaseChatFragment(@LayoutRes layoutId: Int) : Fragment(layoutId) {

    override fun onAttach(context: Context) {
        (this as? LiveEventChatroomFragment)?.let {
            it.uiRouterManager = UiRouterManager()
            it.accountHelper = AccountHelper.getInstance()
            it.reportHelperService = ReportHelperService()
        }
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ChatAccounts.load(AccountHelper.getInstance())
    }
}
