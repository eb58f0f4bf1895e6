/*
 * Side-effect consumer that runs when the promo lookup succeeds. It gives the presenter the shared
 * list of price requests and the optional promo, so promo requests can be appended before the list
 * is zipped.
 */
package com.fendetix.canttalk.components.purchase_dialog;

import com.fendetix.canttalk.support.OptionalItem;

import java.util.List;

final class ProductsLoadedListener implements io.reactivex.functions.Consumer {

    private final PurchasePresenter presenter;
    private final List products;

    ProductsLoadedListener(PurchasePresenter presenter, List products) {
        this.presenter = presenter;
        this.products = products;
    }

    @Override
    public void accept(Object t) {
        presenter.onProductsLoaded(products, (OptionalItem) t);
    }
}
