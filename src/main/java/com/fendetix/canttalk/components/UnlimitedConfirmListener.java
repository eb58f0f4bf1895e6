package com.fendetix.canttalk.components;

import android.content.DialogInterface;

/**
 * Confirm listener for enabling unlimited replies.
 */
final class UnlimitedConfirmListener implements DialogInterface.OnClickListener {
    /**
     * Links the warning's OK button back to the reply dialog.
     */
    private final ReplyDialog dialog;

    /**
     * Constructor
     * @param dialog the dialog.
     */
    UnlimitedConfirmListener(ReplyDialog dialog) {this.dialog = dialog;}

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // Applies the unlimited mode the user agreed to.
        dialog.onUnlimitedConfirmed(dialogInterface, which);
    }
}
