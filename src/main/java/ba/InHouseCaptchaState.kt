package ba

import aa.CaptchaState
import androidx.compose.ui.text.input.TextFieldValue
import com.elnetia.android.util.Text

/** The in-house captcha screen: its image, what is typed, the message shown, and whether a request runs. */
data class InHouseCaptchaState(
    val captcha: CaptchaState = CaptchaState.None,
    val input: TextFieldValue = TextFieldValue(),
    val message: Text = Text.Empty,
    val isLoading: Boolean = false,
)
