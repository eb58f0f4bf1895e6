package com.fendetix.canttalk.profile.fragment;

import android.content.DialogInterface;

/**
 * Cancel button callback of the listener reconnect dialog, forwarded to onListenerReconnectCancelled.
 */
final class ProfileDialogNeutralListener implements DialogInterface.OnClickListener {

    private final ProfileFragment fragment;

    ProfileDialogNeutralListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.onListenerReconnectCancelled(dialog, which);
    }
}
