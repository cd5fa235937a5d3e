package slip;

/** The bet slip's bet type as last chosen (1 single, 2 multiple, 3 system; 0 while the list is rebuilt). */
public final class BetTypeStore {

    private static int betType;

    private BetTypeStore() {
    }

    public static void setBetType(int type) {
        betType = type;
    }
}
