/*
 * Stand-in for the maker's billing library, which no registry serves. There is no store here:
 * prices are not to be had and every purchase is refused.
 */
package com.fendetix.billing;

import android.app.Activity;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.fendetix.core.billing.BillingError;

import io.reactivex.Single;
import io.reactivex.SingleSource;

public final class BillingManager {

    private BillingManager() {
    }

    public static Single<Purchase> purchase(Activity activity, String skuType, String sku) {
        return Single.error(new BillingException(BillingError.ITEM_UNAVAILABLE));
    }

    public static SingleSource<SkuDetails> getSkuDetails(String skuType, String sku) {
        return Single.error(new BillingException(BillingError.SKU_DETAILS_ERROR));
    }
}
