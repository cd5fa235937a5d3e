package com.elnetia.plugin.yyg.data;

import java.util.List;

/**
 * A participant's purchases in one round: who (curPhone), whether the participant won, and each purchase.
 */
public class ParticipationDetailsData {
    public String curPhone;
    public boolean curWin;
    public List<ShareData> entityList;
}
