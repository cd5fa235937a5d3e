package uistate

import qk.PersonalProfile

/** The personal page's profile as the page shows it. */
sealed class PersonalProfileState {
    object Loading : PersonalProfileState()

    /** No page was asked for (no link). */
    object NoProfile : PersonalProfileState()

    /** The signed-in user has neither a page nor a nickname yet. */
    object Empty : PersonalProfileState()

    /** The signed-in user's own page; null: a nickname is set but the page is not created yet. */
    data class Own(val profile: PersonalProfile?) : PersonalProfileState()

    /** Another user's page; null: the link names no page. */
    data class Other(val profile: PersonalProfile?) : PersonalProfileState()
}
