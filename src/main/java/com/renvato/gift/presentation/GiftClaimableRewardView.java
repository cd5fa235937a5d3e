package com.renvato.gift.presentation;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The claimable gift row of the bet slip's footer: a box to use the gift, with the gifts' summary as its text.
 * {@link Data} is the claim state's form (amount, count, summary, reward type), {@link RewardData} the gift summary's
 * (count, amount, summary, expiry).
 */
public class GiftClaimableRewardView extends CheckBox {

    public static class Data {
        public final String rewardAmount;
        public final int rewardCount;
        public final CharSequence summary;
        public final int rewardType;

        public Data(String rewardAmount, int rewardCount, CharSequence summary, int rewardType) {
            this.rewardAmount = rewardAmount;
            this.rewardCount = rewardCount;
            this.summary = summary;
            this.rewardType = rewardType;
        }
    }

    public static class RewardData {
        public final int giftTotal;
        public final String giftAmount;
        public final CharSequence summary;
        public final String expiryText;

        public RewardData(int giftTotal, String giftAmount, CharSequence summary, String expiryText) {
            this.giftTotal = giftTotal;
            this.giftAmount = giftAmount;
            this.summary = summary;
            this.expiryText = expiryText;
        }
    }

    public GiftClaimableRewardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(@Nullable Data data) {
        setText(data == null ? null : data.summary);
    }

    public void setData(@Nullable RewardData data) {
        setText(data == null ? null : data.summary);
    }
}
