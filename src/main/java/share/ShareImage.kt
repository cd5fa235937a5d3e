package share

import android.content.Context
import android.content.Intent
import android.net.Uri

/** Offers the image at [uri] to the apps that take shared images. */
fun shareImage(context: Context, uri: Uri) {
    val intent = Intent(Intent.ACTION_SEND)
        .setType("image/png")
        .putExtra(Intent.EXTRA_STREAM, uri)
        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    context.startActivity(Intent.createChooser(intent, null))
}
