package com.fendetix.canttalk.components.purchase_dialog;

/**
 * Stateless singleton that turns the combined result array into a list of SKU details.
 */
final class PurchasesMapper implements a.a.d.e_2 {
    static final a.a.d.e_2 INSTANCE = new PurchasesMapper();

    private PurchasesMapper() {

    }
    @Override
    public Object a(Object t) {
        return PurchasePresenter.toPurchaseList((Object[]) t);
    }
}
