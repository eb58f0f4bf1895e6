/*
 * Maps a lowercase source key to a press source and its promo code through a lookup filled once
 * when the enum loads.
 */
package com.fendetix.canttalk.components.purchase_dialog;

import java.util.HashMap;
import java.util.Map;

public enum PressSource {

    ANDROIDPOLICE("androidpolice", "unlock_30_off"),
    LIFEHACKER("lifehacker", "unlock_30_off"),
    ANDROIDCENTRAL("androidcentral", "unlock_30_off"),
    GIZMODO("gizmodo", "unlock_30_off"),
    THEVERGE("theverge", "unlock_30_off"),
    THENEXTWEB("thenextweb", "unlock_30_off");

    private static final Map<String, PressSource> lookup = new HashMap<>();

    static {
        // This runs after the constants and the map exist; a repeated key would keep only the last
        // constant.
        for (PressSource v : PressSource.values()) {
            lookup.put(v.key, v);
        }
    }

    public final String key;
    public final String promoCode;

    PressSource(final String key, final String promoCode) {
        this.key = key;
        this.promoCode = promoCode;
    }

    /**
     * Returns null for a key no constant has, and for null.
     */
    public static PressSource fromKey(final String key) {
        return lookup.get(key);
    }
}
