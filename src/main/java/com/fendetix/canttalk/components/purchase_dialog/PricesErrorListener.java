/*
 * Consumer that hands a price-loading error to the presenter along with the stored Context, which
 * the presenter needs to read the fallback button labels.
 */
package com.fendetix.canttalk.components.purchase_dialog;

import android.content.Context;

final class PricesErrorListener implements io.reactivex.functions.Consumer {

    private final PurchasePresenter presenter;
    private final Context context;

    PricesErrorListener(PurchasePresenter presenter, Context context) {
        this.presenter = presenter;
        this.context = context;
    }

    @Override
    public void accept(Object t) {
        presenter.showPriceError(context, (Throwable) t);
    }
}
