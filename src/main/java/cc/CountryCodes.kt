package cc

/** The countries the app serves, as lower-case ISO codes. */
object CountryCodes {
    @JvmField
    val values = listOf("ng", "gh", "ke", "tz", "ug", "zm", "br")

    private val dialCodes = mapOf(
        "ng" to "234", "gh" to "233", "ke" to "254", "tz" to "255", "ug" to "256", "zm" to "260", "br" to "55",
    )

    /** The dialling code of the signed-in account's country (Nigeria's when none is known). */
    @JvmStatic
    fun defaultCountryCode(): String =
        dialCodes[com.elnetia.android.auth.AccountHelper.getInstance().countryCode?.lowercase()] ?: dialCodes.getValue("ng")
}
