package com.fendetix.canttalk.receiver;

import a.a.d.d_2;

import android.content.Context;

/**
 * Keeps the id and context so the success step can log and update prefs for the right profile.
 */
final class DisableProfileCallback implements d_2 {
    private final long profileId;
    private final Context context;

    DisableProfileCallback(long profileId, Context context){
        this.profileId = profileId;
        this.context = context;
    }
    @Override
    public void a(Object o) {
        // The result is cast to Boolean and passed on as the save outcome.
        NotificationReceiver.onProfileDisabled(profileId, context, (Boolean) o);
    }
}
