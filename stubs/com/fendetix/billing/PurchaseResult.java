/*
 * Stand-in for the maker's billing library, which no registry serves: the outcome of a purchase
 * check, either an error or the purchase found.
 */
package com.fendetix.billing;

public class PurchaseResult {
    private final Object data;
    private final Throwable error;

    PurchaseResult(Object data, Throwable error) {
        this.data = data;
        this.error = error;
    }

    public boolean hasError() {
        return error != null;
    }

    public Object getData() {
        return data;
    }
}
