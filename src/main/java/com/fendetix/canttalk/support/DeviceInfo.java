/*
 * Turns the unlock and trial state from AppInitializer into the icon, text and level the UI shows,
 * and checks purchases to refresh stored entitlements. observeUnlocked maps each PurchaseChecker
 * result through EntitlementMapper into checkEntitlement. checkEntitlement writes EntitlementState
 * as a side effect of that mapping.
 */
package com.fendetix.canttalk.support;

import io.reactivex.Single;

import android.content.Context;

import com.fendetix.core.AppInitializer;
import com.fendetix.billing.PurchaseChecker;
import com.fendetix.billing.PurchaseResult;
import com.fendetix.canttalk.R;
import com.fendetix.canttalk.service.firebase.EntitlementState;

public class DeviceInfo {
    private static final String TAG = DeviceInfo.class.getSimpleName();

    /**
     * Shows the locked icon only when the app is neither unlocked nor in a trial, so a running
     * trial shows the unlocked icon.
     */
    public static int getStatusIcon(Context context) {
        return !AppInitializer.isUnlocked(context)
                && !AppInitializer.isTrialActive(context)
                    ? R.drawable.ic_locked
                    : R.drawable.ic_unlock;
    }

    public static String getStatusText(Context context) {
        return AppInitializer.isUnlocked(context)
                    ? context.getString(R.string.status_unlocked)
                    : AppInitializer.isTrialActive(context)
                        ? context.getString(R.string.status_trial, AppInitializer.getTrialDaysLeft(context))
                        : context.getString(R.string.status_locked);
    }

    /**
     * Unlocked wins over trial: 1 when unlocked, 0 during a trial and -1 otherwise. getStatusText
     * checks the states in the same order.
     */
    public static int getStatusLevel(Context context) {
        return AppInitializer.isUnlocked(context)
                    ? 1
                    : AppInitializer.isTrialActive(context)
                        ? 0
                        : -1;
    }

    public static String getVersionText(Context context) {
        return context.getString(R.string.footer_version_details, "0.8.4");
    }

    public static Single<Boolean> observeUnlocked(Context context) {
        return PurchaseChecker.checkPurchases(context).map(new EntitlementMapper(context));
    }

    /**
     * An error result clears stored entitlements by passing null and yields false. Otherwise the
     * result data is cast to a billing Purchase, stored, and its SKU logged, and the method yields
     * true.
     */
    static final Boolean checkEntitlement(Context context, PurchaseResult result) {
        Boolean hasEntitlement = true;

        if(result.hasError()) {
            hasEntitlement = false;
            EntitlementState.updateEntitlements(context, null);
        } else {
            com.android.billingclient.api.Purchase purchases = (com.android.billingclient.api.Purchase)result.getData();

            EntitlementState.updateEntitlements(context, purchases);

            Analytics.logPurchase(purchases.getSku());
        }

        return hasEntitlement;
    }
}
