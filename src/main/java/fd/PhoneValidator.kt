package fd

/** A mobile number typed after the country prefix: area code and number, 10 or 11 digits. */
class PhoneValidator : Validator {
    private val pattern = Regex("^\\d{10,11}$")

    override fun isValid(value: String): Boolean = pattern.matches(value.trim())
}
