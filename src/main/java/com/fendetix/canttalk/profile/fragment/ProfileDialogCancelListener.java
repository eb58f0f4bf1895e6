/*
 * Dialog button callback that keeps the fragment and forwards each click, with the dialog and
 * button id, to openNotificationSettings.
 */
package com.fendetix.canttalk.profile.fragment;

import android.content.DialogInterface;

final class ProfileDialogCancelListener implements DialogInterface.OnClickListener {

    private final ProfileFragment fragment;

    ProfileDialogCancelListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.openNotificationSettings(dialog, which);
    }
}
