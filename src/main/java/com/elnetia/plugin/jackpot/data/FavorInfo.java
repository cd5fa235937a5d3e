/*
 * Carries one gift's id and kind across a Parcel. writeToParcel writes the string and then the
 * int, and the Parcel constructor reads them back in that same order, so the two must change
 * together. Readers such as Order rebuild it through CREATOR.
 */
package com.elnetia.plugin.jackpot.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A gift used on an order: its id and kind.
 */
public class FavorInfo implements Parcelable {
    public String giftId;
    public int giftKind;

    public FavorInfo() {
    }

    protected FavorInfo(Parcel in) {
        giftId = in.readString();
        giftKind = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(giftId);
        dest.writeInt(giftKind);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FavorInfo> CREATOR = new Creator<FavorInfo>() {
        @Override
        public FavorInfo createFromParcel(Parcel in) {
            return new FavorInfo(in);
        }

        @Override
        public FavorInfo[] newArray(int size) {
            return new FavorInfo[size];
        }
    };
}
