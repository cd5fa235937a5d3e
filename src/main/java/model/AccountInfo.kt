package model

/** The signed-in account as the pay pages see it: its sign-in name, the mobile number. */
data class AccountInfo(val phone: String?) {
    fun userInfo(): String? = phone?.takeIf { it.isNotEmpty() }
}
