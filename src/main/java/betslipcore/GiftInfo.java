package betslipcore;

/**
 * The gift the player uses on the bet slip: its id, kind (hp.GiftKind's value), value, the stake a discount gift
 * needs, its promotion, the chosen place in the player's gifts and how many gifts the player has. Empty until a gift
 * is chosen.
 */
public class GiftInfo {

    private String giftId;
    private int giftKind;
    private String giftValue;
    private String discountThreshold;
    private int promotionType;
    private int selectedIndex = -1;
    private int count;

    public String getGiftId() {
        return giftId;
    }

    public int getGiftKind() {
        return giftKind;
    }

    /** The gift's value (an amount as text); null without a gift. */
    public String getGiftValue() {
        return giftValue;
    }

    public String getDiscountThreshold() {
        return discountThreshold;
    }

    public int getPromotionType() {
        return promotionType;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /** Takes the gift the player chose in the gift list. */
    public void choose(String giftId, int giftKind, String giftValue) {
        this.giftId = giftId;
        this.giftKind = giftKind;
        this.giftValue = giftValue;
    }

    /** Chooses the gift at the index of the player's gifts; -1 chooses none and forgets the gift. */
    public void select(int index) {
        selectedIndex = index;
        if (index < 0) {
            giftId = null;
            giftKind = 0;
            giftValue = null;
            discountThreshold = null;
            promotionType = 0;
        }
    }

    /** Forgets the gift and the count. */
    public void reset() {
        select(-1);
        count = 0;
    }
}
