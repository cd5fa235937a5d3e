/*
 * Holds one jackpot order as the history shows it, and carries it across a Parcel with its gifts
 * as a typed list of FavorInfo. writeToParcel and the Parcel constructor go through the fields in
 * one fixed order, with the gift list last. A new field must go in at the same place in both, or
 * every later field is read wrong.
 */
package com.elnetia.plugin.jackpot.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * A jackpot order as the history lists it (winningStatus: 0 running, 1 won, 2 lost; amounts in units).
 */
public class Order implements Parcelable {
    public String orderId;
    public String shortId;
    public long createTime;
    public int winningStatus;
    public String stake;
    public String refundAmount;
    public int favorType;
    public String favorAmount;
    public Favor favor;

    /** The gifts used on the order. */
    public static class Favor {
        public List<FavorInfo> favorInfo = new ArrayList<>();
    }

    public Order() {
    }

    protected Order(Parcel in) {
        orderId = in.readString();
        shortId = in.readString();
        createTime = in.readLong();
        winningStatus = in.readInt();
        stake = in.readString();
        refundAmount = in.readString();
        favorType = in.readInt();
        favorAmount = in.readString();
        // infos is null only when a null favor was written. An empty gift list still gives a Favor
        // with no gifts, so a null favor and an empty favor stay distinct across the trip.
        List<FavorInfo> infos = in.createTypedArrayList(FavorInfo.CREATOR);
        if (infos != null) {
            favor = new Favor();
            favor.favorInfo = infos;
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(orderId);
        dest.writeString(shortId);
        dest.writeLong(createTime);
        dest.writeInt(winningStatus);
        dest.writeString(stake);
        dest.writeString(refundAmount);
        dest.writeInt(favorType);
        dest.writeString(favorAmount);
        // A null favor is written as a null typed list, which createTypedArrayList reads back as
        // null.
        dest.writeTypedList(favor == null ? null : favor.favorInfo);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Order> CREATOR = new Creator<Order>() {
        @Override
        public Order createFromParcel(Parcel in) {
            return new Order(in);
        }

        @Override
        public Order[] newArray(int size) {
            return new Order[size];
        }
    };
}
