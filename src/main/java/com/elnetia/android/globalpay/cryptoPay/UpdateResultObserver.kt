/*
 * Handles each state of one rename request in the same way as LoadResultObserver. A success
 * bizCode closes the screen, any other bizCode opens a failure dialog that retries the update, an
 * Error shows a toast and logs, and Loading shows the spinner.
 */
package com.elnetia.android.globalpay.cryptoPay

import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner
import com.google.gson.JsonObject
import com.elnetia.android.data.BaseResponse
import di.ToastUtils
import com.renvato.app.android.R
import v7.Resource

internal class UpdateResultObserver(
    private val data: LiveData<Resource<out BaseResponse<JsonObject>>>,
    private val owner: LifecycleOwner,
    private val activity: CryptoEditWalletActivity,
) : (Resource<out BaseResponse<JsonObject>>) -> Unit {
    override fun invoke(res: Resource<out BaseResponse<JsonObject>>) {
        // Runs on every emission, so the spinner goes away unless this emission is Loading again.
        activity.hideLoading()
        when (res) {
            is Resource.Success -> {
                res.data.let {
                    if (it.bizCode == BaseResponse.SUCCESS) {
                        activity.finish()
                    } else {
                        // The retry rebuilds the payload, so any name edits made since the first
                        // attempt are sent.
                        activity.showFailureDialog(activity.getString(R.string.common_feedback__something_went_wrong), it.message, UpdateClickListener(activity))
                    }
                }
            }
            is Resource.Error -> {
                ToastUtils.showToast(R.string.common_feedback__something_went_wrong_please_try_again_later_thank_you, 0)
                ky.Logger.tag("FT_INT").error(res.throwable)
            }
            is Resource.Loading -> {
                activity.showLoading()
            }
            else -> Unit
        }
        // Detaching on the first non-Loading state keeps each request's observer from reacting
        // after its result. A later updateWallet call registers its own observer.
        if (res !is Resource.Loading) {
            data.removeObservers(owner)
        }
    }
}
