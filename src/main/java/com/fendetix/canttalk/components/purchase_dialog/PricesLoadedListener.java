package com.fendetix.canttalk.components.purchase_dialog;

import android.content.Context;

import java.util.List;

/**
 * Passes the loaded SKU details, together with the dialog context, to showPrices.
 */
final class PricesLoadedListener implements a.a.d.d_2 {

    private final PurchasePresenter presenter;
    private final Context context;

    PricesLoadedListener(PurchasePresenter presenter, Context context) {
        this.presenter = presenter;
        this.context = context;
    }

    @Override
    public void a(Object t) {
        presenter.showPrices(context, (List) t);
    }
}
