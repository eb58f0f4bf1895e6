/*
 * Registers a CallStateListener for call-state changes as soon as it is constructed, and detaches
 * it in stopListening. The receiver's own broadcasts are ignored, so call detection rests entirely
 * on that listener.
 */
package com.fendetix.canttalk.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

public class CallReceiver extends BroadcastReceiver {
    private final PhoneStateListener phoneStateListener;

    /**
     * Listening starts here rather than when the receiver is registered. Every instance must
     * therefore later get stopListening, or its listener keeps receiving call states.
     */
    public CallReceiver(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Create a new PhoneStateListener
        phoneStateListener = new CallStateListener(context);

        // Register the listener with the telephony manager. Listen for changes to the device call state.
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        //not used
    }

    public void stopListening(Context context){
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
    }
}
