package y9

import com.elnetia.android.account.international.verify.ResendMethod
import com.elnetia.android.otp.OtpUnify

/** Picks the captcha type of a request from where it comes from. */
object CaptchaTypes {

    /** A sign-up code is sent again under its own type; any other flow resends a reset code. */
    fun fromArgs(args: ResendMethod): CaptchaType =
        if (args.type == "register") CaptchaType.INT_REGISTER_RESEND else CaptchaType.INT_RESET_PASSWORD

    /** A code for a sign-up goes under the sign-up's captcha; any other code sent to a phone under the reset's. */
    fun fromOtpData(data: OtpUnify.Data): CaptchaType =
        if (data.otpType == "register") CaptchaType.INT_REGISTER else CaptchaType.INT_RESET_PASSWORD

    /** The captcha type a payment request names ([type]: its value or name); any other is the transfer's. */
    fun fromType(type: String): CaptchaType =
        CaptchaType.entries.firstOrNull { it.value.equals(type, true) || it.name.equals(type, true) }
            ?: CaptchaType.TRANSFER_ENABLE
}
