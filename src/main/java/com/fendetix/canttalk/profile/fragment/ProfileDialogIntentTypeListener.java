/*
 * Dialog button callback that captures a fragment, an intent and an Activity2.Source. On click,
 * all three plus the dialog and button id go to onEnabledPositive, so the same class can serve
 * different sources.
 */
package com.fendetix.canttalk.profile.fragment;

import android.content.DialogInterface;
import android.content.Intent;

import com.fendetix.canttalk.models.Activity2;

final class ProfileDialogIntentTypeListener implements DialogInterface.OnClickListener {

    private final ProfileFragment fragment;
    private final Intent intent;
    private final Activity2.Source type;

    ProfileDialogIntentTypeListener(ProfileFragment fragment, Intent intent,
            Activity2.Source type) {
        this.fragment = fragment;
        this.intent = intent;
        this.type = type;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.onEnabledPositive(intent, type, dialog, which);
    }
}
