package com.velravio.aldaza.sound;

/** The game's sounds. */
public interface SoundEffect {
    void playAmbiance();

    void stopAmbiance();

    void playWindowPop();

    void playBetChipSelected();

    void playBallKicked();

    /** hitResult is an ObjectBallCollisionData result code. */
    void playHitSound(int hitResult);

    void playCelebration();

    void playButtonPressed();
}
