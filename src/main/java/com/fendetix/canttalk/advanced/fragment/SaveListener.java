/*
 * Click handler for the save button. It carries the item list captured when the dialog was built
 * and passes it, with the dialog and button, to onSaveChangesClicked.
 */
package com.fendetix.canttalk.advanced.fragment;

import android.content.DialogInterface;

import java.util.List;

final class SaveListener implements DialogInterface.OnClickListener {

    private final AdvancedSettingsFragment fragment;
    private final List changedItems;

    SaveListener(AdvancedSettingsFragment fragment, List changedItems) {
        this.fragment = fragment;
        this.changedItems = changedItems;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.onSaveChangesClicked(changedItems, dialog, which);
    }
}
