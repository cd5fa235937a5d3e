package com.elnetia.plugin.elmelio.live.data

import `in`.LiveViewType

/**
 * Each section row carries its own viewType, so mixed rows can share one list.
 */
interface AlnoNiaData {
    val viewType: LiveViewType
}
