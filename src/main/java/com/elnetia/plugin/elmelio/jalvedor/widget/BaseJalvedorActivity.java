package com.elnetia.plugin.elmelio.jalvedor.widget;

import com.elnetia.android.activity.BaseActivity2;

/**
 * The bet slip's base screen (the slices call it BaseJalvedorActivity and JalvedorBaseActivity): an app screen. The
 * members the slices read from it (stake limits, the footer helper, the odds and bonus providers) are not written yet:
 * they come with the bet slip's own types.
 */
public abstract class BaseJalvedorActivity extends BaseActivity2 {
}
