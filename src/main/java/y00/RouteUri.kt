package y00

import android.net.Uri

/** A route to dispatch: a deep link or a web page. */
data class RouteUri(val uri: Uri) {
    constructor(url: String) : this(Uri.parse(url))
}
