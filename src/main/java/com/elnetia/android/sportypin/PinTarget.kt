package com.elnetia.android.sportypin

/** What a PIN guards; the back end keeps a PIN status for each. */
enum class PinTarget {
    WITHDRAW,
}
