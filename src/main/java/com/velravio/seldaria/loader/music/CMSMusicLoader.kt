/*
 * Downloads a long music track from a CMS URL into the app cache and registers its local path with
 * a builder. load derives a folder under cacheDir from the page and key. It reuses a file there
 * only if MediaPlayer can prepare it. Otherwise it wipes the folder, streams the HTTP body into a
 * temp file and renames it into place. The new file is then checked again, and failure at any step
 * throws; on success the path is added to the MusicResourceBuilder under the original CMS value.
 */
package com.velravio.seldaria.loader.music

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.velravio.seldaria.CMSDataType
import com.velravio.seldaria.CMSRes
import com.velravio.seldaria.loader.CMSMediaLoader
import java.io.File
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.OkHttpClient
import okhttp3.Request

class CMSMusicLoader(
    private val context: Context
) : CMSMediaLoader<MusicResourceBuilder> {
    override val type: CMSDataType
        get() = CMSDataType.LongMusic

    override fun createResourceBuilder(): MusicResourceBuilder = MusicResourceBuilder()

    /**
     * Example: page "home", key "bgm" and cmsValue "a/b/song.mp3" give folder "home__bgm" and
     * localPath "<cacheDir>/home__bgm/song.mp3".
     */
    override suspend fun load(data: CMSRes.Data, cmsValue: String, builder: MusicResourceBuilder) {
        val page = data.page
        val key = data.key
        val cacheDir = context.cacheDir
        val folderName = getSoundFolderName(page, key)
        // Takes the text after the last slash, so the final path segment of the URL becomes the
        // cached file name.
        val fileName = cmsValue.split("/").last()
        val localPath = getLocalSoundPath(cacheDir.absolutePath, page, key, fileName)
        // A cached file counts only if MediaPlayer can prepare it, so a present but unplayable
        // file is downloaded again.
        if (!checkLongMusic(localPath)) {
            val musicDir = File(cacheDir, folderName)
            // Removes earlier or partial files for this page and key so the folder holds only the
            // new download.
            if (musicDir.exists()) {
                musicDir.deleteRecursively()
            }
            if (!musicDir.exists()) {
                musicDir.mkdirs()
            }
            // Writing under a .tmp name and renaming afterwards keeps an unfinished download from
            // appearing under the final file name.
            val tmpFile = File(musicDir, "$fileName.tmp")
            val musicFile = File(musicDir, fileName)
            val response = FirebasePerfOkHttpClient.execute(
                OkHttpClient().newCall(
                    Request.Builder()
                        .url(cmsValue)
                        .build()
                )
            )
            // use closes the response and its body whether the copy succeeds or throws.
            response.use {
                if (!it.isSuccessful)
                    throw Exception("HTTP error: ${it.code}")

                val inputStream =
                    it.body?.byteStream() ?: throw Exception("No response body")
                val buffer = ByteArray(8192)
                // Copies the body in 8192-byte chunks until read returns -1 at the end of the
                // stream.
                tmpFile.outputStream().use { output ->
                    while (true) {
                        val read = inputStream.read(buffer)
                        if (read == -1) break
                        output.write(buffer, 0, read)
                    }
                }
                val isRenamed = tmpFile.renameTo(musicFile)
                if (isRenamed.not())
                    throw Exception("$tmpFile rename failed")
            }

            // Confirms the downloaded file is playable, not merely present.
            if (checkLongMusic(localPath).not())
                throw Exception("Music download failed $data $cmsValue")
        }
        // Reached either with a playable cached file or after a verified download.
        builder.addResource(cmsValue, localPath)
    }

    // Returns true when the file at localPath can be prepared by MediaPlayer.
    private suspend fun checkLongMusic(localPath: String): Boolean {
        val player = MediaPlayer()
        return suspendCancellableCoroutine { continuation ->
            runCatching {
                player.setDataSource(context, Uri.parse(localPath))
                player.setOnPreparedListener {
                    continuation.resume(true)
                    runCatching { player.release() }
                }
                player.setOnErrorListener { _, _, _ ->
                    continuation.resume(false)
                    runCatching { player.release() }
                    // Returning true marks the error as handled, so MediaPlayer does not go on to
                    // call an OnCompletionListener.
                    true
                }
                player.prepareAsync()
            }.onFailure {
                continuation.resume(false)
                runCatching { player.release() }
            }
            continuation.invokeOnCancellation {
                runCatching { player.release() }
            }
        }.also {
            runCatching { player.release() }
        }
    }

    /**
     * The same helper builds both the folder name and the full path, so the two always agree.
     */
    private fun getSoundFolderName(page: String, key: String): String = "${page}__${key}"

    private fun getLocalSoundPath(
        localPath: String,
        page: String,
        key: String,
        name: String
    ): String {
        return "$localPath/${getSoundFolderName(page, key)}/$name"
    }
}
