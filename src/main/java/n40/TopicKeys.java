package n40;

import xl.DorroTia;

/**
 * The push topics a bet slip selection listens on: its sport's live event changes (status) and live market changes
 * (odds), as the live pages subscribe them (vn.LiveSocketUseCase).
 */
public final class TopicKeys {

    private TopicKeys() {
    }

    public static String getEventTopic(DorroTia selection) {
        return "liveOdds^event^" + selection.event.sportId;
    }

    public static String getBetTopic(DorroTia selection) {
        return "liveOdds^market^" + selection.event.sportId;
    }
}
