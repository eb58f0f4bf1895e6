package com.fendetix.canttalk.support;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.text.TextUtils;

import com.fendetix.canttalk.R;

/**
 * Names of Bluetooth devices, and the device rows that the trigger pickers list for Bluetooth
 * devices and Wi-Fi networks alike.
 */
public class BluetoothNames {

    /**
     * The name of the device with the given address, or "unknown" when it has none.
     */
    public static String resolveName(Context context, String address) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        String name = adapter != null && BluetoothAdapter.checkBluetoothAddress(address)
                ? adapter.getRemoteDevice(address).getName()
                : null;
        return TextUtils.isEmpty(name) ? context.getString(R.string.device_name_unknown) : name;
    }

    /**
     * A device row: for a Bluetooth device its name and address, for a saved Wi-Fi network its
     * SSID and network id, the key that a Wi-Fi trigger stores.
     */
    public static class BluetoothDevice2 {
        private final String name;
        private final String address;

        public BluetoothDevice2(BluetoothDevice device) {
            this.name = device.getName();
            this.address = device.getAddress();
        }

        public BluetoothDevice2(WifiConfiguration configuration) {
            this.name = configuration.SSID;
            this.address = String.valueOf(configuration.networkId);
        }

        public String getName() {
            return name;
        }

        public String getAddress() {
            return address;
        }
    }
}
