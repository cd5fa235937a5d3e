/*
 * Plain data holder for a jackpot period, with betType defaulting to an empty string.
 */
package com.elnetia.plugin.jackpot.data;

import java.util.List;

public class JackpotData {
    public String periodNumber;
    public long deadline;
    public String betType = "";
    public int status;
    public List<JackpotElement> elements;
    public List<Winnings> winnings;
}
