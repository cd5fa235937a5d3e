package com.elnetia.android.account.register

import android.os.Bundle
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import com.renvato.app.android.R

/** Tells the new user that the account is open; continue closes it. */
class AccRegistrationSuccessActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.account_registration_success)
        requireViewById<Button>(R.id.registration_success_continue).setOnClickListener {
            setResult(RESULT_OK)
            finish()
        }
    }
}
