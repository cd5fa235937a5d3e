/*
 * Keeps one process-wide table of RegularMarketRule objects keyed by quick-bet spot block code,
 * sport id and data key, filled through add and read through get. A lookup that misses, or that
 * lacks a spot or sport, falls back to RegularMarketRule.fromDataKey, so callers get a result for
 * any non-empty data key.
 */
package com.elnetia.plugin.elmelio.data;

import android.text.TextUtils;

import com.elnetia.plugin.elmelio.type.RegularMarketRule;

import java.util.HashMap;

public class BelvaDorMappingData {

    /**
     * Marked volatile so the double-checked getInstance never returns a reference to an object
     * whose construction has not finished.
     */
    private static volatile BelvaDorMappingData instance;

    // 规则映射表
    private HashMap<String, RegularMarketRule> marketMapping;

    private BelvaDorMappingData() {
        marketMapping = new HashMap<>();
    }

    public static BelvaDorMappingData getInstance() {
        if (instance == null) {
            synchronized (BelvaDorMappingData.class) {
                if (instance == null) {
                    instance = new BelvaDorMappingData();
                }
            }
        }
        return instance;
    }

    /**
     * Joins the three parts with semicolons, so block code A, sport 5 and data key k give "A;5;k".
     */
    private String genKey(BelvaDorSpotEnum belvaDorSpot, String sportId, String dataKey) {
        return belvaDorSpot.getBlockCode() + ";" + sportId + ";" + dataKey;
    }
    /**
     * 插入规则
     *
     * @param belvaDorSpot   快速投注位
     * @param sportId         赛种
     * @param rule              规则
     */
    public void add(BelvaDorSpotEnum belvaDorSpot, String sportId, RegularMarketRule rule) {
        if (belvaDorSpot == null || TextUtils.isEmpty(sportId) || rule == null) {
            return;
        }
        synchronized (marketMapping) {
            // The key uses the rule's own data key, so a later rule with the same spot, sport and
            // data key replaces the earlier one.
            marketMapping.put(genKey(belvaDorSpot, sportId, rule.getDataKey()), rule);
        }
    }

    /**
     * 获取规则，未命中时按 dataKey 生成默认规则
     */
    public RegularMarketRule get(BelvaDorSpotEnum belvaDorSpot, String sportId, String dataKey) {
        if (TextUtils.isEmpty(dataKey)) {
            return null;
        }
        RegularMarketRule rule = null;
        if (belvaDorSpot != null && !TextUtils.isEmpty(sportId)) {
            synchronized (marketMapping) {
                rule = marketMapping.get(genKey(belvaDorSpot, sportId, dataKey));
            }
        }
        return rule == null ? RegularMarketRule.fromDataKey(dataKey) : rule;
    }
}
