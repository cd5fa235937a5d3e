/*
 * Observes user validation for the view lifecycle and passes each non-null result through handle
 * to onResponseIsUserValid inside doInBackground.
 */
package com.velravio.quamera.views

internal fun QuameRaBase.observeUserValid() {
    fhViewModel.observeUserValidateLiveData().observe(viewLifecycleOwner) {
        it?.let {
            doInBackground(block = {
                handle(it.status, it.error) {
                    onResponseIsUserValid(it)
                }
            })
        }
    }
}
