/*
 * Keeps the signed-in user's id and access token in the "userSession" preference store without a
 * user prefix. Both getters return an empty string when nothing is stored, which is also the value
 * logout writes, so callers see the same state after logout as on first launch.
 */
package com.velravio.aldaza.storage;

import android.content.Context;

import com.velravio.commons.VelraVioManager;
import com.velravio.commons.tw_commons.utils.BaseStorage;
import com.velravio.commons.tw_commons.utils.PreferenceUtils;

// This class store user session related data
// It should be cleared when user logout
public class UserSessionStorage extends BaseStorage {

  private static final String OPEN_NET_USER_ID = "open_net_user_id";
  private static final String OPEN_NET_ACCESS_TOKEN = "open_net_access_token";

  public static String getOpenNetAccessToken(Context context) {
    return PreferenceUtils.getString(context, "userSession", OPEN_NET_ACCESS_TOKEN, "");
  }

  public static String getOpenNetUserId(Context context) {
    return PreferenceUtils.getString(context, "userSession", OPEN_NET_USER_ID, "");
  }

  // reset all user session related data
  public static void logout(Context context) {
    // Clearing this id leaves GameDataStorage's key prefix untouched, because that prefix comes
    // from VelraVioManager's user id, not from this stored value.
    setOpenNetUserId("", context);
    VelraVioManager.getInstance().setAldaZaToken("");
    setOpenNetAccessToken("", context);
  }

  public static void setOpenNetAccessToken(String accessToken, Context context) {
    PreferenceUtils.putString(context, "userSession", OPEN_NET_ACCESS_TOKEN, accessToken, true);
  }

  public static void setOpenNetUserId(String userId, Context context) {
    PreferenceUtils.putString(context, "userSession", OPEN_NET_USER_ID, userId, true);
  }
}
