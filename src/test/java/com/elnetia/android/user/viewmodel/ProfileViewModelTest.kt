package com.elnetia.android.user.viewmodel

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import com.elnetia.android.account.international.AccountViewModelFactory
import com.elnetia.android.account.international.signInThroughLogIn
import com.elnetia.android.account.international.waitUntil
import com.elnetia.android.auth.AccountHelper
import com.elnetia.android.home.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ProfileViewModelTest {

    /**
     * Each call uses a new `ViewModelStore`, so every call creates its own model and nothing is
     * shared between tests.
     */
    private fun viewModel() = ViewModelProvider(ViewModelStore(), AccountViewModelFactory(RuntimeEnvironment.getApplication()))[
        ProfileViewModel::class.java]

    @Test
    fun theProfileAndTheAvatarFramedByTheTierComeFromTheSignedInAccount() {
        signInThroughLogIn()
        // the Me tab hands the signed-in account to the tier system, which delivers the avatar with the tier
        Robolectric.buildActivity(MainActivity::class.java).setup().use { controller ->
            controller.get().selectTab(3)
            val vm = viewModel()
            vm.fetchPersonalProfileData()
            // The fetch is asynchronous, so the test polls until `personalProfile` holds a value
            // before dereferencing it with `!!`.
            waitUntil { vm.personalProfile.value != null }
            val profile = vm.personalProfile.value!!
            assertEquals("Stand-in Player", profile.nickname)
            assertTrue(profile.avatarUrl!!.endsWith("standin/image/avatar-10001"))

            vm.loadAvatarData()
            // `updateAvatarUrl` is only called once `profile` has a value, because the wait and
            // the assertion after it dereference `profile.value` with `!!`.
            waitUntil { vm.profile.value != null }
            // the avatar takes the picture the profile brought
            vm.updateAvatarUrl()
            // Waits until the avatar's image matches the URL `AccountHelper` holds. The assertion
            // then ties that URL to the one the fetched profile carried.
            waitUntil { vm.profile.value!!.imageUrl == AccountHelper.getInstance().avatarUrl }
            assertEquals(profile.avatarUrl, vm.profile.value!!.imageUrl)
        }
    }

    @Test
    fun thePageShowsWhatTheBackEndSavedAndStaysHiddenWhenItRefuses() {
        val vm = viewModel()
        // nobody signed in: the back end refuses, so the page is not public
        vm.togglePersonalPage(true)
        // A refusal still sets a value (false), so the wait is for any value, not for true.
        waitUntil { vm.personalPageVisible.value != null }
        assertFalse(vm.personalPageVisible.value!!)

        signInThroughLogIn()
        vm.togglePersonalPage(true)
        // The same model is reused after sign-in, so this also shows that an earlier refusal does
        // not stop later toggles from being applied.
        waitUntil { vm.personalPageVisible.value == true }
        vm.togglePersonalPage(false)
        waitUntil { vm.personalPageVisible.value == false }
    }
}
