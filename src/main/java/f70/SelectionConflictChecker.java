package f70;

/** A booked selection that conflicts with one in the bet slip: what the player chose. */
public final class SelectionConflictChecker {

    private SelectionConflictChecker() {
    }

    public interface Callback {
        /** The booked selection takes the place of the slip's one. */
        void onAccept();

        /** The slip keeps its own selection. */
        void onReject();
    }
}
