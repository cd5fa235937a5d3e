package com.velravio.talrivik.presentation

import com.velravio.talrivik.domain.SBException
import kotlinx.coroutines.awaitCancellation

/**
 * Only a blocked-user error is handled here; any other throwable falls through the when and the
 * function returns normally.
 */
internal suspend fun TalriVikViewModel.updateWalletError(e: Throwable) {
    when (e) {
        is SBException.UserBlockedException -> {
           handleError(e)
           // A blocked user gets no further wallet updates; suspend until cancelled
           awaitCancellation()
        }
    }
}
