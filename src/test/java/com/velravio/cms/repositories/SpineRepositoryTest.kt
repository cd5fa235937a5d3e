/*
 * Checks that a download cut off partway leaves nothing that blocks a later attempt. A one-thread
 * local HTTP server answers twice, first with half of a three-entry zip under a header that
 * promises the whole length, then with the whole zip. The first downloadSpine call must fail, and
 * the second, under the same name, must return a result with a png path.
 */
package com.velravio.cms.repositories

import java.io.ByteArrayOutputStream
import java.net.ServerSocket
import java.util.Random
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlin.concurrent.thread
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SpineRepositoryTest {

    @Test
    fun aDownloadCutOffMidwayIsFetchedInFullNextTime() = runBlocking {
        // Each of the three entries gets 4096 bytes from a fresh Random(1), so every run builds
        // the same archive.
        val zip = ByteArrayOutputStream().also { bytes ->
            ZipOutputStream(bytes).use { z ->
                listOf("scene.atlas", "scene.json", "scene.png").forEach { z.putNextEntry(ZipEntry(it)); z.write(ByteArray(4096).also(Random(1)::nextBytes)) }
            }
        }.toByteArray()
        // the first answer breaks off halfway through the zip, the second is whole
        val server = ServerSocket(0)
        // The server thread accepts exactly two connections in order and then ends. Content-Length
        // always states the full size, so the first reply's stream ends before the promised
        // length.
        thread {
            // "sent" is how many zip bytes follow the header: half, rounded down, on the first
            // connection, and all of them on the second.
            listOf(zip.size / 2, zip.size).forEach { sent ->
                server.accept().use { it.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: ${zip.size}\r\nConnection: close\r\n\r\n".toByteArray() + zip.copyOf(sent)) }
            }
        }
        // ServerSocket(0) let the system pick a free port, which is read back here.
        val url = "http://127.0.0.1:${server.localPort}/scene.zip"
        val context = RuntimeEnvironment.getApplication()
        // Each call uses a fresh SpineRepository, so the second call shares no instance state with
        // the failed first one.
        assertTrue(runCatching { SpineRepository().downloadSpine(context, url, "cut") }.isFailure)
        assertNotNull(SpineRepository().downloadSpine(context, url, "cut").pngFilePath)
        server.close()
    }
}
