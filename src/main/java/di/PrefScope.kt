package di

/** A group of settings kept in its own preferences file. */
enum class PrefScope(val fileName: String) {
    DEFAULT("elnetia_default"),
    BO_CONFIG("elnetia_bo_config"),
    FLEXIBET("elnetia_flexibet"),
    SHOW_SIMULATE_DIALOG("elnetia_show_simulate_dialog"),
}
