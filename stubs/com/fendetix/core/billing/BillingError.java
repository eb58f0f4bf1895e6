/*
 * Stand-in for the maker's billing library, which no registry serves: why a billing call failed.
 */
package com.fendetix.core.billing;

public enum BillingError {
    SKU_DETAILS_ERROR,
    NO_SKU_DETAILS,
    BILLING_CANCELLED,
    UNABLE_TO_CHECK_PURCHASES,
    ALREADY_OWNED,
    ITEM_UNAVAILABLE
}
