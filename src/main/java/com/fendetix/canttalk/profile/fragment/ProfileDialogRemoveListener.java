/*
 * Dialog button callback that holds the fragment and forwards each click, with the dialog and
 * button id, to onNotificationAccessCancelled.
 */
package com.fendetix.canttalk.profile.fragment;

import android.content.DialogInterface;

final class ProfileDialogRemoveListener implements DialogInterface.OnClickListener {

    private final ProfileFragment fragment;

    ProfileDialogRemoveListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.onNotificationAccessCancelled(dialog, which);
    }
}
