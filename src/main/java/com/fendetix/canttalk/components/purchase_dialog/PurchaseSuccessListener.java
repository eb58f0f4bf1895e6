/*
 * Side-effect consumer that runs on purchase success, before the result moves to the main thread;
 * it updates stored entitlements through the presenter's static handler, using the held Activity.
 */
package com.fendetix.canttalk.components.purchase_dialog;

import android.app.Activity;

final class PurchaseSuccessListener implements io.reactivex.functions.Consumer {

    private final Activity activity;

    PurchaseSuccessListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object t) {
        PurchasePresenter.handlePurchaseSuccess(activity, (com.android.billingclient.api.Purchase) t);
    }
}
