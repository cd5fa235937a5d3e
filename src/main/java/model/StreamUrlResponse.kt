package model

/** A native player's stream: its URL and the player's shape (height over width). */
data class StreamUrlResponse(val url: String, val player: Player) {
    data class Player(val playerRatio: Float)
}
