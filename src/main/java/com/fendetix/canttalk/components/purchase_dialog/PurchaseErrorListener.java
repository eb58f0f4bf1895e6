package com.fendetix.canttalk.components.purchase_dialog;

/**
 * Sends any purchase failure to the presenter's error handling.
 */
final class PurchaseErrorListener implements a.a.d.d_2 {

    private final PurchasePresenter presenter;

    PurchaseErrorListener(PurchasePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void a(Object t) {
        presenter.onPurchaseError((Throwable) t);
    }
}
