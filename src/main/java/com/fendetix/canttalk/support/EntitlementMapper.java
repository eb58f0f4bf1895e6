package com.fendetix.canttalk.support;

import a.a.d.e_2;

import android.content.Context;

import com.fendetix.billing.PurchaseResult;

/**
 * Maps each purchase check result to the entitlement flag through DeviceInfo.checkEntitlement.
 */
final class EntitlementMapper implements e_2<PurchaseResult, Boolean> {
    private final Context context;

    EntitlementMapper(Context context) {
        this.context = context;
    }

    @Override
    public Boolean a(PurchaseResult result) {
        return DeviceInfo.checkEntitlement(context, result);
    }
}
