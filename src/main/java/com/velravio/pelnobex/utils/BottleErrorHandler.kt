package com.velravio.pelnobex.utils

import com.velravio.commons.utils.ErrorHandler

/** Spin-da-bottle's error dialogs: the games' shared codes, messages and actions. */
object BottleErrorHandler : ErrorHandler()
