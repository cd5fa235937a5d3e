package stake;

/** A stake as the player typed it (text), with the bet type it was typed for (0: the slip's own). */
public class StakeInfo {

    private final int type;
    private final String stake;

    public StakeInfo(int type, String stake) {
        this.type = type;
        this.stake = stake;
    }

    public String getStake() {
        return stake;
    }
}
