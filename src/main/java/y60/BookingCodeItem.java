package y60;

import androidx.annotation.NonNull;

import gameitems.GameItem;

/** A row of the bet slip's bottom sheet: a booking code; a tap loads it into the slip. */
public final class BookingCodeItem implements GameItem {
    private final String code;

    public BookingCodeItem(@NonNull String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    @NonNull
    @Override
    public String toString() {
        return code;
    }
}
