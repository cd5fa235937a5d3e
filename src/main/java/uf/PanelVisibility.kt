package uf

/** The quick panel's visibility: asked to show or hide, and shown or hidden. */
enum class PanelVisibility {
    REQUIRE_TO_SHOW,
    REQUIRE_TO_HIDE,
    SHOWED,
    HIDED,
}
