package domain

/** The lucky wheel's sounds, provided to its view model. */
interface LuckyWheelSoundRes
