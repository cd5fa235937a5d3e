package feature;

/** Whether an event is an outright (a season's or tournament's winner market) rather than a match, by its id. */
public final class Outrights {

    private Outrights() {
    }

    public static boolean isOutright(String eventId) {
        return eventId != null && (eventId.contains(":outright:") || eventId.contains(":season:")
                || eventId.contains(":simple_tournament:"));
    }
}
