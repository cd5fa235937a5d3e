/*
 * Toggles a market's favorite state on the server once an account is available, and logs a live or
 * pre-market click event. toggleFavorite asks AccountHelper for an account, and the callback
 * builds a key and enqueues either a remove or an add call, keeping one request in pendingCall.
 * When the raw response succeeds, favorites are refetched and onSuccess runs. As a lifecycle
 * observer, it cancels the pending request in onDestroy.
 */
package com.elnetia.plugin.elmelio.event

import android.accounts.Account
import android.app.Activity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.elnetia.android.auth.AccountHelper
import com.elnetia.android.data.BaseResponse
import com.elnetia.android.data.SimpleResponseWrapper
import com.elnetia.plugin.elmelio.data.Market
import di.AppRouter
import mapper.OrderMapper
import network.ApiClient
import retrofit2.Call

class FavoriteHelper : DefaultLifecycleObserver {

    /**
     * Holds only the latest request; each new toggle cancels the previous one before replacing it.
     */
    private var pendingCall: Call<BaseResponse<Void>>? = null

    fun toggleFavorite(
        activity: Activity?,
        sportId: String,
        market: Market,
        onSuccess: () -> Unit
    ) {
        AccountHelper.getInstance().demandAccount(activity) { account, accessDenied ->
            requestFavoriteChange(sportId, market, activity, onSuccess, account, accessDenied)
        }

        // Logged on every toggle attempt, whether or not an account is later obtained.
        if (market.isLive) {
            AppRouter.analytics().logEvent("LiveMarket_FavoriteClick")
        } else {
            AppRouter.analytics().logEvent("PreMarket_FavoriteClick")
        }
    }

    private fun requestFavoriteChange(
        sportId: String,
        market: Market,
        activity: Activity?,
        onSuccess: () -> Unit,
        account: Account?,
        accessDenied: Boolean
    ) {
        // Without an account no request is sent and any pending call is left untouched.
        if (account == null) {
            return
        }
        // Cancelled first so two quick taps cannot leave an add and a remove in flight together.
        cancelPendingCall()
        val key = OrderMapper.favoriteKey(sportId, market.product.toString(), market.id)
        // Already a favorite: remove it, otherwise add it
        pendingCall = if (market.isUserFavorite) {
            ApiClient.Holder.get().removeFavorite(key)
        } else {
            ApiClient.Holder.get().addFavorite(key)
        }
        pendingCall?.enqueue(FavoriteResponse(activity, onSuccess))
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Cancels the in-flight request so it does not outlive the observed owner.
        cancelPendingCall()
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    private fun cancelPendingCall() {
        pendingCall?.cancel()
        pendingCall = null
    }

    private class FavoriteResponse(
        activity: Activity?,
        private val onSuccess: () -> Unit
    ) : SimpleResponseWrapper<Void>(activity) {

        override fun onResponse() {
            if (isRawResponseSuccessful) {
                // Runs only on a successful raw response; favorites are refetched before the
                // caller's callback.
                AccountHelper.getInstance().fetchMyFavorite()
                onSuccess.invoke()
            }
        }
    }
}
