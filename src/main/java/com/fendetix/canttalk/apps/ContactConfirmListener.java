/*
 * Dialog button listener for the contacts prompt; it passes the click to the fragment, which opens
 * the contacts screen for the current profile.
 */
package com.fendetix.canttalk.apps;

import android.content.DialogInterface;

final class ContactConfirmListener implements DialogInterface.OnClickListener {
    private final AppListFragment fragment;

    ContactConfirmListener(AppListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.onContactConfirmed(dialog, which);
    }
}
