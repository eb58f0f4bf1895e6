package com.fendetix.canttalk.profile.fragment;

import android.content.DialogInterface;

/**
 * Dialog button callback forwarded to onSecondPermissionPositive.
 */
final class ProfileDialogNeutralListener implements DialogInterface.OnClickListener {

    private final ProfileFragment fragment;

    ProfileDialogNeutralListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.onSecondPermissionPositive(dialog, which);
    }
}
