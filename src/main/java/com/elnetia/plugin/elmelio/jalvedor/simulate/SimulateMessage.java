package com.elnetia.plugin.elmelio.jalvedor.simulate;

/** A notice of the simulated bets the bet slip shows: its title and message. */
public class SimulateMessage {

    public final String title;
    public final String message;

    public SimulateMessage(String title, String message) {
        this.title = title;
        this.message = message;
    }
}
