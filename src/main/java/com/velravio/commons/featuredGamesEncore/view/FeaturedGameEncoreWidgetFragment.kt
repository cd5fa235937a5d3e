package com.velravio.commons.featuredGamesEncore.view

/**
 * Query key and value that tag deep links as coming from featured games.
 */
private const val DEEP_LINK_SOURCE = "source"

private const val DEEP_LINK_SOURCE_FEATURED_GAMES = "featured_games"

private const val COUNTRY_CODE = "COUNTRY_CODE"

private const val LANGUAGE_CODE = "LANGUAGE_CODE"
