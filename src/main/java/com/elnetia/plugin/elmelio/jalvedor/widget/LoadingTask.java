package com.elnetia.plugin.elmelio.jalvedor.widget;

/** What the bet slip waits for while its loading view shows (the slices also call it LoadStep). */
public enum LoadingTask {
    INIT,
    PULL_TAX_CONFIG,
    GET_BONUS,
    GET_FLEXIBET
}
