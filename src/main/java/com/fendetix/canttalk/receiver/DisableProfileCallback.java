package com.fendetix.canttalk.receiver;

import io.reactivex.functions.Consumer;

import android.content.Context;

/**
 * Keeps the id and context so the success step can log and update the status service for the right profile.
 */
final class DisableProfileCallback implements Consumer {
    private final long profileId;
    private final Context context;

    DisableProfileCallback(long profileId, Context context){
        this.profileId = profileId;
        this.context = context;
    }
    @Override
    public void accept(Object o) {
        // The result is cast to Boolean and passed on as the save outcome.
        NotificationReceiver.onProfileDisabled(profileId, context, (Boolean) o);
    }
}
