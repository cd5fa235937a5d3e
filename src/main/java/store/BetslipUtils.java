package store;

import com.elnetia.plugin.elmelio.data.BookingData;
import com.elnetia.plugin.taxConfig.data.TaxConfig;

import java.math.BigDecimal;

import common.AmountUtils;

/** The bet slip's helpers: a loaded booking waiting for the slip to open, and the excise tax of a stake. */
public final class BetslipUtils {

    private static BookingData pendingBooking;

    private BetslipUtils() {
    }

    public static BookingData getPendingBooking() {
        return pendingBooking;
    }

    public static void setPendingBooking(BookingData booking) {
        pendingBooking = booking;
    }

    /** The tax of the stake, as the bet-placed page shows it. */
    public static String calculateExciseTax(TaxConfig taxConfig, double stake) {
        return AmountUtils.toDisplayString(taxConfig.calculateTax(BigDecimal.valueOf(stake), BigDecimal.ONE));
    }
}
