package com.velravio.aldaza.vibration;

/** The game's vibrations; type is an ObjectBallCollisionData result code. */
public interface VibrationEffect {
    void vibrate(int type);
}
