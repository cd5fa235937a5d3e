/*
 * Common contract for live list items: each one exposes a LiveViewType.
 */
package com.elnetia.plugin.elmelio.live.data


interface AlnoNiaData {
    val viewType: LiveViewType
}
