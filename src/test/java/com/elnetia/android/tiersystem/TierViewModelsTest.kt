package com.elnetia.android.tiersystem

import ah.TierAccountRequest
import android.provider.OpenableColumns
import androidx.core.content.FileProvider
import com.elnetia.android.auth.AccountHelper
import com.elnetia.android.royalty.awaitMain
import com.elnetia.android.royalty.signIn
import com.elnetia.android.tiersystem.ui.TierLevelUpgradeViewModel
import com.elnetia.android.tiersystem.ui.TierSystemGuideViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import zg.TierSystemUseCase

@RunWith(RobolectricTestRunner::class)
class TierViewModelsTest {

    private fun signedInUseCase() = TierSystemUseCase().also {
        signIn()
        runBlocking { it.updateAccount(TierAccountRequest(AccountHelper.getInstance().account!!, null, null)) }
    }

    @Test
    fun theGuideShowsTheUsersTierAndTheOfferedTiers() {
        val viewModel = TierSystemGuideViewModel(signedInUseCase())
        viewModel.loadTierLevelGuideData()
        awaitMain { viewModel.guide.value != null }
        val guide = viewModel.guide.value!!
        assertEquals(TierLevel.ONE, guide.level)
        assertEquals(60f, guide.currentTier.progress)
        // the stand-in offers tiers 0 to 4; tier 5 is not offered, so it has no card
        assertEquals(TierLevel.values().take(5), guide.levels.map { it.level })
        assertTrue(guide.levels[1].benefits.isNotEmpty())
    }

    @Test
    fun theUpgradedPageSharesAnImageOfTheTierReached() {
        val viewModel = TierLevelUpgradeViewModel(signedInUseCase())
        viewModel.loadTierLevelInfo()
        awaitMain { viewModel.tierInfo.value != null }
        val info = viewModel.tierInfo.value!!
        assertEquals("Stand-in Player", info.name)
        assertEquals(TierLevel.ONE, info.tierLevelInfo.level)

        forgetEarlierTestsFileProviderFolders()
        viewModel.share(RuntimeEnvironment.getApplication(), info)
        awaitMain { viewModel.shareUri.value != null }
        // the app that takes the share reads the image through the app's file provider, not by a path to its own files
        val uri = viewModel.shareUri.value!!
        assertEquals("content", uri.scheme)
        val size = RuntimeEnvironment.getApplication().contentResolver.query(uri, null, null, null, null)!!
            .use { it.moveToFirst(); it.getLong(it.getColumnIndexOrThrow(OpenableColumns.SIZE)) }
        assertTrue(size > 0)
    }
}

/** FileProvider keeps, for the whole run, the folders of the first application it lent a file of (an earlier test's). */
internal fun forgetEarlierTestsFileProviderFolders() =
    (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
