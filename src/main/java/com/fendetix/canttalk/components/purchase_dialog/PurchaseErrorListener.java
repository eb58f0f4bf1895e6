/*
 * Consumer that forwards any failure from the purchase flow to the presenter, which hides progress
 * and maps billing errors to messages.
 */
package com.fendetix.canttalk.components.purchase_dialog;

final class PurchaseErrorListener implements io.reactivex.functions.Consumer {

    private final PurchasePresenter presenter;

    PurchaseErrorListener(PurchasePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Object t) {
        presenter.onPurchaseError((Throwable) t);
    }
}
