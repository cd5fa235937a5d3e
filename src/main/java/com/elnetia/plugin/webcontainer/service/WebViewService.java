/*
 * Holds the public static String key names for web view screen data: title, URL, cookies, a
 * deprecated custom scheme, jump script, title color, right-button and default action bar flags.
 */
package com.elnetia.plugin.webcontainer.service;

public class WebViewService {

    public static String DATA_TITLE = "title";

    public static String DATA_URL = "url";

    public static String DATA_COOKIES = "data_cookies";

    @Deprecated
    public static String DATA_SCHEME = "customScheme";

    public static String DATA_JUMP_JS = "jumpJs";

    public static String DATA_TITLE_COLOR = "titleColor";

    public static String DATA_RIGHT_BT_CLEAN_DISABLED = "rightBtCleanDisabled";

    public static String DATA_ENABLE_DEFAULT_ACTION_BAR = "data_enable_default_action_bar";

}
