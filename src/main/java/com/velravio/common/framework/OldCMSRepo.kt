/*
 * Contract for storing a language code and fetching a list of URLs, returning files through a
 * callback.
 */
package com.velravio.common.framework

import android.content.Context

import java.io.File
import java.util.ArrayList

interface OldCMSRepo {
    fun getLanguageCode(): String
    fun setLanguageCode(value: String)
    fun cmsApiCalls(Urls: ArrayList<String>,  callback: (ArrayList<File>) -> Unit, context: Context)
}
