/*
 * Listener for the save button of the unsaved-changes dialog; it holds the adapter's selection set
 * handed over when the dialog was built and passes it to the fragment, which saves with the finish
 * flag set.
 */
package com.fendetix.canttalk.contacts.contacts;

import android.content.DialogInterface;

import java.util.Set;

final class SaveClickListener implements DialogInterface.OnClickListener {

    private final ContactsFragment fragment;
    private final Set selection;

    SaveClickListener(ContactsFragment fragment, Set selection) {
        this.fragment = fragment;
        this.selection = selection;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.onSaveClicked(selection, dialog, which);
    }
}
