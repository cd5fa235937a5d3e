/*
 * Stores a single game session id in the "gameSession" preference store without a user prefix, so
 * it is shared by every user on the device; reading it before any write returns an empty string.
 */
package com.velravio.aldaza.storage;

import android.content.Context;

import com.velravio.commons.tw_commons.utils.BaseStorage;
import com.velravio.commons.tw_commons.utils.PreferenceUtils;

// This class store game session related data
public class GameSessionStorage extends BaseStorage {

  private static final String GAME_SESSION_ID = "game_session_id";

  public static String getGameSessionId(Context context) {
    return PreferenceUtils.getString(context, "gameSession", GAME_SESSION_ID, "");
  }

  public static void setGameSessionId(String gameSessionId, Context context) {
    PreferenceUtils.putString(context, "gameSession", GAME_SESSION_ID, gameSessionId, true);
  }
}
