package uistate

import com.elnetia.plugin.personal.domain.PersonalCodeItem

/** What the personal page's code list tells the page once: a save of the editor that failed or went through. */
sealed class PersonalCodeEvent {
    data class Failed(val message: String) : PersonalCodeEvent()

    object Saved : PersonalCodeEvent()
}

/**
 * The personal page's code list: the codes loaded so far (public ones, or with [isDrafts] the hidden ones), whether
 * more pages follow, and the editor: whether it is open and the codes it will hide or show again on save.
 */
data class PersonalCodeListState(
    val codes: List<PersonalCodeItem> = emptyList(),
    val page: Int = 0,
    val hasMore: Boolean = false,
    val isDrafts: Boolean = false,
    val isEditing: Boolean = false,
    val toHide: Set<String> = emptySet(),
    val toShow: Set<String> = emptySet(),
)
