package com.elnetia.plugin.personal.ui.activitys

import com.elnetia.android.activity.BaseActivity2

/** The personal pages' base: an app screen. */
abstract class BasePersonalActivity : BaseActivity2()
