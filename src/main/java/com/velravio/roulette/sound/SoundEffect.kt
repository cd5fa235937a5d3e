package com.velravio.roulette.sound

/** The game's sounds, by the ids of RouletteOnlineSoundRes. */
interface SoundEffect {
    fun brightenBgMusic()
    fun dimBgMusic()
    fun play(soundId: Int)
    fun playInfinitely(soundId: Int)
    fun stop()
}
