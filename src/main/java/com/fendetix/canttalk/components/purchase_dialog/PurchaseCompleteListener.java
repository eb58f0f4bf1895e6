/*
 * Consumer that forwards a finished purchase, already moved to the main thread, to the presenter
 * so it can hide progress and report success.
 */
package com.fendetix.canttalk.components.purchase_dialog;

final class PurchaseCompleteListener implements io.reactivex.functions.Consumer {

    private final PurchasePresenter presenter;

    PurchaseCompleteListener(PurchasePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Object t) {
        presenter.onPurchaseComplete((com.android.billingclient.api.Purchase) t);
    }
}
