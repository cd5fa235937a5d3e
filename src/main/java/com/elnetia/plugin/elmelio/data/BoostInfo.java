/*
 * Holds one boost period's timing and its raw detail entries as Gson deserializes them, and turns
 * the details into LiveBoostMatchItem objects only when asked. Two windows are checked against the
 * device clock: a claim window from receivingStartTime to receivingEndTime, and a usable window
 * from usableTime to expireTime. The details stay as a JsonArray until getDetails parses them with
 * a Gson instance that the caller supplies.
 */
package com.elnetia.plugin.elmelio.data;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;
import com.elnetia.plugin.elmelio.live.data.LiveBoostMatchItem;

import java.util.ArrayList;

import com.google.gson.Gson;

import timber.log.Timber;

public class BoostInfo {
    public static final String KEY_EVENT_ID = "eventId";
    public static final String KEY_TOURNAMENT_ID = "tournamentId";
    public static final String KEY_PRODUCT_ID = "productId";
    public static final String KEY_MARKET_ID = "marketId";
    public static final String KEY_SPECIFIER = "specifier";

    @SerializedName("periodId")
    public String periodId;
    @SerializedName("receivingStartTime")
    public long receivingStartTime;
    @SerializedName("receivingEndTime")
    public long receivingEndTime;
    @SerializedName("usableTime")
    public long usableTime;
    @SerializedName("expireTime")
    public long expireTime;
    @SerializedName("details")
    public JsonArray details;

    /**
     * Parses the elements in order. A null array gives an empty list, not null. If any element
     * fails, the error is logged and the items parsed before it are returned, so the list can be
     * partial.
     */
    public static ArrayList<LiveBoostMatchItem> convertToBoostMatchItems(Gson gson, JsonArray jsonArray) {
        ArrayList<LiveBoostMatchItem> result = new ArrayList<>();
        if (jsonArray != null) {
            try {
                for (JsonElement je : jsonArray) {
                    LiveBoostMatchItem item = gson.fromJson(je.toString(), LiveBoostMatchItem.class);
                    result.add(item);
                }
            } catch (Throwable t) {
                Timber.tag("FT_BOOST_INFO").v(t, "Failed to parse details: %s", jsonArray);
            }
        }
        return result;
    }

    public ArrayList<LiveBoostMatchItem> getDetails(Gson gson) {
        return convertToBoostMatchItems(gson, details);
    }

    public boolean isInQualificationClaimPeriod() {
        long now = System.currentTimeMillis();
        // The start is inclusive and the end exclusive, so a now equal to receivingEndTime returns
        // false. The times are compared with epoch milliseconds.
        return now >= receivingStartTime && now < receivingEndTime;
    }

    public boolean isInUsablePeriod() {
        long now = System.currentTimeMillis();
        return now >= usableTime && now < expireTime;
    }

    public int needClaim;

    @Override
    public String toString() {
        return "BoostInfo{"
                + "periodId='" + periodId + '\''
                + ", receivingStartTime=" + receivingStartTime
                + ", receivingEndTime=" + receivingEndTime
                + ", usableTime=" + usableTime
                + ", expireTime=" + expireTime
                + ", details=" + details
                + ", needClaim=" + needClaim
                + '}';
    }
}
