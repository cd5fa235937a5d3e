package uf

import yf.QuickPanelItem

/** The back office's quick-panel config as sent: its shortcuts. */
class QuickPanelConfigBody(val sections: List<Shortcut>?) {
    class Shortcut(val id: String?, val title: String?, val favourite: Boolean?)
}

/** The quick panel's shortcuts, as the panel keeps them. */
data class QuickPanelConfig(val items: List<QuickPanelItem>)

object QuickPanelConfigMapper {
    /** The config's shortcuts that have an id and a title; null when none has (nothing to show, the saved one stays). */
    fun map(body: QuickPanelConfigBody): QuickPanelConfig? {
        val items = body.sections.orEmpty().mapNotNull { section ->
            val id = section.id?.takeIf { it.isNotBlank() } ?: return@mapNotNull null
            val title = section.title?.takeIf { it.isNotBlank() } ?: return@mapNotNull null
            QuickPanelItem(id, title, section.favourite == true)
        }
        return items.takeIf { it.isNotEmpty() }?.let { QuickPanelConfig(it) }
    }
}
