package aa

/** The body of a request for a code to a phone; the back end reads the fields the request's form sets. */
data class SendOtpRequest(
    val phoneCountryCode: String? = null,
    val phone: String? = null,
    val bizType: String? = null,
    val otpType: String? = null,
    val source: String? = null,
    val mobile: String? = null,
    val mobilePrefix: String? = null,
    val countryCode: String? = null,
    val verificationMobilePrefix: String? = null,
    val mobileNumber: String? = null,
    val mobileCountryCode: String? = null,
    val sportyId: String? = null,
    val email: String? = null,
    val channel: String? = null,
)
