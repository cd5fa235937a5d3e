/*
 * Checks CaptchaInHouseViewModel end to end. loaded() starts collecting the captcha repo's status
 * flow into statuses, builds the view model, loads request 7 and waits for an image. answer()
 * types the text and then sends Verify, in that order, so the verify step sees the typed value.
 * The first test reads the image's code through mailedCode, keyed by "captcha:" plus the image
 * key, and expects Started(7), then Verified for 7, and in time a Closed status. The second test
 * expects the back end's mismatch message and a new image key.
 */
package com.elnetia.android.account.otp.inhouseCaptcha

import aa.CaptchaEvent
import aa.CaptchaState
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import ca.CaptchaInHouseRepo.Status
import com.elnetia.android.account.international.AccountServices
import com.elnetia.android.account.international.AccountViewModelFactory
import com.elnetia.android.account.international.mailedCode
import com.elnetia.android.account.international.waitUntil
import com.elnetia.android.util.Text
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CaptchaInHouseViewModelTest {

    /**
     * Filled by the collector in loaded(). JUnit creates a new test instance for each method, so
     * each test starts with an empty list.
     */
    private val statuses = mutableListOf<Status>()

    private fun loaded(): CaptchaInHouseViewModel {
        // Collection starts before load, so Started(7) is the first element that statuses
        // receives. On the Unconfined dispatcher the collector begins running at once, on the
        // calling thread.
        CoroutineScope(Dispatchers.Unconfined).launch { AccountServices.captchaInHouseRepo.status.collect { statuses += it } }
        val vm = ViewModelProvider(ViewModelStore(), AccountViewModelFactory(RuntimeEnvironment.getApplication()))[CaptchaInHouseViewModel::class.java]
        vm.load(7, "in-house")
        waitUntil { vm.stateFlow.value.captcha is CaptchaState.Image }
        return vm
    }

    private fun CaptchaInHouseViewModel.answer(text: String) {
        onEvent(CaptchaEvent.Input(TextFieldValue(text)))
        onEvent(CaptchaEvent.Verify)
    }

    /**
     * The cast throws if the captcha is not yet an Image, so call this only after loaded() has
     * returned.
     */
    private val CaptchaInHouseViewModel.key get() = (stateFlow.value.captcha as CaptchaState.Image).key

    @Test
    fun theImagesDigitsPassTheCaptchaAndItsTokenGoesToTheRequest() {
        val vm = loaded()
        vm.answer(mailedCode("captcha:${vm.key}"))
        waitUntil { statuses.any { it is Status.Closed } }
        assertEquals(Status.Started(7), statuses.first())
        assertEquals(7, (statuses[1] as Status.Verified).requestId)
    }

    @Test
    fun aWrongAnswerShowsTheBackEndsMessageAndANewImage() {
        val vm = loaded()
        val first = vm.key
        vm.answer("00000x")
        // The test waits for both conditions together, a non-empty message and a key different
        // from the first one, because either one alone would let the assertions run too early.
        waitUntil { vm.stateFlow.value.message != Text.Empty && (vm.stateFlow.value.captcha as? CaptchaState.Image)?.key != first }
        assertEquals(Text.of("The characters do not match, try again"), vm.stateFlow.value.message)
        assertNotEquals(first, vm.key)
    }
}
