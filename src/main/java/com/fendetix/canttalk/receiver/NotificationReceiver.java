/*
 * Handles the disable action sent from a profile notification. createDisableIntent builds that
 * intent with the profile id, and onReceive loads the profile, saves it disabled and tells the
 * status service through ProfilePrefs. The repository chain runs through three helper classes that
 * call back into the static methods here.
 */
package com.fendetix.canttalk.receiver;

import io.reactivex.SingleSource;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fendetix.canttalk.models.Settings;
import com.fendetix.canttalk.rating.CantTalkRepository;
import com.fendetix.canttalk.support.DebugUtils;
import com.fendetix.canttalk.support.ProfilePrefs;

public class NotificationReceiver extends BroadcastReceiver {
    private static final String TAG = NotificationReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {

        // A null action would make the string switch throw, so the method returns first.
        if(intent.getAction() == null) return;

        switch (intent.getAction()){
            case "com.fendetix.canttalk.DISABLE": {
                DebugUtils.log(TAG,"Cancel profile via notification intent received..");

                // Without the extra nothing is disabled, and with it the -1 default is never used.
                if(intent.hasExtra("PROFILE_ID")){
                    disableProfile(context, intent.getLongExtra("PROFILE_ID",-1));
                }
                break;
            }
        }
    }

    private void disableProfile(final Context context, final long profileId){
        // The profile is loaded, marked disabled and saved, then the status service is told; errors only print
        // a stack trace.
        CantTalkRepository.getProfile(profileId)
                .flatMap(DisableProfileMapper.INSTANCE)
                .subscribe(new DisableProfileCallback(profileId, context), ErrorCallback.INSTANCE);
    }

    /**
     * Changes the passed profile object in place, so any other reference to it also reads as
     * disabled even if the save later fails.
     */
    static final SingleSource saveDisabledProfile(Settings profile){
        profile.setEnabled(false);
        return CantTalkRepository.saveProfile(profile);
    }

    /**
     * Sends the profile as disabled whatever the success value holds.
     */
    static final void onProfileDisabled(long profileId, Context context, Boolean success){
        DebugUtils.log(TAG, "Profile: " + profileId + " disabled via notification..");

        ProfilePrefs.sendProfileUpdated(context, profileId, false);
    }

    static final void logError(Throwable error){
        error.printStackTrace();
    }

    public static Intent createDisableIntent(Context context, long profileId){
        Intent onClick = new Intent(context, NotificationReceiver.class);
        // Setting the package keeps the intent inside this app. The action and extra names here
        // must match the ones onReceive checks.
        onClick.setPackage("com.fendetix.canttalk");
        onClick.setAction("com.fendetix.canttalk.DISABLE");
        onClick.putExtra("PROFILE_ID", profileId);

        return onClick;
    }
}
