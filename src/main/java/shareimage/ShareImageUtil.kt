package shareimage

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.core.content.FileProvider
import com.elnetia.android.fileprovider.MyFileProvider
import java.io.File

/** Saves an image to share as a PNG file: in the cache ([inCache]) or the app's files, lent out by [MyFileProvider]. */
object ShareImageUtil {
    fun saveBitmap(context: Context, bitmap: Bitmap, inCache: Boolean): Uri {
        val dir = File(if (inCache) context.cacheDir else context.filesDir, "share").apply { mkdirs() }
        val file = File(dir, "share_${System.currentTimeMillis()}.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return FileProvider.getUriForFile(context, MyFileProvider.authority(context.packageName), file)
    }
}
