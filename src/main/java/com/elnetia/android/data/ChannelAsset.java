package com.elnetia.android.data;

import java.util.List;

/**
 * The payment channels the server offers for deposits or withdrawals.
 */
public class ChannelAsset {
    public List<Channel> channels;

    /** One channel: its id, the names it is shown and sent under, and its amount limits (minor units). */
    public static class Channel {
        public int payChId;
        public String channelShowName;
        public String channelSendName;
        public String channelIconUrl;
        public int channelIconResId;
        public long minAmount;
        public long maxAmount;
    }
}
