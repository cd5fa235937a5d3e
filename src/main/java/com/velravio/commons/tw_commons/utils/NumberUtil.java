/*
 * Formats numbers as US-style decimal strings with at most two fraction digits and no trailing
 * zeros, rounding half up. Every public method, whether named for hints, stakes or plain output,
 * ends in the same shared formatter.
 */
package com.velravio.commons.tw_commons.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public abstract class NumberUtil {

    private static final DecimalFormat formatWithoutZeroDecimal =
            new DecimalFormat("0.##", new DecimalFormatSymbols(Locale.US));

    static {
        // HALF_UP replaces DecimalFormat's default HALF_EVEN, so 1.125 formats as 1.13 rather than
        // 1.12.
        formatWithoutZeroDecimal.setRoundingMode(RoundingMode.HALF_UP);
    }

    /**
     * Converts through double first, so a null value throws NullPointerException and digits beyond
     * double precision are lost before rounding.
     */
    public static String formatWithoutZeroDecimal(BigDecimal value) {
        return formatWithoutZeroDecimal(value.doubleValue());
    }

    public static String formatWithoutZeroDecimal(double value) {
        return formatWithoutZeroDecimal.format(value);
    }

    public static String toHintFormat(BigDecimal value) {
        return toHintFormat(value.doubleValue());
    }

    public static String toHintFormat(double value) {
        return formatWithoutZeroDecimal.format(value);
    }

    public static String toStakeFormat(BigDecimal value) {
        return toStakeFormat(value.doubleValue());
    }

    public static String toStakeFormat(double value) {
        return formatWithoutZeroDecimal.format(value);
    }
}
