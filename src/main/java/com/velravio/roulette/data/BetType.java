package com.velravio.roulette.data;

import java.math.BigDecimal;

/**
 * The bets of the table (numbers 0 to 12): a number (straight), a column of four, red or black, odd or even, low
 * (1-6) or high (7-12). A bet that wins pays its stake times its odds and gives the stake back; 0 wins only its
 * straight bet.
 */
public enum BetType {
    STRAIGHT(11), COLUMN(2), RED(1), BLACK(1), ODD(1), EVEN(1), LOW(1), HIGH(1);

    /** The red numbers; the others but 0 are black. */
    private static final int[] RED_NUMBERS = {1, 3, 5, 8, 10, 12};

    public final int odds;

    BetType(int odds) {
        this.odds = odds;
    }

    /** Whether this bet on [selection] (the number, or the column 1-3; none for the others) wins when [ball] is drawn. */
    public boolean wins(int selection, int ball) {
        if (ball == 0) return this == STRAIGHT && selection == 0;
        switch (this) {
            case STRAIGHT: return selection == ball;
            case COLUMN: return (ball - 1) % 3 + 1 == selection;
            case RED: return isRed(ball);
            case BLACK: return !isRed(ball);
            case ODD: return ball % 2 == 1;
            case EVEN: return ball % 2 == 0;
            case LOW: return ball <= 6;
            default: return ball >= 7;
        }
    }

    /** What [stake] on this bet returns when [ball] is drawn: the stake and its win, or nothing. */
    public BigDecimal payout(int selection, BigDecimal stake, int ball) {
        return wins(selection, ball) ? stake.multiply(BigDecimal.valueOf(odds + 1)) : BigDecimal.ZERO;
    }

    public static boolean isRed(int number) {
        for (int n : RED_NUMBERS) if (n == number) return true;
        return false;
    }
}
