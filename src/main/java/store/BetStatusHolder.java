package store;

/** Whether the bet slip's last bet was placed. */
public final class BetStatusHolder {

    private static final BetStatusHolder INSTANCE = new BetStatusHolder();

    private boolean betPlaced;

    private BetStatusHolder() {
    }

    public static BetStatusHolder getInstance() {
        return INSTANCE;
    }

    public void setBetPlaced(boolean placed) {
        betPlaced = placed;
    }
}
