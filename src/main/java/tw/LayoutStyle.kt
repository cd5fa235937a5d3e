package tw

/**
 * How a list row's outcome cell lays out its text (OutcomeButton's `layoutStyle` attribute): [CLASSIC] shows the
 * odds alone, centred; [TITLED] shows the market title with the odds at the end.
 */
enum class LayoutStyle(val value: Int) {
    CLASSIC(0),
    TITLED(1);

    companion object {
        /** The style of an attribute value; an unknown value is [CLASSIC], the attribute's default. */
        @JvmStatic
        fun fromValue(value: Int): LayoutStyle = entries.firstOrNull { it.value == value } ?: CLASSIC
    }
}
