/*
 * Reports headset plug broadcasts to ProfilePrefs as a connected or disconnected headphone status.
 */
package com.fendetix.canttalk.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fendetix.canttalk.support.DebugUtils;
import com.fendetix.canttalk.support.ProfilePrefs;

public class HeadphonesReceiver extends BroadcastReceiver {
	private static final String TAG = HeadphonesReceiver.class.getSimpleName();
	
	@Override
	public void onReceive(Context context, Intent intent) {
        DebugUtils.log(TAG, "Headphones receiver called..");

        int state = intent.getIntExtra("state", -1);
		
		boolean connected = false;

        // Only a state extra of 1 counts as connected; 0, any other value, or a missing extra
        // (read as -1) reports disconnected.
        switch (state) {
        case 1:
        	connected = true;
            break;
        }

        ProfilePrefs.sendHeadphoneStatus(context, connected);
	}
}
