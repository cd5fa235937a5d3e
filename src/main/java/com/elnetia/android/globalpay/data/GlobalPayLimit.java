/*
 * Carries a country, currency and long amount that can be written to and rebuilt from an Android
 * Parcel.
 */
package com.elnetia.android.globalpay.data;

import android.os.Parcel;
import android.os.Parcelable;

public class GlobalPayLimit implements Parcelable {
    public String country;
    public String currency;
    public long amount;

    /**
     * Reads the fields in the exact order writeToParcel writes them; reordering one side without
     * the other corrupts the rebuilt object.
     */
    protected GlobalPayLimit(Parcel in) {
        country = in.readString();
        currency = in.readString();
        amount = in.readLong();
    }

    public static final Parcelable.Creator<GlobalPayLimit> CREATOR = new Parcelable.Creator<GlobalPayLimit>() {
        @Override
        public GlobalPayLimit createFromParcel(Parcel in) {
            return new GlobalPayLimit(in);
        }

        @Override
        public GlobalPayLimit[] newArray(int size) {
            return new GlobalPayLimit[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 signals that no file descriptors are among the written values.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(country);
        dest.writeString(currency);
        dest.writeLong(amount);
    }
}
