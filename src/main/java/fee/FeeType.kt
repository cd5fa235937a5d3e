package fee

/** How a range's fee or bounty is given; configs store it by ordinal. */
enum class FeeType {
    FIXED_AMOUNT,
    RATIO,
}
