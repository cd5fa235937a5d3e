package com.velravio.common.framework.network

/** The games envelope under the name the newer games import. */
typealias HTTPResponse<T> = com.velravio.commons.remote.model.HTTPResponse<T>
