package event

/** What the tag news screen asks its fragment to do. */
sealed class NewsEvent {
    object Close : NewsEvent()
    object Back : NewsEvent()
    data class OpenArticle(val articleId: String, val type: String?) : NewsEvent()
}
