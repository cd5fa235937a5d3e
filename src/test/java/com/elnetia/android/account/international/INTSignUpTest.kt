/*
 * Walks through the sign-up flow of INTAuthActivity against the backend, from the e-mail form to
 * the code step, and through a country change that adds a CPF field. Fields are bound through the
 * generated view bindings, and later pauses long enough for the screens' double-tap guard between
 * two clicks on the same button.
 */
package com.elnetia.android.account.international

import android.content.Intent
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.elnetia.android.account.international.registration.country.INTSignUpCountryFragment
import com.elnetia.android.account.international.registration.email.INTSignUpEmailFragment
import com.elnetia.android.account.international.verify.INTVerifyFragment
import com.elnetia.android.account.international.widget.CPFNumberView
import com.elnetia.android.auth.AccountHelper
import com.elnetia.android.databinding.CpfNumberBinding
import com.elnetia.android.databinding.IntSignUpCountryFragmentBinding
import com.elnetia.android.databinding.IntSignUpEmailFragmentBinding
import com.elnetia.android.databinding.IntVerifyFragmentBinding
import com.renvato.app.android.R
import java.time.Duration
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class INTSignUpTest {

    private fun signUpScreen(): INTAuthActivity {
        // The KEY_IS_SIGN_UP extra makes the activity start on the sign-up form instead of log-in.
        val intent = Intent(RuntimeEnvironment.getApplication(), INTAuthActivity::class.java).putExtra("KEY_IS_SIGN_UP", true)
        return Robolectric.buildActivity(INTAuthActivity::class.java, intent).setup().get()
    }

    /** Lets the 350 ms double-tap guard of the screens pass. */
    private fun later() {
        // 400 ms of real time and 400 ms of main looper time both exceed the 350 ms guard.
        Thread.sleep(400)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
    }

    @Test
    fun signUpWithTheDefaultCountryGoesFromTheEmailFormToTheCodeAndOpensTheAccount() {
        val activity = signUpScreen()
        waitUntil { activity.currentFragment() is INTSignUpEmailFragment }
        val b = IntSignUpEmailFragmentBinding.bind(activity.currentFragment()!!.requireView())
        // Eight UUID characters give a new address on each run, so the sign-up never meets an
        // account left by an earlier run.
        val email = "s${UUID.randomUUID().toString().take(8)}@standin.test"
        b.g.setText(email)
        b.l.passwordView.setText("abc")
        b.b.isChecked = true
        b.d.isChecked = true
        waitUntil { b.f.isEnabled }
        b.f.performClick()
        // With the three-character password "abc" the click opens an alert whose message is the
        // password length rule, and the screen stays on the form.
        waitUntil { org.robolectric.shadows.ShadowDialog.getLatestDialog()?.isShowing == true }
        val alert = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        assertEquals(
            activity.getString(R.string.account_password_rule_length),
            alert.requireViewById<android.widget.TextView>(android.R.id.message).text.toString(),
        )
        alert.dismiss()
        assertTrue(activity.currentFragment() is INTSignUpEmailFragment)

        // "abc12345" has eight characters; the second click comes soon after the first, so later
        // is needed before it.
        b.l.passwordView.setText("abc12345")
        later()
        b.f.performClick()
        waitUntil { activity.currentFragment() is INTVerifyFragment }
        val v = IntVerifyFragmentBinding.bind(activity.currentFragment()!!.requireView())
        // Each character of the mailed code goes into its own input box, box i getting character
        // i.
        mailedCode(email).forEachIndexed { i, c -> v.otpInput.inputList[i].setText(c.toString()) }
        waitUntil { v.next.isEnabled }
        v.next.performClick()
        waitUntil { AccountHelper.getInstance().isLogin }
        assertEquals(email, AccountHelper.getInstance().lastAccount)
    }

    @Test
    fun brazilAsksForTheCpfAndAnUnusableOneShowsTheCodesMessage() {
        val activity = signUpScreen()
        waitUntil { activity.currentFragment() is INTSignUpEmailFragment }
        val form = IntSignUpEmailFragmentBinding.bind(activity.currentFragment()!!.requireView())
        // Clicking the view with id config_change_action opens the country screen.
        form.p.requireViewById<android.view.View>(R.id.config_change_action).performClick()
        waitUntil { activity.currentFragment() is INTSignUpCountryFragment }

        val c = IntSignUpCountryFragmentBinding.bind(activity.currentFragment()!!.requireView())
        val countries = c.popupCountry
        // Measures and lays out the list so view holders can be created and bound by hand.
        countries.measure(0, 0); countries.layout(0, 0, 1000, 2000)
        // Binds a holder for each position until one shows "Brazil"; first throws if no row
        // matches.
        val brazil = (0 until countries.adapter!!.itemCount).first {
            val holder = countries.adapter!!.createViewHolder(countries, 0)
            @Suppress("UNCHECKED_CAST")
            (countries.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>).bindViewHolder(holder, it)
            (holder.itemView as android.widget.TextView).text == "Brazil"
        }
        // A new holder is bound at Brazil's position and clicked, which selects it and lets Next
        // turn on.
        val holder = countries.adapter!!.createViewHolder(countries, 0)
        @Suppress("UNCHECKED_CAST")
        (countries.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>).bindViewHolder(holder, brazil)
        holder.itemView.performClick()
        waitUntil { c.next.isEnabled }
        c.next.performClick()
        waitUntil { activity.currentFragment() is INTSignUpEmailFragment }

        val b = IntSignUpEmailFragmentBinding.bind(activity.currentFragment()!!.requireView())
        // Once Brazil is chosen, a single CPFNumberView is added, and its first child is bound as
        // the CPF layout.
        waitUntil { b.j.childCount == 1 }
        val cpf = CpfNumberBinding.bind((b.j.getChildAt(0) as CPFNumberView).getChildAt(0))
        // Eleven equal digits give the not-valid-or-already-used message and keep the form from
        // being sent.
        cpf.cpfEditText.setText("11111111111")
        waitUntil { cpf.tvError.text.isNotEmpty() }
        assertEquals(
            activity.getString(R.string.register_login_int__cpf_is_not_valid_or_already_used_error_message),
            cpf.tvError.text.toString(),
        )
        assertFalse(b.f.isEnabled)
    }
}
