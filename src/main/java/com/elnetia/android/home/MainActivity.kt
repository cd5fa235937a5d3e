package com.elnetia.android.home

import com.elnetia.android.activity.BaseActivity2

/** The app's main screen (its tabs are the start part's). */
class MainActivity : BaseActivity2()
