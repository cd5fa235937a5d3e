package aa

import android.graphics.Bitmap
import com.elnetia.android.util.Text

/** The in-house captcha's image: none yet, the image with the key its answer is checked under, or why none came. */
sealed class CaptchaState {
    object None : CaptchaState()
    data class Image(val image: Bitmap, val key: String) : CaptchaState()
    data class Error(val message: Text) : CaptchaState()
}
