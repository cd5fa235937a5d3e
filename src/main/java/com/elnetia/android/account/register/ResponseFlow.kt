package com.elnetia.android.account.register

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import retrofit2.Call

/** The call's answer as a flow (sent on an IO thread when collected); nothing when it fails or has no body. */
internal fun <T : Any> toResponseFlow(call: Call<T>): Flow<T> = flow {
    runCatching { call.execute().body() }.getOrNull()?.let { emit(it) }
}.flowOn(Dispatchers.IO)
