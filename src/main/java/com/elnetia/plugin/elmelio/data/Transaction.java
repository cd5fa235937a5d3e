package com.elnetia.plugin.elmelio.data;

import android.os.Parcel;
import android.os.Parcelable;

/** One statement of the account: a deposit, withdrawal, bet, win or refund. */
public class Transaction implements Parcelable {
    public String tradeId;
    public int type;
    public String title;
    /** The amount, scaled by 10000 as the back end sends amounts. */
    public long amount;
    public long balance;
    public int status;
    public long createTime;
    /** The amount first asked, scaled by 10000. */
    public long initAmount;
    /** A Boleto deposit's gateway JSON (its CPF, deadline, voucher link and barcode). */
    public String linkText;

    public Transaction() {
    }

    protected Transaction(Parcel in) {
        tradeId = in.readString();
        type = in.readInt();
        title = in.readString();
        amount = in.readLong();
        balance = in.readLong();
        status = in.readInt();
        createTime = in.readLong();
        initAmount = in.readLong();
        linkText = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(tradeId);
        dest.writeInt(type);
        dest.writeString(title);
        dest.writeLong(amount);
        dest.writeLong(balance);
        dest.writeInt(status);
        dest.writeLong(createTime);
        dest.writeLong(initAmount);
        dest.writeString(linkText);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Transaction> CREATOR = new Creator<Transaction>() {
        @Override
        public Transaction createFromParcel(Parcel in) {
            return new Transaction(in);
        }

        @Override
        public Transaction[] newArray(int size) {
            return new Transaction[size];
        }
    };
}
