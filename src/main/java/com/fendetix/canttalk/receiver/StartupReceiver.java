/*
 * Asks the status service for its status through ProfilePrefs on any broadcast it receives,
 * ignoring the intent.
 */
package com.fendetix.canttalk.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fendetix.canttalk.support.ProfilePrefs;

public class StartupReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        ProfilePrefs.sendStatusRequest(context);
    }
}
