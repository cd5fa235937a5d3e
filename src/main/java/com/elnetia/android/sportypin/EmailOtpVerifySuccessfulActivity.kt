/*
 * Shows a success page from its view binding and closes itself after a fixed pause; callers get
 * the launch intent from the companion factory.
 */
package com.elnetia.android.sportypin

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.elnetia.android.activity.BaseActivity2
import com.elnetia.android.databinding.ActivityEmailOtpVerifySuccessfulBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Page with Success Indicator
 */
class EmailOtpVerifySuccessfulActivity : BaseActivity2() {

    companion object {
        /**
         * Lets Java callers call createIntent on the class itself, with no Companion reference.
         */
        @JvmStatic
        fun createIntent(context: Context): Intent {
            return Intent(context, EmailOtpVerifySuccessfulActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityEmailOtpVerifySuccessfulBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // lifecycleScope cancels this coroutine if the activity is destroyed first, so finish runs
        // only on a live page.
        lifecycleScope.launch {
            // Close the page after 2s
            delay(2000)
            finish()
        }
    }
}
