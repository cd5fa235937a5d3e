package jalvedor;

/**
 * Whether the bet slip's selections are locked: a bet placement that got no answer in time locks them (no new stakes
 * go out) until the slip is initialised again.
 */
public final class SlipSync {

    private static final SlipSync INSTANCE = new SlipSync();

    private boolean locked;

    private SlipSync() {
    }

    public static SlipSync getInstance() {
        return INSTANCE;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }
}
