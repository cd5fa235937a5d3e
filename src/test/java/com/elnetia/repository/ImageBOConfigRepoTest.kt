package com.elnetia.repository

import com.elnetia.android.royalty.awaitMain
import com.elnetia.repository.imageBOConfigs.ImageBOConfigRepo
import com.elnetia.repository.imageBOConfigs.ImageBOConfigRepo.ImageKey
import com.elnetia.repository.imageBOConfigs.ImageBOConfigRepo.LoadResult
import di.PrefScope
import di.PreferenceHelper
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ImageBOConfigRepoTest {

    @Test
    fun aKeyWithNoCacheIsFetchedFromTheBackOfficeAndStored() {
        val app = RuntimeEnvironment.getApplication()
        var result: LoadResult? = null
        ImageBOConfigRepo.observe(app, ImageKey.SPORTY_SOCCER__MAIN_BG) { result = it }
        awaitMain { result != null }

        val stored = PreferenceHelper.getString(app, PrefScope.BO_CONFIG, "pref-key-sporty_soccer__main_bg", "")
        assertTrue(stored, stored!!.endsWith("cms/assets/sporty_soccer__main_bg.png"))
        // The remote config stand-in keeps images for 0 ms: fresh data from the API is already expired.
        assertTrue(result.toString(), (result as LoadResult.Error).throwable is ImageBOConfigRepo.ExpiredImmediatelyException)
    }
}
