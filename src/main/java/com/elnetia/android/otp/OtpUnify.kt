package com.elnetia.android.otp

/** What an OTP step is for and where its code goes. */
class OtpUnify {

    /**
     * The phone (dialling code and number, in the forms the requests name them), the account and e-mail, the channel the
     * code goes through, the kind of code asked for, and a session's token and code.
     */
    data class Data(
        var phoneCountryCode: String? = null,
        var phone: String? = null,
        var bizType: String? = null,
        var otpType: String? = null,
        var source: String? = null,
        var mobile: String? = null,
        var mobilePrefix: String? = null,
        var countryCode: String? = null,
        var verificationMobilePrefix: String? = null,
        var targetPhoneNumberExt: String? = null,
        var targetCountryCode: String? = null,
        var sportyId: String? = null,
        var email: String? = null,
        var channel: String? = null,
        var token: String? = null,
        var otpCode: String? = null,
    )
}
