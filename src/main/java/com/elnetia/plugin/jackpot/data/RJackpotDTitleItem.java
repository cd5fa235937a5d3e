package com.elnetia.plugin.jackpot.data;

/**
 * The ticket's header: the bet, its result and the gift used.
 */
public class RJackpotDTitleItem extends RBetDataBase {
    public JackpotBet bet;
    public int winningStatus;
    public String refundAmount;
    public String shortId;
    public long createTime;
    public int favorType;
    public String favorAmount;
    public boolean showDividerLine;

    @Override
    public int getType() {
        return TYPE_TITLE;
    }
}
