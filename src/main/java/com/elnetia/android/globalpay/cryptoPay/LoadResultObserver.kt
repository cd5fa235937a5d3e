/*
 * Handles each state of one deletion request. Every emission first hides the loading indicator,
 * and only Loading shows it again. A success bizCode closes the screen, any other bizCode opens a
 * failure dialog with a retry, and an Error emission shows a toast and logs the throwable.
 */
package com.elnetia.android.globalpay.cryptoPay

import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner
import com.google.gson.JsonObject
import com.elnetia.android.data.BaseResponse
import di.ToastUtils
import com.renvato.app.android.R
import v7.Resource

/**
 * One-shot observer for the deleteWalletAddress result. Loading shows the spinner, and bizCode
 * 10000 finishes the screen.
 */
internal class LoadResultObserver(
    private val data: LiveData<Resource<out BaseResponse<JsonObject>>>,
    private val owner: LifecycleOwner,
    private val activity: CryptoEditWalletActivity,
) : (Resource<out BaseResponse<JsonObject>>) -> Unit {
    override fun invoke(res: Resource<out BaseResponse<JsonObject>>) {
        // Hiding first means a Success or Error always clears the spinner left by a previous
        // Loading.
        activity.hideLoading()
        when (res) {
            is Resource.Success -> {
                res.data.let {
                    if (it.bizCode == BaseResponse.SUCCESS) {
                        activity.finish()
                    } else {
                        // The server message can be null here. The retry listener calls loadWallet
                        // again.
                        activity.showFailureDialog(activity.getString(R.string.common_feedback__something_went_wrong), it.message, LoadClickListener(activity))
                    }
                }
            }
            is Resource.Error -> {
                // An Error offers no retry dialog, so the user has to confirm the delete again.
                ToastUtils.showToast(R.string.common_feedback__something_went_wrong_please_try_again_later_thank_you, 0)
                ky.Logger.tag("FT_INT").error(res.throwable)
            }
            is Resource.Loading -> {
                activity.showLoading()
            }
            else -> Unit
        }
        // After any non-Loading state, every observer that this owner has on this LiveData is
        // removed. Later emissions are ignored until loadWallet registers a new one.
        if (res !is Resource.Loading) {
            data.removeObservers(owner)
        }
    }
}
