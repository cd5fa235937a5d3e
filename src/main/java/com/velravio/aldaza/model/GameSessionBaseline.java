package com.velravio.aldaza.model;

import java.util.List;

/** The payout multipliers by shot (GET /api/session/baseline); isValid is false when they could not be loaded. */
public class GameSessionBaseline {
    public boolean isValid;
    private List<Float> multipliers;

    public GameSessionBaseline(boolean isValid) {
        this.isValid = isValid;
    }

    public List<Float> getMultipliers() {
        return multipliers;
    }
}
