/*
 * Stand-in for the Play billing client's purchase, which no registry serves: the product that was
 * bought.
 */
package com.android.billingclient.api;

public class Purchase {
    private final String sku;

    public Purchase(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }
}
