/*
 * Holds one page of a round's participants along with its paging marker. Each participant entry is
 * Parcelable so it can be passed between screens, while the page wrapper holding the list is not
 * Parcelable.
 */
package com.elnetia.plugin.yyg.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the participants of a round.
 */
public class Participant {
    public List<ParticipantData> entityList = new ArrayList<>();
    public PageExtra extra;

    /**
     * A participant: who bought how many shares of the round, and when.
     */
    public static class ParticipantData implements Parcelable {
        public String id;
        public String userId;
        public String nickName;
        public int boughtAmount;
        public long createTime;

        public ParticipantData() {
        }

        /**
         * Reads in the order writeToParcel writes: id, user id and nickname as strings, then the
         * share count as an int and the creation time as a long. Any mismatch in order or type
         * shifts every field that follows.
         */
        protected ParticipantData(Parcel in) {
            id = in.readString();
            userId = in.readString();
            nickName = in.readString();
            boughtAmount = in.readInt();
            createTime = in.readLong();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(userId);
            dest.writeString(nickName);
            dest.writeInt(boughtAmount);
            // Last in the stream, matching the final readLong in the Parcel constructor.
            dest.writeLong(createTime);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<ParticipantData> CREATOR = new Creator<ParticipantData>() {
            @Override
            public ParticipantData createFromParcel(Parcel in) {
                return new ParticipantData(in);
            }

            @Override
            public ParticipantData[] newArray(int size) {
                return new ParticipantData[size];
            }
        };
    }
}
