/*
 * Dialog click handler for the discard button. It forwards the dialog and button to
 * onDiscardChangesClicked, which finishes the activity.
 */
package com.fendetix.canttalk.advanced.fragment;

import android.content.DialogInterface;

final class DiscardListener implements DialogInterface.OnClickListener {

    private final AdvancedSettingsFragment fragment;

    DiscardListener(AdvancedSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.onDiscardChangesClicked(dialog, which);
    }
}
