package com.elnetia.plugin.jackpot.data;

import java.util.List;

/**
 * A jackpot ticket with its period: its events, what it won, and the period's prize table. Status 0 is running,
 * 1 won, 2 lost (a settled ticket can be deleted from the history).
 */
public class JackpotBet {
    public String id;
    public int status;
    public String betType = "";
    public String periodNumber;
    public String maxWinnings;
    public List<JackpotElement> elements;
    public List<Winnings> orderWinnings;
    public List<Winnings> periodWinnings;
}
