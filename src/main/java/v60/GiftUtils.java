package v60;

import androidx.annotation.Nullable;

import com.elnetia.android.common.gift.data.SelectedGiftData;

import common.AmountUtils;
import java.math.BigDecimal;

/**
 * The gift the bet slip applies: whether gifts are on (simulated bets take none), the gift the player chose, and the
 * amount it adds to the bet.
 */
public final class GiftUtils {

    private static boolean giftEnabled = true;
    @Nullable
    private static SelectedGiftData selectedGift;

    private GiftUtils() {
    }

    public static boolean isGiftEnabled() {
        return giftEnabled;
    }

    public static void setGiftEnabled(boolean enabled) {
        giftEnabled = enabled;
    }

    /** The chosen gift while gifts are on; else null. */
    @Nullable
    public static SelectedGiftData getSelectedGift() {
        return giftEnabled ? selectedGift : null;
    }

    public static void setSelectedGift(@Nullable SelectedGiftData gift) {
        selectedGift = gift;
    }

    /** The chosen gift's value in the API's minor units, when the placer's bet takes a gift; else 0. */
    public static long getBonusAmount(BetPlacer placer) {
        SelectedGiftData gift = getSelectedGift();
        if (gift == null || !placer.takesGift()) return 0L;
        return AmountUtils.toApiAmount(new BigDecimal(gift.getGiftValue()));
    }
}
