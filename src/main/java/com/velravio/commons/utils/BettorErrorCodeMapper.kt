/*
 * Turns bettor error codes into localized text through one shared mapper that reads the resources
 * listed in the code table.
 */
package com.velravio.commons.utils

import android.content.Context

class BettorErrorCodeMapper private constructor(context: Context) {
    // Resolves each error code's string resource once, on first use
    private val errorMap: Map<Int, String> by lazy {
        BettorErrorCodes.errorCodes.mapValues { (_, res) ->
            context.getString(res)
        }
    }

    fun getStringConstant(errorCode: Int): String {
        // Unlisted codes, such as 80200, yield an empty string, not null.
        return errorMap[errorCode] ?: ""
    }

    companion object {
        private var instance: BettorErrorCodeMapper? = null

        fun getInstance(context: Context): BettorErrorCodeMapper {
            if (instance == null) {
                // Holds the application context, not the caller's.
                instance = BettorErrorCodeMapper(context.applicationContext)
            }
            return instance!!
        }
    }
}
