package me

/** The avatar shown for the signed-in account: its picture ([imageUrl], null: none set, the default picture shows). */
data class AvatarData(val imageUrl: String?) {
    /** The avatar's details (the tier system delivers an avatar only with a signed-in account's tier). */
    val info: AvatarData get() = this
}
