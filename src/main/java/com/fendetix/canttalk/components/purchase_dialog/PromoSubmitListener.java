/*
 * Positive-button handler for the promo dialog that passes the held text field, the dialog and the
 * button index to the fragment's submitPromo, which reads the text at that moment.
 */
package com.fendetix.canttalk.components.purchase_dialog;

import android.content.DialogInterface;
import android.widget.EditText;

final class PromoSubmitListener implements DialogInterface.OnClickListener {

    private final PurchaseDialogFragment fragment;
    private final EditText promoField;

    PromoSubmitListener(PurchaseDialogFragment fragment, EditText promoField) {
        this.fragment = fragment;
        this.promoField = promoField;
    }

    @Override public void onClick(final DialogInterface dialogInterface, final int i) {
        fragment.submitPromo(promoField, dialogInterface, i);
    }

}
