package com.velravio.commons.models.enums

/** Which bet history a page is read from: the live one, or the archive after it. */
enum class PagingFetchType { VIEW_MORE, ARCHIVE_MORE }
