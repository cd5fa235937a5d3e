/*
 * Holds one page of a goods item's past rounds along with its paging marker. Each round entry is
 * Parcelable so it can be placed in an Intent or Bundle, while the page wrapper holding the list
 * is not Parcelable.
 */
package com.elnetia.plugin.yyg.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the past rounds of a goods item.
 */
public class History {
    public List<HistoryData> entityList = new ArrayList<>();
    public PageExtra extra;

    /**
     * A past round: its number, winner, winning number and when it was published.
     */
    public static class HistoryData implements Parcelable {
        public String roundId;
        public String roundNo;
        public String winner;
        public String winnerNumber;
        public long publishedTime;

        public HistoryData() {
        }

        /**
         * Reads the fields in exactly the order writeToParcel writes them: four strings (round id,
         * round number, winner, winning number), then the published time as a long. A new field
         * must be added at the same position on both sides, or every later field shifts.
         */
        protected HistoryData(Parcel in) {
            roundId = in.readString();
            roundNo = in.readString();
            winner = in.readString();
            winnerNumber = in.readString();
            publishedTime = in.readLong();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(roundId);
            dest.writeString(roundNo);
            dest.writeString(winner);
            dest.writeString(winnerNumber);
            // Written as a long to match readLong above; reading it as an int would take only part
            // of the value and misalign nothing after it only because it is last.
            dest.writeLong(publishedTime);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<HistoryData> CREATOR = new Creator<HistoryData>() {
            @Override
            public HistoryData createFromParcel(Parcel in) {
                return new HistoryData(in);
            }

            @Override
            public HistoryData[] newArray(int size) {
                return new HistoryData[size];
            }
        };
    }
}
