package com.elnetia.plugin.jackpot.data;

/**
 * One event of a jackpot ticket: the teams, the outcomes picked, the result once known, and whether the picks hit
 * (status: 0 open, 1 hit, 2 missed).
 */
public class JackpotElement {
    public String eventId;
    public String home;
    public String away;
    public String picks;
    public String result;
    public int status;
}
