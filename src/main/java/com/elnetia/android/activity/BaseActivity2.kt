package com.elnetia.android.activity

import androidx.appcompat.app.AppCompatActivity

/** A base of the app's screens; a screen can ask to be kept when the app's language changes. */
open class BaseActivity2 : AppCompatActivity() {

    /** Whether this screen stays as it is when the app's language changes. */
    var isKeepActivity = false
        private set

    fun keepActivity() {
        isKeepActivity = true
    }

    fun disableKeepActivity() {
        isKeepActivity = false
    }
}
