package xj

/** A screen that a `football://` deep link opens, by its path. */
enum class Destination(private val path: String) {
    HOME("home"),
    VIRTUAL("virtual"),
    AZ_MENU_PROMOTION("azMenuPromotion");

    fun deepLinkPath(): String = path
}
