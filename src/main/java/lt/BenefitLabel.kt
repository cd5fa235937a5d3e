package lt

/** The text of one tier benefit, as the benefit rows show it. */
typealias BenefitLabel = CharSequence
