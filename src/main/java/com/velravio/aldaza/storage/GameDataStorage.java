/*
 * Keeps per-user game settings in the "gameData" preference store: the sound and vibration toggles
 * and the time the practice real-money dialog was last shown. Each key is prefixed with the
 * current user id from VelraVioManager, so different users on one device keep separate values.
 * With no manager instance or no user id, the prefix is empty and those keys are shared.
 */
package com.velravio.aldaza.storage;

import android.content.Context;

import com.velravio.commons.VelraVioManager;
import com.velravio.commons.tw_commons.utils.BaseStorage;
import com.velravio.commons.tw_commons.utils.PreferenceUtils;

// This class store persistent game data among game sessions
public class GameDataStorage extends BaseStorage {

  private static final String TOGGLE_SOUND = "toggle_sound";
  private static final String TOGGLE_VIBRATION = "toggle_vibration";
  private static final String PRACTICE_REAL_MONEY_DIALOG_TIMESTAMP = "practice_real_money_dialog_timestamp";

  /**
   * The context is unused; the prefix depends only on the manager state at call time, so a value
   * written before login is not read back after it.
   */
  private static String getKeyPrefix(Context context) {
    if(VelraVioManager.getInstance()!=null && VelraVioManager.getInstance().getUserId()!=null){
      return VelraVioManager.getInstance().getUserId();
    }
    return "";
  }

  /**
   * Returns -1 when never set, a value no real System.currentTimeMillis stamp takes.
   */
  public static long getPracticeRealMoneyDialogTimestamp(Context context) {
    return PreferenceUtils.getLong(context, "gameData", getKeyPrefix(context) + PRACTICE_REAL_MONEY_DIALOG_TIMESTAMP, -1L);
  }

  /**
   * Both toggles default to true until a value has been stored.
   */
  public static boolean getSoundToggle(Context context) {
    return PreferenceUtils.getBoolean(context, "gameData", getKeyPrefix(context) + TOGGLE_SOUND, true);
  }

  public static boolean getVibrationToggle(Context context) {
    return PreferenceUtils.getBoolean(context, "gameData", getKeyPrefix(context) + TOGGLE_VIBRATION, true);
  }

  public static void setPracticeRealMoneyDialogTimestamp(Context context) {
    PreferenceUtils.putLong(context, "gameData", getKeyPrefix(context) + PRACTICE_REAL_MONEY_DIALOG_TIMESTAMP, System.currentTimeMillis(), false);
  }

  public static void setSoundToggle(boolean enable, Context context) {
    PreferenceUtils.putBoolean(context, "gameData", getKeyPrefix(context) + TOGGLE_SOUND, enable, false);
  }

  public static void setVibrationToggle(boolean enable, Context context) {
    PreferenceUtils.putBoolean(context, "gameData", getKeyPrefix(context) + TOGGLE_VIBRATION, enable, false);
  }
}
