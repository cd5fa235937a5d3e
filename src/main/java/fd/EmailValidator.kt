package fd

/** An e-mail address: a local part, "@", and a domain with a dot. */
class EmailValidator : Validator {
    private val pattern = Regex("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$")

    override fun isValid(value: String): Boolean = pattern.matches(value.trim())
}
