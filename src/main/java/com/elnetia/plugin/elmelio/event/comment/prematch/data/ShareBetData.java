/*
 * Carries a chosen ticket's share details between screens as a Serializable bean with private
 * fields and plain accessors, so it can travel as an extra under the result key.
 */
package com.elnetia.plugin.elmelio.event.comment.prematch.data;

import java.io.Serializable;

/** What a chosen ticket shares (ChooseActivity's result "key_share_bet_data"): its code, amounts and status text. */
public class ShareBetData implements Serializable {
    private String shareCode;
    private String imageUrl;
    /**
     * The stake is a whole number, while odds, bonus and status are kept as text ready to show.
     */
    private long totalStake;
    private String totalOdds;
    private String totalBonus;
    private String winningStatus;
    /**
     * A boolean field, so its getter uses the is prefix rather than get.
     */
    private boolean allSettled;

    public String getShareCode() { return shareCode; }
    public void setShareCode(String shareCode) { this.shareCode = shareCode; }
    public String getImageUrl() { return imageUrl; }
    public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
    public long getTotalStake() { return totalStake; }
    public void setTotalStake(long totalStake) { this.totalStake = totalStake; }
    public String getTotalOdds() { return totalOdds; }
    public void setTotalOdds(String totalOdds) { this.totalOdds = totalOdds; }
    public String getTotalBonus() { return totalBonus; }
    public void setTotalBonus(String totalBonus) { this.totalBonus = totalBonus; }
    public String getWinningStatus() { return winningStatus; }
    public void setWinningStatus(String winningStatus) { this.winningStatus = winningStatus; }
    public boolean isAllSettled() { return allSettled; }
    public void setAllSettled(boolean allSettled) { this.allSettled = allSettled; }
}
