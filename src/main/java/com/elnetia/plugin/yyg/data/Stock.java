package com.elnetia.plugin.yyg.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The shares of one round: how many in total, how many are left and the price of one share (minor units, 10000 = 1).
 */
public class Stock implements Parcelable {
    public int amount;
    public long leftAmount;
    public long sharePrice;

    public Stock() {
    }

    protected Stock(Parcel in) {
        amount = in.readInt();
        leftAmount = in.readLong();
        sharePrice = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(amount);
        dest.writeLong(leftAmount);
        dest.writeLong(sharePrice);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Stock> CREATOR = new Creator<Stock>() {
        @Override
        public Stock createFromParcel(Parcel in) {
            return new Stock(in);
        }

        @Override
        public Stock[] newArray(int size) {
            return new Stock[size];
        }
    };
}
