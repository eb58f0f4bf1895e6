/*
 * Dialog button callback holding a fragment and an intent fixed at construction; a click passes
 * the intent, dialog and button id to onAppsEnabledPositive.
 */
package com.fendetix.canttalk.profile.fragment;

import android.content.DialogInterface;
import android.content.Intent;

final class ProfileDialogIntentListener implements DialogInterface.OnClickListener {

    private final ProfileFragment fragment;
    private final Intent intent;

    ProfileDialogIntentListener(ProfileFragment fragment, Intent intent) {
        this.fragment = fragment;
        this.intent = intent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.onAppsEnabledPositive(intent, dialog, which);
    }
}
