/*
 * Stand-in for the maker's licensing library, which no registry serves. It records the install
 * time at the first start and the time of the last licence check. The app counts as unlocked only
 * while the billing stand-in holds a purchase, which only a test's own call sets; the code gives no
 * trial length, so the trial counts as over.
 */
package com.fendetix.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.fendetix.billing.PurchaseChecker;

public final class AppInitializer {
    private static final String PREFS = "app_initializer";
    private static final String INSTALL_TIME = "install_time";
    private static final String LAST_CHECK_TIME = "last_check_time";

    private AppInitializer() {
    }

    public static void init(Context context) {
        if (!prefs(context).contains(INSTALL_TIME)) {
            prefs(context).edit().putLong(INSTALL_TIME, System.currentTimeMillis()).apply();
        }
    }

    public static long getInstallTime(Context context) {
        return prefs(context).getLong(INSTALL_TIME, System.currentTimeMillis());
    }

    public static boolean isUnlocked(Context context) {
        return PurchaseChecker.getOwnedPurchase() != null;
    }

    public static boolean isTrialActive(Context context) {
        return false;
    }

    public static int getTrialDaysLeft(Context context) {
        return 0;
    }

    public static boolean hasFullAccess(Context context) {
        return isUnlocked(context) || isTrialActive(context);
    }

    public static boolean isPremium(Context context) {
        return hasFullAccess(context);
    }

    public static boolean isEnabled(Context context) {
        return hasFullAccess(context);
    }

    public static long getLastCheckTime(Context context) {
        return prefs(context).getLong(LAST_CHECK_TIME, 0);
    }

    public static long getLastLicenseCheck(Context context) {
        return getLastCheckTime(context);
    }

    /**
     * Called by the licence check of the billing stand-in.
     */
    public static void recordLicenseCheck(Context context) {
        prefs(context).edit().putLong(LAST_CHECK_TIME, System.currentTimeMillis()).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
