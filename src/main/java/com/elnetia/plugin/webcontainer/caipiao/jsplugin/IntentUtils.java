package com.elnetia.plugin.webcontainer.caipiao.jsplugin;

/**
 * Holds the intent actions used by the plugin; the share result actions can be
 * re-based on a package name via {@link #initAction(String)}.
 */
public class IntentUtils {
    public static String INTENT_ACTION_WEIBO_SHARE_RESULT = "com.netease.tech.intent.action.WEIBO_SHARE_RESULT";
    public static String INTENT_ACTION_YIXIN_SHARE_RESULT = "com.netease.tech.intent.action.YIXIN_SHARE_RESULT";
    public static String INTENT_ACTION_WEIXIN_SHARE_RESULT = "com.netease.tech.intent.action.WEIXIN_SHARE_RESULT";
    public static String INTENT_ACTION_LOGGED_OUT = "com.netease.tech.intent.action.LOGGED_OUT";
    public static String INTENT_ACTION_LOGGED_CANCELED = "com.netease.tech.intent.action.LOGGED_CANCEL";
    public static String INTENT_ACTION_LOGGED_IN = "com.netease.tech.intent.action.LOGGED_IN";

    /**
     * Only the three share result actions are re-based; the login, logout and cancel actions keep
     * their fixed values. Fields are reassigned in place, so anything that read them earlier, such
     * as an already built filter, keeps the old action string.
     */
    public static void initAction(String packageName){
        INTENT_ACTION_WEIBO_SHARE_RESULT = packageName+".intent.action.WEIBO_SHARE_RESULT";
        INTENT_ACTION_WEIXIN_SHARE_RESULT = packageName+".intent.action.WEIXIN_SHARE_RESULT";
        INTENT_ACTION_YIXIN_SHARE_RESULT = packageName+".intent.action.YIXIN_SHARE_RESULT";
    }
}
