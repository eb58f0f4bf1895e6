/*
 * Maps the promo result to a Single that zips every price request in the held list, by delegating
 * to PurchasePresenter.mapProducts.
 */
package com.fendetix.canttalk.components.purchase_dialog;

import com.fendetix.canttalk.support.OptionalItem;

import java.util.List;

final class ProductsMapper implements io.reactivex.functions.Function {

    private final List products;

    ProductsMapper(List products) {
        this.products = products;
    }

    @Override
    public Object apply(Object t) {
        return PurchasePresenter.mapProducts(products, (OptionalItem) t);
    }
}
