package com.elnetia.android.config.data

/** The number prefixes that tell which mobile-money channel serves a phone number. */
data class PhonePrefixData(val payChId: Int, val prefixNumbers: List<String?>?)
