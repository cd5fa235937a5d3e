package com.elnetia.plugin.elmelio.activities

import android.content.Context
import android.content.Intent
import com.elnetia.android.activity.BaseActivity

/**
 * The rating popup the winning popup hands over to (WinningEvent.OpenRating). No line of the tree draws it or
 * says when it is asked for: only its intent is written here, and it is not in the manifest.
 */
class ValmeVoDialogActivity : BaseActivity() {
    companion object {
        fun createIntent(context: Context): Intent = Intent(context, ValmeVoDialogActivity::class.java)
    }
}
