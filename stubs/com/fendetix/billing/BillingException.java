/*
 * Stand-in for the maker's billing library, which no registry serves: a failed billing call.
 */
package com.fendetix.billing;

import com.fendetix.core.billing.BillingError;

public class BillingException extends Exception {
    public final BillingError responseCode;

    public BillingException(BillingError responseCode) {
        super(responseCode.name());
        this.responseCode = responseCode;
    }
}
