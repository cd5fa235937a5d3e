package report

/** An event the personal pages report through ReportHelperService. */
interface ReportEvent

/** The personal share codes' events: a code tab opened, the code-detail page seen. */
sealed class PersonalCodeEvent : ReportEvent {
    object Tab : PersonalCodeEvent()
    object Page : PersonalCodeEvent()
}

/** The same events for a match's recommended booking codes. */
sealed class RecommendedCodeEvent : ReportEvent {
    object Tab : RecommendedCodeEvent()
    object Page : RecommendedCodeEvent()
}
