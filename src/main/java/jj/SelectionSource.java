package jj;

/**
 * Where a bet slip selection was picked, as the place-bet request sends it ("source"): DEFAULT for a selection added
 * on a sports page (no other place of the app sets one).
 */
public enum SelectionSource {
    DEFAULT(0);

    private final int source;

    SelectionSource(int source) {
        this.source = source;
    }

    public int getSource() {
        return source;
    }
}
