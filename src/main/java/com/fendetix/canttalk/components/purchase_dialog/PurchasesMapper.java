/*
 * Stateless function, shared through INSTANCE, that turns the array of zipped SKU results into a
 * list through PurchasePresenter.toPurchaseList.
 */
package com.fendetix.canttalk.components.purchase_dialog;

final class PurchasesMapper implements io.reactivex.functions.Function {
    static final io.reactivex.functions.Function INSTANCE = new PurchasesMapper();

    private PurchasesMapper() {

    }
    @Override
    public Object apply(Object t) {
        return PurchasePresenter.toPurchaseList((Object[]) t);
    }
}
