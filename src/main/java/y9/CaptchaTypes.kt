package y9

import com.elnetia.android.account.international.verify.ResendMethod

/** Picks the captcha type of a request from where it comes from. */
object CaptchaTypes {

    /** A sign-up code is sent again under its own type; any other flow resends a reset code. */
    fun fromArgs(args: ResendMethod): CaptchaType =
        if (args.type == "register") CaptchaType.INT_REGISTER_RESEND else CaptchaType.INT_RESET_PASSWORD
}
