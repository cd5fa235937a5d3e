/*
 * Exposes fixed string keys through one shared instance, plus a DiceNumber enum listing six
 * numbered values followed by SPORTY.
 */
package com.velravio.pelnobex.constants;

import org.jetbrains.annotations.NotNull;

public final class PelnoBexConstant {
    /**
     * Created eagerly when the class loads; the getters read no fields, so every call returns the
     * same literal.
     */
    public static final PelnoBexConstant INSTANCE = new PelnoBexConstant();

    public enum DiceNumber {
        ONE,
        TWO,
        THREE,
        FOUR,
        FIVE,
        SIX,
        /**
         * SPORTY has ordinal 6, after ONE through SIX at ordinals 0 to 5.
         */
        SPORTY
    }

    @NotNull
    public final String getBOTTLE() {
        // The returned value includes a trailing slash.
        return "Bottle/";
    }

    @NotNull
    public final String getSPIN_DA_BOTTLE_SOUND() {
        return "SPIN_DA_BOTTLE_SOUND";
    }

    @NotNull
    public final String getSPIN_DA_BOTTLE_MUSIC() {
        return "SPIN_DA_BOTTLE_MUSIC";
    }

    @NotNull
    public final String getSPIN_DA_BOTTLE_ONE_TAP() {
        return "SPIN_DA_BOTTLE_ONE_TAP";
    }
}
