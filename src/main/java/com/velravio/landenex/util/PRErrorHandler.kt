package com.velravio.landenex.util

import com.velravio.commons.utils.ErrorHandler

/** Pocket rockets' error dialog: the games' error messages and actions. */
object PRErrorHandler : ErrorHandler()
