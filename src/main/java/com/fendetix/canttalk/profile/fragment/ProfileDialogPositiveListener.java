/*
 * Keeps only the fragment; each click forwards the dialog and the pressed button id to
 * openListenerReconnectSettings, which decides what happens next.
 */
package com.fendetix.canttalk.profile.fragment;

import android.content.DialogInterface;

/**
 * Dialog button callback that opens the notification listener settings.
 */
final class ProfileDialogPositiveListener implements DialogInterface.OnClickListener {

    private final ProfileFragment fragment;

    ProfileDialogPositiveListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.openListenerReconnectSettings(dialog, which);
    }
}
