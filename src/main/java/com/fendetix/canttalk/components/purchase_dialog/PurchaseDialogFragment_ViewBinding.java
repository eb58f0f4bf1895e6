/*
 * Fills the fragment's view fields from the inflated root and clears them again; each lookup is
 * required, so a missing id fails with the quoted field name in the message.
 */
package com.fendetix.canttalk.components.purchase_dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendetix.canttalk.R;

public class PurchaseDialogFragment_ViewBinding implements Unbinder {
    private PurchaseDialogFragment target;

    public PurchaseDialogFragment_ViewBinding(PurchaseDialogFragment target, View source) {
        this.target = target;

        target.container = Utils.findRequiredView(source, R.id.container, "field 'container'");
        target.btnNoThanks = Utils.findRequiredView(source, R.id.btn_no_thanks, "field 'btnNoThanks'");
        // The typed lookups also check that the view is a TextView.
        target.btnSubscribe = Utils.findRequiredViewAsType(source, R.id.btn_subscribe, "field 'btnSubscribe'", TextView.class);
        target.btnBuyIt = Utils.findRequiredViewAsType(source, R.id.btn_buy_it, "field 'btnBuyIt'", TextView.class);
        target.btnPromoCode = Utils.findRequiredViewAsType(source, R.id.btn_promo_code, "field 'btnPromoCode'", TextView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.offer_title, "field 'title'", TextView.class);
    }

    @Override
    public void unbind() {
        PurchaseDialogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind throw instead of running twice.
        this.target = null;

        // Nulling the fields drops the fragment's references to the views.
        target.container = null;
        target.btnNoThanks = null;
        target.btnSubscribe = null;
        target.btnBuyIt = null;
        target.btnPromoCode = null;
        target.title = null;
    }
}
