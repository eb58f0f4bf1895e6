/*
 * Saves a Promo's six fields under separate preference keys and rebuilds the Promo on demand.
 * loadPromo treats a stored creation time of 0 as no promo and drops one whose isExpired is true.
 * So getPromo's OptionalItem and getThemeVariant both see only a live promotion.
 */
package com.fendetix.canttalk.rating;

import com.fendetix.canttalk.service.firebase.Promo;
import com.fendetix.canttalk.support.OptionalItem;
import com.fendetix.canttalk.support.Prefs;
import com.fendetix.canttalk.theme.ThemeVariant;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;

/**
 * Keeps the promotion that the last push message offered, and the seasonal theme it names. An
 * expired promotion counts as none.
 */
final class FeedbackFlow {
    private static final String PROMO_TITLE = "PROMO_TITLE";
    private static final String PROMO_BODY = "PROMO_BODY";
    private static final String PROMO_CREATED_AT = "PROMO_CREATED_AT";
    private static final String PROMO_TTL_HOURS = "PROMO_TTL_HOURS";
    private static final String PROMO_OFFER_CODE = "PROMO_OFFER_CODE";
    private static final String PROMO_THEME = "PROMO_THEME";

    private FeedbackFlow() {
    }

    static void setPromo(Promo promo) {
        Prefs.putString(PROMO_TITLE, promo.title);
        Prefs.putString(PROMO_BODY, promo.body);
        Prefs.putLong(PROMO_CREATED_AT, promo.createdAt);
        Prefs.putInt(PROMO_TTL_HOURS, promo.ttlHours);
        Prefs.putInt(PROMO_OFFER_CODE, promo.offerCode);
        Prefs.putString(PROMO_THEME, promo.theme);
    }

    static Single<OptionalItem<Promo>> getPromo() {
        return Single.create(ResultForwarder.INSTANCE);
    }

    /**
     * Emits the loaded promo wrapped in an OptionalItem, whose value is null when no promotion is
     * live.
     */
    static void handleResult(SingleEmitter emitter) {
        emitter.onSuccess(new OptionalItem<>(loadPromo()));
    }

    /**
     * With no live promo the theme is REGULAR. Otherwise ThemeVariant.fromName picks the variant
     * from the promo's theme name.
     */
    static ThemeVariant getThemeVariant() {
        Promo promo = loadPromo();
        return promo == null ? ThemeVariant.REGULAR : ThemeVariant.fromName(promo.theme);
    }

    private static Promo loadPromo() {
        long createdAt = Prefs.getLong(PROMO_CREATED_AT);
        if (createdAt == 0) {
            return null;
        }
        Promo promo = new Promo(Prefs.getString(PROMO_TITLE), Prefs.getString(PROMO_BODY), createdAt,
                Prefs.getInt(PROMO_TTL_HOURS), Prefs.getInt(PROMO_OFFER_CODE), Prefs.getString(PROMO_THEME));
        return promo.isExpired() ? null : promo;
    }
}
