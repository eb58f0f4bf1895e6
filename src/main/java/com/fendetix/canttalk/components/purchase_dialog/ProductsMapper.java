package com.fendetix.canttalk.components.purchase_dialog;

import com.fendetix.canttalk.support.OptionalItem;

import java.util.List;

/**
 * Maps the promo result to a combined query over the shared products list, including any promo
 * SKUs added just before.
 */
final class ProductsMapper implements a.a.d.e_2 {

    private final List products;

    ProductsMapper(List products) {
        this.products = products;
    }

    @Override
    public Object a(Object t) {
        return PurchasePresenter.mapProducts(products, (OptionalItem) t);
    }
}
