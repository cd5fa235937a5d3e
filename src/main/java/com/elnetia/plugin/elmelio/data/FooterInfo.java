/*
 * Holds the bet slip footer's values as plain private fields behind getters and setters, with no
 * logic of its own. Counts and flags are primitives that read 0 or false until set, while texts,
 * tax configs, gift data and amounts are references that read null. Amounts come in two forms:
 * Strings for totals, potential win and taxes, and BigDecimal values for potential win and payout
 * bounds, the stake and its limits. Nothing checks a value or ties fields together, so a caller
 * sets each one the footer will read before handing the object over.
 */
package com.elnetia.plugin.elmelio.data;

import com.elnetia.plugin.taxConfig.data.TaxConfig;
import com.renvato.gift.presentation.GiftClaimableRewardView;
import java.math.BigDecimal;

/**
 * What the bet slip's footer shows for one bet type: the stake totals, the potential win and its tax, the bonus and
 * gift state, the tax configs. Built by the bet slip for each refresh; {@code FooterInfo(type, data)} carries a stake
 * as typed.
 */
public class FooterInfo {

    private int type;
    /**
     * The stake text as typed; getData returns it unchanged, and it is null after the no-argument
     * constructor.
     */
    private String data;
    private int betType;
    private int betTotalCount;
    private int canBetStatusCount;
    private boolean existBonus;
    private boolean editWithGalvoVioEnabled;
    private boolean claimableRewardVisible;
    /**
     * Both tax configs and the gift data are stored as the reference the setter receives, not
     * copied.
     */
    private TaxConfig elmeLioTaxConfig;
    private TaxConfig virtualTaxConfig;
    private GiftClaimableRewardView.Data giftClaimableRewardViewData;
    /**
     * Display texts kept as given: nothing here parses or formats them, so an empty or non-numeric
     * text reaches the footer as it is.
     */
    private String potentialWin;
    private String wHTax;
    private String exciseTax;
    private String singleTotalStake;
    private String systemTotalStake;
    private String multipleTotalOdds;
    /**
     * BigDecimal is immutable, so keeping the caller's instance cannot let later arithmetic on it
     * change these values.
     */
    private BigDecimal multipleMinScaled;
    private BigDecimal minPotentialWin;
    private BigDecimal maxPotentialWin;
    private BigDecimal minPotentialPayout;
    private BigDecimal maxPotentialPayout;
    private BigDecimal stake;
    private BigDecimal ptMin;
    private BigDecimal ptMax;
    private BigDecimal minStake;
    private BigDecimal maxStake;

    /**
     * Leaves every field at its default, so all footer values come from the setters called after
     * it.
     */
    public FooterInfo() {
    }

    /**
     * Sets only type and data; counts stay 0, flags false and every amount null, so such an object
     * carries a typed stake and nothing else.
     */
    public FooterInfo(int type, String data) {
        this.type = type;
        this.data = data;
    }

    public String getData() {
        return data;
    }

    public int getBetType() {
        return betType;
    }

    /**
     * Overwrites the bet type with no range check; the type set by the two-argument constructor is
     * a separate field and is not changed.
     */
    public void setBetType(int betType) {
        this.betType = betType;
    }

    public int getBetTotalCount() {
        return betTotalCount;
    }

    public void setBetTotalCount(int betTotalCount) {
        this.betTotalCount = betTotalCount;
    }

    public int getCanBetStatusCount() {
        return canBetStatusCount;
    }

    public void setCanBetStatusCount(int canBetStatusCount) {
        this.canBetStatusCount = canBetStatusCount;
    }

    public boolean isExistBonus() {
        return existBonus;
    }

    public void setExistBonus(boolean existBonus) {
        this.existBonus = existBonus;
    }

    public boolean isEditWithGalvoVioEnabled() {
        return editWithGalvoVioEnabled;
    }

    public void setEditWithGalvoVioEnabled(boolean editWithGalvoVioEnabled) {
        this.editWithGalvoVioEnabled = editWithGalvoVioEnabled;
    }

    public boolean isClaimableRewardVisible() {
        return claimableRewardVisible;
    }

    public void setClaimableRewardVisible(boolean claimableRewardVisible) {
        this.claimableRewardVisible = claimableRewardVisible;
    }

    public void setElmeLioTaxConfig(TaxConfig elmeLioTaxConfig) {
        this.elmeLioTaxConfig = elmeLioTaxConfig;
    }

    public void setVirtualTaxConfig(TaxConfig virtualTaxConfig) {
        this.virtualTaxConfig = virtualTaxConfig;
    }

    public GiftClaimableRewardView.Data getGiftClaimableRewardViewData() {
        return giftClaimableRewardViewData;
    }

    public void setGiftClaimableRewardViewData(GiftClaimableRewardView.Data giftClaimableRewardViewData) {
        this.giftClaimableRewardViewData = giftClaimableRewardViewData;
    }

    public String getPotentialWin() {
        return potentialWin;
    }

    public void setPotentialWin(String potentialWin) {
        this.potentialWin = potentialWin;
    }

    public String getWHTax() {
        return wHTax;
    }

    public void setWHTax(String wHTax) {
        this.wHTax = wHTax;
    }

    public String getExciseTax() {
        return exciseTax;
    }

    public void setExciseTax(String exciseTax) {
        this.exciseTax = exciseTax;
    }

    public String getSingleTotalStake() {
        return singleTotalStake;
    }

    public void setSingleTotalStake(String singleTotalStake) {
        this.singleTotalStake = singleTotalStake;
    }

    public String getSystemTotalStake() {
        return systemTotalStake;
    }

    public void setSystemTotalStake(String systemTotalStake) {
        this.systemTotalStake = systemTotalStake;
    }

    public String getMultipleTotalOdds() {
        return multipleTotalOdds;
    }

    public void setMultipleTotalOdds(String multipleTotalOdds) {
        this.multipleTotalOdds = multipleTotalOdds;
    }

    /**
     * Setters replace the whole value, null included; there is no merge with an earlier value.
     */
    public void setMultipleMinScaled(BigDecimal multipleMinScaled) {
        this.multipleMinScaled = multipleMinScaled;
    }

    public void setMinPotentialWin(BigDecimal minPotentialWin) {
        this.minPotentialWin = minPotentialWin;
    }

    public void setMaxPotentialWin(BigDecimal maxPotentialWin) {
        this.maxPotentialWin = maxPotentialWin;
    }

    public void setMinPotentialPayout(BigDecimal minPotentialPayout) {
        this.minPotentialPayout = minPotentialPayout;
    }

    public void setMaxPotentialPayout(BigDecimal maxPotentialPayout) {
        this.maxPotentialPayout = maxPotentialPayout;
    }

    public void setStake(BigDecimal stake) {
        this.stake = stake;
    }

    public void setPtMin(BigDecimal ptMin) {
        this.ptMin = ptMin;
    }

    public void setPtMax(BigDecimal ptMax) {
        this.ptMax = ptMax;
    }

    public void setMinStake(BigDecimal minStake) {
        this.minStake = minStake;
    }

    public void setMaxStake(BigDecimal maxStake) {
        this.maxStake = maxStake;
    }
}
