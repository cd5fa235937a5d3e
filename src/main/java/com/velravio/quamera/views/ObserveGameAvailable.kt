/*
 * Observes game availability for the view lifecycle. Each non-null result is processed inside
 * doInBackground, where handle receives its status and error before onResponseIsGameAvailable gets
 * the result.
 */
package com.velravio.quamera.views

import com.velravio.commons.remote.model.ResultWrapper

internal fun QuameRaBase.observeGameAvailable() {
    fhViewModel.observeGameAvailableData().observe(viewLifecycleOwner) {
        it?.let {
            doInBackground(block = {
                // A 503 response is reported with the dedicated error code 8002
                if (it.error?.code == 503) {
                    showErrorResult(activity, ResultWrapper.GenericError(8002, null))
                } else {
                    handle(it.status, it.error) {
                        onResponseIsGameAvailable(it)
                    }
                }
            })
        }
    }
}
