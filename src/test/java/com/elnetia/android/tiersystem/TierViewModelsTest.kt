package com.elnetia.android.tiersystem

import ah.TierAccountRequest
import com.elnetia.android.auth.AccountHelper
import com.elnetia.android.royalty.awaitMain
import com.elnetia.android.royalty.signIn
import com.elnetia.android.tiersystem.ui.TierLevelUpgradeViewModel
import com.elnetia.android.tiersystem.ui.TierSystemGuideViewModel
import java.io.File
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

        viewModel.share(RuntimeEnvironment.getApplication(), info)
        awaitMain { viewModel.shareUri.value != null }
        assertTrue(File(viewModel.shareUri.value!!.path!!).length() > 0)
    }
}
