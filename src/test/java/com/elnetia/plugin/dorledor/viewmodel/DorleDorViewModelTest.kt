package com.elnetia.plugin.dorledor.viewmodel

import com.elnetia.android.account.international.AccountServices
import com.elnetia.android.account.international.data.model.LoginResponse
import com.elnetia.android.data.BaseResponse
import com.elnetia.android.royalty.awaitMain
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import v7.Resource

/** The web support page's sign-in (no screen of the tree holds the view model) against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class DorleDorViewModelTest {

    private fun login(viewModel: DorleDorViewModel, password: String): List<Resource<BaseResponse<LoginResponse>?>> {
        val seen = ArrayList<Resource<BaseResponse<LoginResponse>?>>()
        // `observeForever` needs no lifecycle owner, so values are delivered as soon as they are
        // set on the main looper.
        viewModel.login("player@standin.test", password).observeForever { seen += it }
        // Stops at the second value, so the helper assumes the sign-in emits loading and then one
        // answer.
        awaitMain { seen.size == 2 }
        return seen
    }

    @Test
    fun theSignInLoadsThenAnswersTheSessionOrTheBackEndsRefusal() {
        val viewModel = DorleDorViewModel(AccountServices.repository)

        val signedIn = login(viewModel, "standin1")
        assertEquals(Resource.Loading, signedIn[0])
        val session = (signedIn[1] as Resource.Success).data!!
        assertTrue(session.isSuccessful)
        assertTrue(session.data.accessToken.isNotEmpty())

        // A wrong password is not a `Resource` error: the call still succeeds, and the refusal
        // comes in the body as bizCode 11601 with its message.
        val refused = (login(viewModel, "wrong-password")[1] as Resource.Success).data!!
        assertEquals(11601, refused.bizCode)
        assertEquals("Incorrect account or password", refused.message)
    }
}
