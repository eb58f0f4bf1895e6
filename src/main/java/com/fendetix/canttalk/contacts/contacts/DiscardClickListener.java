/*
 * Listener for the discard button of the unsaved-changes dialog; it calls back into the fragment,
 * which closes the activity without saving.
 */
package com.fendetix.canttalk.contacts.contacts;

import android.content.DialogInterface;

final class DiscardClickListener implements DialogInterface.OnClickListener {

    private final ContactsFragment fragment;

    DiscardClickListener(ContactsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.onDiscardClicked(dialog, which);
    }
}
