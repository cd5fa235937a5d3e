package hp

/** The kind of a gift, by the number the server gives it (a gift's `kind`). */
enum class GiftKind(val value: Int) {
    CASH(1),
    DISCOUNT(2),
    FREE_BET(3);

    object GiftKindParser {
        /** The kind of the number, or null for a number no kind has. */
        @JvmStatic
        fun fromValue(value: Int): GiftKind? = entries.firstOrNull { it.value == value }
    }
}
