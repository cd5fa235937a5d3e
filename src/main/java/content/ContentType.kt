package content

/** The kinds of news content; value is the type the news service gives each article. */
enum class ContentType(val value: String) {
    ARTICLE("ARTICLE"),
    VIDEO("VIDEO");

    fun apiName(): String = value
}

/** The page an article or video body is shown in; its one format argument is the body. */
object HtmlTemplate {
    fun template(): String =
        "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">" +
            "<style>body{margin:0;font-family:sans-serif;}img,iframe{max-width:100%%;}</style></head>" +
            "<body>%s</body></html>"
}
