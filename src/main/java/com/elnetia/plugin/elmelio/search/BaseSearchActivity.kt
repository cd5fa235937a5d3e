package com.elnetia.plugin.elmelio.search

import com.elnetia.android.activity.BaseActivity2

/** The search screen's base: an app screen. */
abstract class BaseSearchActivity : BaseActivity2()
