package com.elnetia.repository

import android.os.Looper
import com.elnetia.android.royalty.awaitMain
import com.elnetia.repository.imageBOConfigs.ImageBOConfigRepo
import com.elnetia.repository.imageBOConfigs.ImageBOConfigRepo.ImageKey
import com.elnetia.repository.imageBOConfigs.ImageBOConfigRepo.LoadResult
import di.PrefScope
import di.PreferenceHelper
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * In a sandbox of its own: the repository is one object per process, whose observers start from a message on the main
 * looper, and a test that never runs the looper (runBlocking) lets Robolectric drop that message at its end.
 */
@Config(instrumentedPackages = ["com.elnetia.repository.imageBOConfigs"])
@RunWith(RobolectricTestRunner::class)
class ImageBOConfigRepoTest {

    private val app = RuntimeEnvironment.getApplication()

    private fun stored() = PreferenceHelper.getString(app, PrefScope.BO_CONFIG, "pref-key-sporty_soccer__main_bg", "")!!

    /** The repository is one object for the process: earlier tests' app starts leave their state in it. */
    @Before
    fun resetTheProcessWideCache() {
        ImageBOConfigRepo.scheduleReset()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theAppStartFetchesTheImagesIntoStorage() {
        app.onCreate()
        awaitMain { stored().isNotEmpty() }
        assertTrue(stored(), stored().endsWith("cms/assets/sporty_soccer__main_bg.png"))
    }

    @Test
    fun aKeyWithNoCacheIsFetchedFromTheBackOfficeAndStored() {
        var result: LoadResult? = null
        ImageBOConfigRepo.observe(app, ImageKey.SPORTY_SOCCER__MAIN_BG) { result = it }
        awaitMain { result != null }

        assertTrue(stored(), stored().endsWith("cms/assets/sporty_soccer__main_bg.png"))
        // The remote config stand-in keeps images for 0 ms: fresh data from the API is already expired.
        assertTrue(result.toString(), (result as LoadResult.Error).throwable is ImageBOConfigRepo.ExpiredImmediatelyException)
    }
}
