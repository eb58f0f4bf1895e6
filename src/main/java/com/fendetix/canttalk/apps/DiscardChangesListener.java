/*
 * Dialog button listener for discarding unsaved app changes; it passes the click to the fragment,
 * which finishes the activity without a result.
 */
package com.fendetix.canttalk.apps;

import android.content.DialogInterface;

final class DiscardChangesListener implements DialogInterface.OnClickListener {
    private final AppListFragment fragment;

    DiscardChangesListener(AppListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.onDiscardConfirmed(dialog, which);
    }
}
