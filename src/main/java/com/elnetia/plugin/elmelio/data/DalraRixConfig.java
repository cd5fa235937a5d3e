/*
 * Loads a set of odds settings from the FLEXIBET preference scope, checks them, and writes them
 * back. createFromStorage reads four keys and parses the per-selection key map from JSON with
 * Gson. If isValid rejects the result, it resets every field to its default. Readers get the odds
 * key as a BigDecimal or String, where a per-selection map entry overrides the single global key
 * unless checkSettings is true. getMinLimit is a static table lookup that does not depend on any
 * stored state.
 */
package com.elnetia.plugin.elmelio.data;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import di.PrefScope;
import di.PreferenceHelper;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DalraRixConfig {

    private static final int RESTRICT_THRESHOLD = 17;
    /**
     * Indexed by selection minus 18, so selection 18 maps to 11 and 19 maps to 13; the 33 entries
     * cover selections up to 50, and anything higher throws IndexOutOfBoundsException.
     */
    private static final List<Integer> RESTRICT_LIST = new ArrayList<>(Arrays.asList(
            11, 13, 14, 16, 17, 18, 20, 21, 22, 23, 24, 25,
            27, 28, 29, 30, 31, 32, 33, 34, 35, 36, 37, 38, 39, 40,
            41, 42, 43, 44, 45, 46, 47
    ));

    private float oddsKey;
    private int status;
    private String flexibleMinOdds;
    private Map<Integer, Float> oddsKeys;

    /**
     * BigDecimal's string constructor throws on null or non-numeric text, and isValid relies on
     * that to reject a bad stored minimum.
     */
    private double convertToDouble(String val) {
        return new BigDecimal(val).doubleValue();
    }

    public static DalraRixConfig createFromStorage(Context context) {
        DalraRixConfig config = new DalraRixConfig();

        config.oddsKey = PreferenceHelper.getFloat(context, PrefScope.FLEXIBET, "flexibet_oddskey", 0.8f);
        config.status = PreferenceHelper.getInt(context, PrefScope.FLEXIBET, "flexibet_status", 2);
        config.flexibleMinOdds = PreferenceHelper.getString(context, PrefScope.FLEXIBET, "flexibet_minodds", "1.05");
        String oddsKeysJson = PreferenceHelper.getString(context, PrefScope.FLEXIBET, "flexibet_oddskeys", null);
        if (oddsKeysJson != null) {
            Gson gson = new Gson();
            // Gson turns the JSON object's string keys back into Integer selections; the stored
            // text "null" yields a null map, which getOddsKey tolerates.
            config.oddsKeys = gson.fromJson(oddsKeysJson, new TypeToken<Map<Integer, Float>>(){}.getType());
        } else {
            config.oddsKeys = new HashMap<>();
        }

        // Fall back to defaults when the stored values are out of range
        if (!config.isValid()) {
            // The map is cleared along with the other fields even though isValid never inspects
            // it.
            config.oddsKey = 0.8f;
            config.status = 2;
            config.flexibleMinOdds = "1.05";
            config.oddsKeys = new HashMap<>();
        }

        return config;
    }

    public static int getMinLimit(int selection) {
        // Selections of 17 or below always get 2; for example, selection 20 reads index 2 and
        // returns 14.
        return selection <= RESTRICT_THRESHOLD ? 2 : RESTRICT_LIST.get(selection - RESTRICT_THRESHOLD - 1);
    }

    /**
     * With checkSettings true, the global key wins and per-selection entries are ignored;
     * otherwise a selection missing from the map also falls back to the global key.
     */
    private float getOddsKey(boolean checkSettings, int selection) {
        if (checkSettings) {
            return oddsKey;
        }
        if (oddsKeys != null) {
            Float selectionOddsKey = oddsKeys.get(selection);
            return selectionOddsKey != null ? selectionOddsKey : oddsKey;
        }
        return oddsKey;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public double getFlexibleMinOdds() {
        return convertToDouble(flexibleMinOdds);
    }

    public BigDecimal getOddsKeyInBigDecimal(boolean checkSettings, int selection) {
        return BigDecimal.valueOf(getOddsKey(checkSettings, selection));
    }

    public String getOddsKeyInString(boolean checkSettings, int selection) {
        return String.valueOf(getOddsKey(checkSettings, selection));
    }

    /**
     * The range check is inclusive, so 0 and 1 are both accepted; status must be exactly 0, 1 or
     * 2.
     */
    public boolean isValid() {
        if (oddsKey < 0 || oddsKey > 1) {
            return false;
        }

        if (status != 0 && status != 1 && status != 2) {
            return false;
        }

        // A null minimum fails here as well, because the constructor throws rather than returning.
        try {
            convertToDouble(flexibleMinOdds);
        } catch (Exception e) {
            return false;
        }

        return true;
    }

    public void saveToStorage(Context context) {
        PreferenceHelper.putFloat(context, PrefScope.FLEXIBET, "flexibet_oddskey", oddsKey);
        PreferenceHelper.putInt(context, PrefScope.FLEXIBET, "flexibet_status", status);
        PreferenceHelper.putString(context, PrefScope.FLEXIBET, "flexibet_minodds", flexibleMinOdds);
        // A null map is written as "null", which createFromStorage reads back as a null map.
        PreferenceHelper.putString(context, PrefScope.FLEXIBET, "flexibet_oddskeys", new Gson().toJson(oddsKeys));
    }

    @Override
    public String toString() {
        return "DalraRixConfig{" +
                "oddsKey=" + oddsKey +
                ", status=" + status +
                ", flexibleMinOdds='" + flexibleMinOdds + '\'' +
                ", oddsKeys=" + oddsKeys +
                '}';
    }

}
