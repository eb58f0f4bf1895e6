/*
 * Save button listener for the unsaved-changes dialog; it keeps the selected set it was given and
 * passes it to the fragment, which saves and then finishes the screen.
 */
package com.fendetix.canttalk.apps;

import android.content.DialogInterface;

import java.util.Set;

final class SaveChangesListener implements DialogInterface.OnClickListener {
    private final AppListFragment fragment;
    private final Set apps;

    SaveChangesListener(AppListFragment fragment, Set phrases) {
        this.fragment = fragment;
        this.apps = phrases;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.onSaveConfirmed(apps, dialog, which);
    }
}
