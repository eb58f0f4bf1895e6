/*
 * Maps each billing failure to the string resource shown for it, so callers get a message id from
 * one switch.
 */
package com.fendetix.canttalk.support;

import com.fendetix.core.billing.BillingError;
import com.fendetix.canttalk.R;

public class BillingErrorMapper
{
    public static int getErrorResId(BillingError error)
    {
        // A null error throws NullPointerException at the switch; any constant not listed falls
        // through to the generic unknown-error string.
        switch(error)
        {
            case SKU_DETAILS_ERROR:
                return R.string.error_billing_error_sku_details;
            case NO_SKU_DETAILS:
                return R.string.error_billing_no_sku_details;
            case BILLING_CANCELLED:
                return R.string.error_billing_user_canelled;
            case UNABLE_TO_CHECK_PURCHASES:
                return R.string.error_billing_unable_to_check_purchases;
            case ALREADY_OWNED:
                return R.string.error_billing_item_owned;
            case ITEM_UNAVAILABLE:
                return R.string.error_billing_item_unavailable;
            default:
                return R.string.error_unknown;
        }
    }
}
