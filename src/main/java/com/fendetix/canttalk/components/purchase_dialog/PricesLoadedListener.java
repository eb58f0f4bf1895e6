/*
 * Consumer that takes the list of SKU details built from the zipped price requests and passes it,
 * with the stored Context, to the presenter's showPrices.
 */
package com.fendetix.canttalk.components.purchase_dialog;

import android.content.Context;

import java.util.List;

final class PricesLoadedListener implements io.reactivex.functions.Consumer {

    private final PurchasePresenter presenter;
    private final Context context;

    PricesLoadedListener(PurchasePresenter presenter, Context context) {
        this.presenter = presenter;
        this.context = context;
    }

    @Override
    public void accept(Object t) {
        presenter.showPrices(context, (List) t);
    }
}
