/*
 * Checks that a CMS set loaded through CMSUseCase's flow gives its texts and leaves unset any
 * music the CMS has empty. TestSet declares two resources on test_page. TestKey is a separate
 * instance whose keys are used to read the resource that the flow loaded for another TestSet.
 */
package com.velravio.seldaria

import com.velravio.common.framework.GameIsolationKoinContext
import com.velravio.commons.VelraVioManager
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CMSUseCaseTest {

    private open class TestSet(recorder: CMSDetailRecorder = CMSIdRecorder()) : CMSSet(recorder) {
        override val cmsSetId = 7
        val betAmount = cmsRes("test_page", "bet_amount")
        val music = cmsRes("test_page", "background_music", CMSDataType.LongMusic)
    }

    private object TestKey : TestSet()

    @Test
    fun aSetsTextsArriveUnderTheIdsOfItsSharedKeysAndMediaTheCmsLeavesEmptyIsSkipped() = runBlocking {
        VelraVioManager.init(RuntimeEnvironment.getApplication())
        var loaded: CMSResource? = null
        val task = GameIsolationKoinContext.koin.get<CMSUseCase>().createCMSRepoFlow({ TestSet(it) }) { loaded = it }

        val emissions = task.flow.toList()
        /**
         * emitResult passes the final emission to the callback, which stores it in loaded.
         */
        task.emitResult(emissions.last())

        assertEquals(2, task.size)
        /**
         * Each of the two resources adds one to the progress, and the last emission repeats the
         * full count.
         */
        assertEquals(listOf(1, 2, 2), emissions.map { it.progress })
        assertEquals("Bet amount", loaded!!.getString(TestKey.betAmount))
        assertNull(loaded!!.getMusicPath(TestKey.music))
    }
}
