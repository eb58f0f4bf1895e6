/*
 * Turns each broadcast into a Wi-Fi status by checking the active network through WifiNames.
 */
package com.fendetix.canttalk.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;

import com.fendetix.canttalk.support.DebugUtils;
import com.fendetix.canttalk.support.ProfilePrefs;
import com.fendetix.canttalk.support.WifiNames;

/**
 * Reports joining and leaving a Wi-Fi network. Leaving reports the network that was left.
 */
public class WifiReceiver extends BroadcastReceiver {
    private static final String TAG = WifiReceiver.class.getSimpleName();

    private WifiInfo lastWifi;

    @Override
    public void onReceive(Context context, Intent intent) {
        DebugUtils.log(TAG, "Wifi receiver called with " + intent.getAction() + "..");
        WifiInfo active = WifiNames.getActiveWifi(context);

        // A connected network is remembered and reported on every broadcast. A loss is reported
        // once, with the remembered network, and then lastWifi is cleared so later broadcasts
        // without a network send nothing.
        if (active != null) {
            lastWifi = active;
            ProfilePrefs.sendWifiStatus(context, true, active);
        } else if (lastWifi != null) {
            ProfilePrefs.sendWifiStatus(context, false, lastWifi);
            lastWifi = null;
        }
    }
}
