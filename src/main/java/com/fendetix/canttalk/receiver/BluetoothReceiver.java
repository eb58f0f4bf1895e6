/*
 * Keeps the connected device held in BluetoothNames in step with Bluetooth broadcasts and passes
 * each change to ProfilePrefs.sendBluetoothStatus.
 */
package com.fendetix.canttalk.receiver;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fendetix.canttalk.support.BluetoothNames;
import com.fendetix.canttalk.support.DebugUtils;
import com.fendetix.canttalk.support.ProfilePrefs;

/**
 * Reports Bluetooth devices connecting and leaving, and the adapter being turned off.
 */
public class BluetoothReceiver extends BroadcastReceiver {
    private static final String TAG = BluetoothReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        DebugUtils.log(TAG, "Bluetooth receiver called with " + intent.getAction() + "..");
        BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);

        switch (intent.getAction()) {
            case BluetoothDevice.ACTION_ACL_CONNECTED:
                BluetoothNames.setConnectedDevice(device);
                ProfilePrefs.sendBluetoothStatus(context, true, device);
                break;
            // A requested disconnect is treated like a finished one, so the device is reported
            // gone as soon as the request arrives.
            case BluetoothDevice.ACTION_ACL_DISCONNECT_REQUESTED:
            case BluetoothDevice.ACTION_ACL_DISCONNECTED:
                BluetoothNames.setConnectedDevice(null);
                ProfilePrefs.sendBluetoothStatus(context, false, device);
                break;
            case BluetoothAdapter.ACTION_STATE_CHANGED:
                // With the -1 default, a broadcast that has no state extra never matches
                // STATE_OFF. Only turning the adapter off clears the device, and that status is
                // sent with a null device.
                if (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1) == BluetoothAdapter.STATE_OFF) {
                    BluetoothNames.setConnectedDevice(null);
                    ProfilePrefs.sendBluetoothStatus(context, false, null);
                }
                break;
        }
    }
}
