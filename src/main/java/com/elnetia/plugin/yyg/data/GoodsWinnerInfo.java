/*
 * Carries a published round's winner and share count between Android components as a Parcelable.
 * The Parcel constructor must read the fields in the order writeToParcel writes them, the string
 * and then the int, or each value lands in the wrong field. CREATOR is what Android calls to
 * rebuild the object, one at a time or as an array.
 */
package com.elnetia.plugin.yyg.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The winner of a published round and how many shares the winner bought.
 */
public class GoodsWinnerInfo implements Parcelable {
    public String winner;
    public int boughtAmount;

    public GoodsWinnerInfo() {
    }

    protected GoodsWinnerInfo(Parcel in) {
        winner = in.readString();
        boughtAmount = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(winner);
        dest.writeInt(boughtAmount);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GoodsWinnerInfo> CREATOR = new Creator<GoodsWinnerInfo>() {
        @Override
        public GoodsWinnerInfo createFromParcel(Parcel in) {
            return new GoodsWinnerInfo(in);
        }

        @Override
        public GoodsWinnerInfo[] newArray(int size) {
            return new GoodsWinnerInfo[size];
        }
    };
}
