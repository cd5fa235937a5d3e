package com.elnetia.android.user.viewmodel

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import com.elnetia.android.account.international.AccountViewModelFactory
import com.elnetia.android.account.international.signInThroughLogIn
import com.elnetia.android.account.international.waitUntil
import com.elnetia.android.data.BaseResponse
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import v7.Resource
import xh.UpdateNicknameResult
import y9.CaptchaType

@RunWith(RobolectricTestRunner::class)
class ChangeUserInfoViewModelTest {

    private fun viewModel(): ChangeUserInfoViewModel {
        signInThroughLogIn()
        return ViewModelProvider(ViewModelStore(), AccountViewModelFactory(RuntimeEnvironment.getApplication()))[
            ChangeUserInfoViewModel::class.java]
    }

    /**
     * Null whenever `changeResult` holds anything other than a `Resource.Success`, since the safe
     * cast fails and `?.data` then short-circuits.
     */
    private fun answer(vm: ChangeUserInfoViewModel): BaseResponse<String>? =
        (vm.changeResult.value as? Resource.Success<BaseResponse<String>>)?.data

    @Test
    fun aNewEmailIsSavedBehindItsCaptchaAndAMalformedOneGetsTheBackEndsMessage() {
        val vm = viewModel()
        vm.changeEmail(CaptchaType.CHANGE_EMAIL, "new.player@standin.test")
        waitUntil { vm.changeResult.value is Resource.Success }
        assertEquals("new.player@standin.test", answer(vm)!!.data)

        vm.changeEmail(CaptchaType.CHANGE_EMAIL, "not-an-email")
        // A malformed address still comes back as `Resource.Success`, with the refusal carried in
        // the body as bizCode 19000. Waiting on the Resource kind would return at once, because
        // the previous answer was already a Success, so the wait checks the code instead.
        waitUntil { answer(vm)?.bizCode == 19000 }
        assertEquals("Please enter a valid e-mail address", answer(vm)!!.message)
    }

    @Test
    fun aNicknameTooShortIsRefusedAndAValidOneSaved() {
        val vm = viewModel()
        vm.updateNickname("ab")
        // Any value will do here: "ab" has 2 characters, below the minimum of 3, so the answer
        // expected is a `Failure` rather than a `Success`.
        waitUntil { vm.nicknameResult.value != null }
        assertEquals(
            UpdateNicknameResult.Failure(19000, "A nickname has 3 to 16 letters, digits or underscores"),
            vm.nicknameResult.value
        )

        vm.updateNickname("Striker_9")
        waitUntil { vm.nicknameResult.value is UpdateNicknameResult.Success }
        assertEquals("Striker_9", (vm.nicknameResult.value as UpdateNicknameResult.Success).nickname)
    }
}
