package display

import android.content.res.Resources

object DisplayUtils {
    fun screenWidth(): Int = Resources.getSystem().displayMetrics.widthPixels
}
