package com.velravio.sportyherov2.repositories

/** The game type the shared promotion service is asked for. */
enum class GameTypeHardwired {
    SPORTY_HERO,
}
