/*
 * Fixed list of features, each with a string resource for its title and flags saying which tier
 * includes it.
 */
package com.fendetix.canttalk.components.purchase_dialog;

import com.fendetix.canttalk.R;

public enum PurchaseFeature {
    /**
     * Flags are basic, trial, premium: CONTACT_SPECIFIC_REPLIES is in trial and premium but not
     * basic, and ONE_TIME_PAYMENT is in premium only.
     */
    SMS_REPLIES(R.string.feature_sms_replies, true, true, true),
    CALL_REPLIES(R.string.feature_call_replies, true, true, true),
    SPECIFY_CONTACTS(R.string.feature_specify_contact, true, true, true),
    CONTACT_SPECIFIC_REPLIES(R.string.feature_contact_specific_replies, false, true, true),
    APP_REPLIES(R.string.feature_app_replies, false, true, true),
    ONE_TIME_PAYMENT(R.string.feature_one_time_payment, false, false, true),;

    public final int titleRes;
    public final boolean inBasic;
    public final boolean inTrial;
    public final boolean inPremium;

    PurchaseFeature(final int titleRes, final boolean inBasic, final boolean inTrial, final boolean inPremium) {
        this.titleRes = titleRes;
        this.inBasic = inBasic;
        this.inTrial = inTrial;
        this.inPremium = inPremium;
    }
}
