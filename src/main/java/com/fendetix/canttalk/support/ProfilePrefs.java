/*
 * Sends events and commands to StatusService as explicit intents: each public method packs its
 * values into a Bundle under string keys and passes an action name to sendAction. The service must
 * read the same action names and keys. Because it is started as a foreground service, on Android O
 * and later it must enter the foreground soon after each start.
 */
package com.fendetix.canttalk.support;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.os.Bundle;

import com.fendetix.canttalk.receiver.notification.NotificationInfo;
import com.fendetix.canttalk.receiver.notification.ParsedSms;
import com.fendetix.canttalk.service.StatusService;

public class ProfilePrefs {
    private static void sendAction(Context context, String action, Bundle extras) {
        Intent intent = new Intent(context, StatusService.class);
        intent.setPackage("com.fendetix.canttalk");
        intent.setAction(action);

        // Extras are optional; sendReloadListeners and sendStatusRequest pass none.
        if(extras != null) {
            intent.putExtras(extras);
        }

        // ContextCompat uses startForegroundService on Android O and later and startService before
        // that, so callers need no version check.
        android.support.v4.content.ContextCompat.startForegroundService(context, intent);
    }

    public static void sendBluetoothStatus(Context context, boolean active, BluetoothDevice device) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("BLUETOOTH_STATUS", active);
        bundle.putParcelable("DEVICE", device);
        sendAction(context, "BLUETOOTH_STATUS", bundle);
    }

    public static void sendWifiStatus(Context context, boolean active, WifiInfo info) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("WIFI_STATUS", active);
        // The Wi-Fi info goes under the same DEVICE key that Bluetooth uses, and the two are told
        // apart by the action name.
        bundle.putParcelable("DEVICE", info);
        sendAction(context, "WIFI_STATUS", bundle);
    }

    public static void sendHeadphoneStatus(Context context, boolean connected) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("HEADPHONE_STATUS", connected);
        sendAction(context, "HEADPHONE_STATUS", bundle);
    }

    public static void sendReceivedSms(Context context, ParsedSms sms) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("SMS", sms);
        sendAction(context, "RECEIVED_SMS", bundle);
    }

    public static void sendReceivedCall(Context context, String incomingNum) {
        Bundle bundle = new Bundle();
        bundle.putString("INCOMING_NUM", incomingNum);
        sendAction(context, "RECEIVED_CALL", bundle);
    }

    public static void sendProfileUpdated(Context context, long profileId, boolean actOnTriggers) {
        Bundle bundle = new Bundle();
        bundle.putLong("PROFILE_ID", profileId);
        // actOnTriggers travels under the key PROFILE_TRIGGER_CHANGED.
        bundle.putBoolean("PROFILE_TRIGGER_CHANGED", actOnTriggers);
        sendAction(context, "PROFILE_UPDATED", bundle);
    }

    public static void sendReloadListeners(Context context) {
        sendAction(context, "RELOAD_LISTENERS", null);
    }

    public static void sendStatusRequest(Context context) {
        // A null action and no extras still start the service, so this call only sends it an
        // intent that has no action.
        sendAction(context, null, null);
    }

    public static void sendReceivedApp(Context context, NotificationInfo info) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("APP_NOTIF", info);
        sendAction(context, "RECEIVED_APP", bundle);
    }

    public static void sendStartProfile(Context context, long profileId) {
        Bundle bundle = new Bundle();
        bundle.putLong("PROFILE_ID", profileId);
        sendAction(context, "START_PROFILE", bundle);
    }
}
