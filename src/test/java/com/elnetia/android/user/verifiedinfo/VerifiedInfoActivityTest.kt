package com.elnetia.android.user.verifiedinfo

import android.content.Intent
import android.view.View
import com.elnetia.android.account.international.waitUntil
import com.elnetia.android.databinding.ActivityVerifiedInfoBinding
import com.elnetia.standin.StandIn
import com.google.gson.JsonParser
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class VerifiedInfoActivityTest {

    private fun open(token: String?): ActivityVerifiedInfoBinding {
        val intent = Intent(RuntimeEnvironment.getApplication(), VerifiedInfoActivity::class.java)
        // The extra is only put when a token is given, so `open(null)` tests an intent that has no
        // such extra at all, rather than one holding null.
        token?.let { intent.putExtra("EXTRA_VERIFY_TOKEN", it) }
        val activity = Robolectric.buildActivity(VerifiedInfoActivity::class.java, intent).setup().get()
        // The first child of `android.R.id.content` is the layout the activity set, so binding it
        // gives typed access to the same views the activity shows.
        return ActivityVerifiedInfoBinding.bind(activity.findViewById<View>(android.R.id.content).let { (it as android.view.ViewGroup).getChildAt(0) })
    }

    @Test
    fun listsTheSignedInUsersVerifiedDetails() {
        val body = """{"email":"player@standin.test","password":"standin1"}""".toRequestBody("application/json".toMediaType())
        val request = Request.Builder().url(StandIn.baseUrl() + "patron/account/int/login").post(body).build()
        // `use` closes the response. `body!!` fails the test if the login answer has no body, and
        // the token is read from `data.accessToken`.
        val token = OkHttpClient().newCall(request).execute().use {
            JsonParser.parseString(it.body!!.string()).asJsonObject.getAsJsonObject("data").get("accessToken").asString
        }
        val b = open(token)
        waitUntil { b.recycler.visibility == View.VISIBLE }
        assertEquals(1, b.recycler.adapter!!.itemCount)
    }

    @Test
    fun withoutAVerificationTokenItSaysNothingIsVerifiedYet() {
        val b = open(null)
        assertEquals(View.VISIBLE, b.groupNoVerifiedYet.visibility)
        assertEquals(View.GONE, b.stateLayout.visibility)
    }

    @Test
    fun aTokenOfNoSessionShowsTheRetryState() {
        val b = open("no-such-session")
        // The test passes only if, within `waitUntil`'s time, the state layout is shown and
        // clickable while the list stays hidden.
        waitUntil { b.stateLayout.visibility == View.VISIBLE && b.recycler.visibility != View.VISIBLE && b.stateLayout.isClickable }
    }
}
