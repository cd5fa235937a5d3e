package com.elnetia.android.activity

import androidx.appcompat.app.AppCompatActivity

/** A base of the app's screens. */
open class BaseActivity2 : AppCompatActivity()
