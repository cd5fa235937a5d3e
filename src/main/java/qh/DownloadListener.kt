package qh

import android.content.Intent
import java.io.File

/** Hears how a [FileDownloader] download goes; the callbacks run on the main thread. */
interface DownloadListener {
    fun onProgress(progress: Int)

    fun onStart()

    fun onFinish(status: FileDownloader.DownloadResult)

    /** The intent a notification of the finished [file] would open, or null for none. */
    fun createNotificationIntent(file: File): Intent?

    /** The intent that opens the finished [file]. */
    fun createOpenIntent(file: File): Intent
}
