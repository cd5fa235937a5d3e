package com.velravio.commons.tournament.util

/** The page the tournament's rules HTML is shown in: white text of the sheet's size on a transparent page. */
object TournamentHtmlTemplate {

    fun styledHtml(html: String): String =
        "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">" +
            "<style>body{margin:0;background:transparent;color:#FFFFFF;font-family:sans-serif;font-size:12px;}</style>" +
            "</head><body>$html</body></html>"
}
