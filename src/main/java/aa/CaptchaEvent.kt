package aa

import androidx.compose.ui.text.input.TextFieldValue

/** What the user does on the in-house captcha: asks for another image, types, sends the answer, or leaves. */
sealed class CaptchaEvent {
    object Refresh : CaptchaEvent()
    object UpdateImage : CaptchaEvent()
    object Verify : CaptchaEvent()
    data class Input(val value: TextFieldValue) : CaptchaEvent()
}
