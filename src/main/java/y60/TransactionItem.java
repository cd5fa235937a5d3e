package y60;

import androidx.annotation.NonNull;

import gameitems.GameItem;

/** A row of the bet slip's bottom sheet: a transaction; a tap opens the transaction list. */
public final class TransactionItem implements GameItem {
    private final String text;

    public TransactionItem(@NonNull String text) {
        this.text = text;
    }

    @NonNull
    @Override
    public String toString() {
        return text;
    }
}
