package fd

/** A Pix random key (EVP): a UUID, 8-4-4-4-12 hex digits. */
class EvpValidator : Validator {
    private val pattern = Regex("^[0-9a-fA-F]{8}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{12}$")

    override fun isValid(value: String): Boolean = pattern.matches(value.trim())
}
