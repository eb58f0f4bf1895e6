package com.fendetix.canttalk.components.purchase_dialog;

/**
 * Sends a completed purchase to the presenter so it can hide progress and show success.
 */
final class PurchaseCompleteListener implements a.a.d.d_2 {

    private final PurchasePresenter presenter;

    PurchaseCompleteListener(PurchasePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void a(Object t) {
        presenter.onPurchaseComplete((com.android.billingclient.a.f) t);
    }
}
