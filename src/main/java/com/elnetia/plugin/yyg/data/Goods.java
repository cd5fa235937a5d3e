/*
 * Holds one goods round (timing, stock, winner and amount fields) and moves it between Android
 * components as a Parcelable. StatusFlag and ViewType list the int values meant for status and
 * viewType; viewType selects a row layout in a list. Only part of the fields are parcelled.
 * writeToParcel and the Parcel constructor must handle the same fields in the same order. The
 * UI-state fields, winnerId, serverLocalDTime and both Retrofit calls are not carried, so a
 * rebuilt object has their defaults.
 */
package com.elnetia.plugin.yyg.data;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.IntDef;

import com.elnetia.android.data.BaseResponse;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import retrofit2.Call;

/**
 * --------------------------
 * |Summary(RecyclerView)
 * ---------------------------
 * |PUBLISHING
 * ---------------------------
 * |CLOSED
 * ---------------------------
 * |PENDING
 * ---------------------------
 * |MORE
 * ---------------------------
 *
 */
public class Goods implements Parcelable {

    public String roundNo = "";     //轉號 10438255
    public String goodsId = "";     //商品 ID 001006
    public String picUrl;           //圖片 URL https://xxx
    public Stock stock;             //庫存 Object
    public long startTime;          //開始時間 (UTC+0 epoch millisecond TS)  1570187010000
    public long publishedTime;      //揭曉時間 (UTC+0 epoch millisecond TS) 0
    public GoodsWinnerInfo winnerInfo; //得獎信息 winnerInfo Object nil
    public int status;              //1 最受歡迎 2 正在揭曉 3或4 已揭曉 10 已取消
    public String roundId = "";     //輪 ID 1001284782
    public long endTime;            //結束時間 (UTC+0 epoch millisecond TS) 0
    public int boughtNum;           //已購買數量 10
    public String winnerNumber = "";   //得獎號碼 00000002
    public int pendingNum;          //待定得獎號碼 33
    public int goodsStatus;         //1.老賬；2.新賬
    public String winnerId;         //winnerId
    public long valueA;             //值（金額）
    public long toWin;              //贏得（金額）

    public long serverLocalDTime; // serverDTime + localTimestamp
    public long serverTime; // server timestamp

    /**
     * With SOURCE retention the annotation is checked only at build time by lint; at runtime
     * status is a plain int, so any number can be stored in it.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({StatusFlag.MOST_POPULAR, StatusFlag.PUBLISHING, StatusFlag.PUBLISHED_3, StatusFlag.PUBLISHED_4, StatusFlag.CANCELED})
    public @interface StatusFlag {
        int MOST_POPULAR = 1;
        int PUBLISHING = 2;
        int PUBLISHED_3 = 3;
        int PUBLISHED_4 = 4;
        int CANCELED = 10;
    }

    /**
     * TYPE_PUBLISHING through ADAPTER_MORE chain to 0, 1, 2 and 3, so changing TYPE_PUBLISHING
     * shifts the other three. TYPE_MORE is fixed at -1, outside that run.
     */
    @IntDef({ViewType.TYPE_PUBLISHING, ViewType.TYPE_CLOSED, ViewType.TYPE_PENDING, ViewType.ADAPTER_MORE, ViewType.TYPE_MORE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ViewType {
        int TYPE_PUBLISHING = 0;
        int TYPE_CLOSED = TYPE_PUBLISHING + 1;
        int TYPE_PENDING = TYPE_CLOSED + 1;
        int ADAPTER_MORE = TYPE_PENDING + 1;
        int TYPE_MORE = -1;
    }

    /**
     * Defaults to 0, which is TYPE_PUBLISHING. The same holds for an object rebuilt from a Parcel,
     * since this field is not parcelled.
     */
    public int viewType;// 0 - PUBLISHING 1 -  TYPE_CLOSED 2 -  TYPE_PENDING
    public boolean hasRunningRound;//如果商品下方有压着。则为true
    public boolean moreEvents;//更多event
    public String lastId;//情况下拉列表
    public boolean showNoMoreItemsTip = false;

    public String goodsDesc;//产品说明
    public int requestStatus;//是否加载错误了
    public Call<BaseResponse<GoodsData>> goodsPendingCall;
    public Call<BaseResponse<Goods>> roundPendingCall;

    /**
     * Topic example:
     * bingoWin^boughtAmount^3717267^~
     */
    public String getTopic() {
        // For goodsId "001006" this gives "bingoWin^boughtAmount^001006^~". With the default empty
        // goodsId it gives "bingoWin^boughtAmount^^~".
        return "bingoWin" + "^" + "boughtAmount" + "^" + goodsId + "^~";
    }

    public Goods() {
    }

    /**
     * Reads in exactly the order writeToParcel writes. Adding or moving a field on one side only
     * would misalign every later read. Field initializers still run first, so fields that are not
     * parcelled keep their declared defaults.
     */
    protected Goods(Parcel in) {
        roundNo = in.readString();
        goodsId = in.readString();
        picUrl = in.readString();
        stock = in.readParcelable(Stock.class.getClassLoader());
        startTime = in.readLong();
        publishedTime = in.readLong();
        // Each nested Parcelable is read with its own class's loader so its CREATOR can be found.
        winnerInfo = in.readParcelable(GoodsWinnerInfo.class.getClassLoader());
        status = in.readInt();
        roundId = in.readString();
        endTime = in.readLong();
        boughtNum = in.readInt();
        winnerNumber = in.readString();
        pendingNum = in.readInt();
        goodsStatus = in.readInt();
        serverTime = in.readLong();
        goodsDesc = in.readString();
        valueA = in.readLong();
        toWin = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(roundNo);
        dest.writeString(goodsId);
        dest.writeString(picUrl);
        dest.writeParcelable(stock, flags);
        dest.writeLong(startTime);
        dest.writeLong(publishedTime);
        dest.writeParcelable(winnerInfo, flags);
        dest.writeInt(status);
        dest.writeString(roundId);
        dest.writeLong(endTime);
        dest.writeInt(boughtNum);
        dest.writeString(winnerNumber);
        dest.writeInt(pendingNum);
        dest.writeInt(goodsStatus);
        // Only serverTime is written; serverLocalDTime is not, so it reads back as 0.
        dest.writeLong(serverTime);
        dest.writeString(goodsDesc);
        dest.writeLong(valueA);
        dest.writeLong(toWin);
    }

    @Override
    public int describeContents() {
        // Zero declares that the parcel holds no file descriptors.
        return 0;
    }

    public static final Creator<Goods> CREATOR = new Creator<Goods>() {
        @Override
        public Goods createFromParcel(Parcel in) {
            return new Goods(in);
        }

        @Override
        public Goods[] newArray(int size) {
            return new Goods[size];
        }
    };

}
