package com.fendetix.canttalk.components;

import android.content.DialogInterface;

/**
 * Cancel listener for enabling unlimited replies.
 */
final class UnlimitedCancelListener implements DialogInterface.OnClickListener {
    /**
     * Links the warning's cancel button back to the reply dialog.
     */
    private final ReplyDialog dialog;

    /**
     * Constructor
     * @param dialog the dialog.
     */
    UnlimitedCancelListener(ReplyDialog dialog) {this.dialog = dialog;}

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // Undoes the switch change that opened the warning.
        dialog.uncheckUnlimited(dialogInterface, which);
    }
}
