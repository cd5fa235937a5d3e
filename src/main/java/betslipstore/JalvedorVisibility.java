package betslipstore;

/** Whether the bet slip screen is open, and whether the player dismissed it (swiped it down or closed it). */
public final class JalvedorVisibility {

    private static final JalvedorVisibility INSTANCE = new JalvedorVisibility();

    private boolean open;
    private boolean dismissed;

    private JalvedorVisibility() {
    }

    public static JalvedorVisibility getInstance() {
        return INSTANCE;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public void setDismissed(boolean dismissed) {
        this.dismissed = dismissed;
    }

    /** The slip is closing. */
    public void notifyClosing() {
        open = false;
    }
}
