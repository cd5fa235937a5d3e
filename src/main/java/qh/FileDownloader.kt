/*
 * Downloads one file with OkHttp and reports to a DownloadListener on the main thread. download
 * calls onStart, builds the request and enqueues it. save runs on OkHttp's thread, streams the
 * body into the folder that folder() picks, and returns SUCCESS or FAILED, which is then posted to
 * onFinish. Instances come only from create and share one lazily built OkHttpClient.
 */
package qh

import android.content.Context
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
import java.io.File
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * Downloads one file from [url] into the Downloads folder as [fileName]: the public one below Android 10 (the
 * storage permission is asked first), the app's own above. Progress and the result go to the listener.
 */
class FileDownloader private constructor(
    private val context: Context,
    private val url: String?,
    private val fileName: String,
) {
    enum class DownloadResult { SUCCESS, FAILED }

    private val main = Handler(Looper.getMainLooper())

    fun download(listener: DownloadListener) {
        listener.onStart()
        // A missing or malformed url makes the builder throw IllegalArgumentException. That ends
        // the download as FAILED at once, on the calling thread.
        val request = try {
            Request.Builder().url(url.orEmpty()).build()
        } catch (e: IllegalArgumentException) {
            listener.onFinish(DownloadResult.FAILED)
            return
        }
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                main.post { listener.onFinish(DownloadResult.FAILED) }
            }

            override fun onResponse(call: Call, response: Response) {
                // use closes the response once save returns or throws. The result is posted so
                // that onFinish runs on the main thread like the other callbacks.
                val result = response.use { save(it, listener) }
                main.post { listener.onFinish(result) }
            }
        })
    }

    private fun save(response: Response, listener: DownloadListener): DownloadResult {
        val body = response.body
        // An HTTP error status gives FAILED before any file is created.
        if (!response.isSuccessful || body == null) return DownloadResult.FAILED
        val file = File(folder(), fileName)
        return try {
            val total = body.contentLength()
            var done = 0L
            body.byteStream().use { input ->
                file.outputStream().use { output ->
                    val buffer = ByteArray(BUFFER)
                    while (true) {
                        val read = input.read(buffer)
                        if (read < 0) break
                        output.write(buffer, 0, read)
                        done += read
                        // An unknown length gives a contentLength of -1, and then no progress is
                        // posted. For a 2,000-byte body, after 1,000 bytes the progress is
                        // 1000*100/2000 = 50.
                        if (total > 0) {
                            val progress = (done * 100 / total).toInt()
                            main.post { listener.onProgress(progress) }
                        }
                    }
                }
            }
            DownloadResult.SUCCESS
        } catch (e: IOException) {
            // A read or write error deletes the partly written file, so no truncated download is
            // left behind.
            file.delete()
            DownloadResult.FAILED
        }
    }

    private fun folder(): File {
        @Suppress("DEPRECATION")
        val folder = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        } else {
            // Without external storage, the app's private files folder is used instead.
            context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) ?: File(context.filesDir, "Download")
        }
        return folder.apply { mkdirs() }
    }

    companion object {
        private const val BUFFER = 8192
        private val client by lazy { OkHttpClient() }

        @JvmStatic
        fun create(context: Context, url: String?, fileName: String): FileDownloader =
            FileDownloader(context.applicationContext, url, fileName)
    }
}
