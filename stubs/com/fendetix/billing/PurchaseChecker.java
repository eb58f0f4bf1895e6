/*
 * Stand-in for the maker's billing library, which no registry serves. There is no store here: the
 * check finds no purchase, unless a test's own call has set one, and it records the time of the
 * check as the licence check.
 */
package com.fendetix.billing;

import android.content.Context;

import com.android.billingclient.api.Purchase;
import com.fendetix.core.AppInitializer;

import io.reactivex.Single;

public final class PurchaseChecker {
    private static Purchase ownedPurchase;

    private PurchaseChecker() {
    }

    public static Single<PurchaseResult> checkPurchases(final Context context) {
        return Single.fromCallable(() -> {
            AppInitializer.recordLicenseCheck(context);
            return ownedPurchase != null
                    ? new PurchaseResult(ownedPurchase, null)
                    : new PurchaseResult(null, new BillingException(com.fendetix.core.billing.BillingError.UNABLE_TO_CHECK_PURCHASES));
        });
    }

    public static Purchase getOwnedPurchase() {
        return ownedPurchase;
    }

    /**
     * For tests only: the purchase that the store holds.
     */
    public static void setOwnedPurchase(Purchase purchase) {
        ownedPurchase = purchase;
    }
}
