/*
 * Adapts DeviceInfo.checkEntitlement to an RxJava Function and holds the Context it needs, so each
 * mapped purchase result updates entitlements for that context.
 */
package com.fendetix.canttalk.support;

import io.reactivex.functions.Function;

import android.content.Context;

import com.fendetix.billing.PurchaseResult;

final class EntitlementMapper implements Function<PurchaseResult, Boolean> {
    private final Context context;

    EntitlementMapper(Context context) {
        this.context = context;
    }

    @Override
    public Boolean apply(PurchaseResult result) {
        return DeviceInfo.checkEntitlement(context, result);
    }
}
