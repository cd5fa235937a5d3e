package com.elnetia.android.data;

import java.util.List;

/**
 * The user's payment assets: the mobile-money accounts the back office knows for the user.
 */
public class AssetData {
    public List<MobileBean> mobileMoneys;

    /** One mobile-money account: the channel that serves it and its number. */
    public static class MobileBean {
        public String channel;
        public String phone;
    }
}
