/*
 * Turns call-state changes into missed-call reports. A ring followed directly by idle, with no
 * off-hook in between, is sent to ProfilePrefs with the number saved while ringing.
 */
package com.fendetix.canttalk.receiver;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.fendetix.canttalk.support.ProfilePrefs;

public class CallStateListener extends PhoneStateListener {
    private static final String TAG = CallStateListener.class.getSimpleName();

    private final Context appContext;

    /**
     * Starts idle, so an idle report that arrives before any ring is never taken for a missed
     * call.
     */
    private int lastState = TelephonyManager.CALL_STATE_IDLE;

    // The number comes with the ringing state only.
    private String ringingNumber;

    public CallStateListener(Context context){
        this.appContext = context.getApplicationContext();
    }

    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        super.onCallStateChanged(state, incomingNumber);

        switch (state) {
            case TelephonyManager.CALL_STATE_RINGING:
                ringingNumber = incomingNumber;
                break;
            case TelephonyManager.CALL_STATE_OFFHOOK:
                break;
            case TelephonyManager.CALL_STATE_IDLE:
                if(lastState == TelephonyManager.CALL_STATE_RINGING) {
                    Log.i(TAG, "Missed call detected from " + incomingNumber);

                    ProfilePrefs.sendReceivedCall(appContext, ringingNumber);
                }
                break;
        }
        // Updated after the switch, so the idle case above compares against the state before this
        // one. For example, ringing then off-hook then idle sees off-hook at the idle step and
        // reports nothing.
        lastState = state;
    }
}
