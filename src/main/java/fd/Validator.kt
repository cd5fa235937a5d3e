package fd

/** Checks one typed value (a Pix key) for its format. */
interface Validator {
    fun isValid(value: String): Boolean
}
